/*
 * Opens the obvenex_basic.db database at version 1 and builds its schema from the table configs
 * listed by TableFactory. On creation each config's CREATE statement and seed data run inside one
 * transaction; on upgrade each config's update statement, if any, is run.
 */
package com.obvenex.shengqi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.List;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String TAG = "DatabaseHelper";

	private static final int VER = 1;

	private static final String DBFILE = "obvenex_basic.db";

	private Context theContext = null;

	public DatabaseHelper(Context context) {
		super(context, DBFILE, null, VER);
		theContext = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

		// 表结构
		List<ITableConfig> configs = TableFactory.getTableConfigs(theContext);
		if (configs != null) {
			try {
				// If any statement throws, the transaction ends without being marked successful
				// and every table and seed row is rolled back.
				db.beginTransaction();
				for (ITableConfig config : configs) {
					// 获取创建的语句
					String sql = config.getCreate();
					db.execSQL(sql);
					config.initdata(theContext, db);
					Log.i(TAG, sql);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}
		}

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		// 表结构
		List<ITableConfig> configs = TableFactory.getTableConfigs(theContext);
		if (configs != null) {
			for (ITableConfig config : configs) {
				// 获取更新的语句
				String sql = config.getUpdate(oldVersion, newVersion);
				if (sql != null) {
					db.execSQL(sql);
					Log.i(TAG, sql);
				}
			}
		}
	}
}
