/*
 * Describes the SQLite table filedownlog through ITableConfig: its name, its create statement, no
 * upgrade statement and no seed data. wrapterObject turns one cursor row into a DownloadInfo. Each
 * row holds a download path, a thread id and a download length.
 */
package com.obvenex.shengqi.volute.update;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvenex.shengqi.db.ITableConfig;

/**
 * 记录应用程序下载到什么地方<br>
 */
public class AppDownlogTableConfig implements ITableConfig {
	public static final String TABLENAME = "filedownlog";
	public static final String COL_ID = "id";
	public static final String COL_DOWNPATH = "downpath";
	public static final String COL_THREADID = "threadid";
	public static final String COL_DOWNLENGTH = "downlength";
	public static final String[] COLUMNS = { COL_ID, COL_DOWNPATH, COL_THREADID,
			COL_DOWNLENGTH };

	/**
	 * IF NOT EXISTS lets the statement run again on a database that already has the table without
	 * failing.
	 */
	private static final String CREATESQL = "CREATE TABLE IF NOT EXISTS "
			+ TABLENAME + " (" + COL_ID
			+ " integer primary key autoincrement, " + COL_DOWNPATH
			+ " varchar(100), " + COL_THREADID + " INTEGER, " + COL_DOWNLENGTH
			+ " INTEGER)";

	@Override
	public String getName() {

		return TABLENAME;
	}

	@Override
	public String getCreate() {

		return CREATESQL;
	}

	@Override
	public String getUpdate(int oldVersion, int newVersion) {

		return null;
	}

	@Override
	public void initdata(Context content, SQLiteDatabase db) {

	}

	/**
	 * Columns are read by position 0–3, so the cursor must be queried with COLUMNS in this order;
	 * any other projection would put values into the wrong DownloadInfo fields.
	 */
	public DownloadInfo wrapterObject(Cursor cursor) {
		DownloadInfo info = new DownloadInfo();

		info.setId(cursor.getInt(0));
		info.setDownpath(cursor.getString(1));
		info.setThreadid(cursor.getInt(2));
		info.setDownlength(cursor.getInt(3));

		return info;
	}

}
