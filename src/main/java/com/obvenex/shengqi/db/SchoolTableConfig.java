/*
 * Describes the o_school table: column names, its CREATE TABLE statement and a mapper from a
 * cursor row to a School bean. The table is created empty and has no upgrade statement.
 */
package com.obvenex.shengqi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvenex.shengqi.gloable.bean.School;

import java.util.List;

public class SchoolTableConfig implements ITableConfig {
	public static final String TABLENAME = "o_school";
	// 学校ID
	public static final String COL_SCHOOLID = "schoolid";

	// 国家ID
	public static final String COL_COUNTRYID = "country";

	// 城市ID
	public static final String COL_CITYID = "cityid";

	// 所属区域ID
	public static final String COL_ZONEID = "zoneid";

	// 学校名称
	public static final String COL_NAME = "name";

	// 学校分类
	public static final String COL_TYPE = "schoolType";

	public static final String[] COLUMNS = new String[] { COL_SCHOOLID, COL_COUNTRYID,
			COL_CITYID, COL_ZONEID, COL_NAME, COL_TYPE };

	/**
	 * Reads columns by position, so the query must select them in COLUMNS order; note the country
	 * ID column is named country, not countryid.
	 */
	public School wrapterObject(Cursor cursor) {

		School sch = new School();
		sch.setSchoolid(cursor.getInt(0));
		sch.setCountry(cursor.getInt(1));
		sch.setCityid(cursor.getInt(2));
		sch.setZoneid(cursor.getInt(3));
		sch.setName(cursor.getString(4));
		sch.setSchooltype(cursor.getInt(5));

		return sch;
	}

	/**
	 * The composite key schoolid, cityid, zoneid is written as literal names, so renaming those
	 * constants also needs this text changed; country and name are not part of it.
	 */
	private static final String CREATESQL = "CREATE TABLE " + TABLENAME
			+ "(\t" + COL_SCHOOLID + " INTEGER NOT NULL," + COL_COUNTRYID
			+ " INTEGER," + COL_CITYID + " INTEGER," + COL_ZONEID + " INTEGER,"
			+ COL_NAME + " VARCHAR(100)," + COL_TYPE + " INTEGER,"
			+ "PRIMARY KEY (schoolid,cityid,zoneid));";

	@Override
	public String getCreate() {

		return CREATESQL;
	}

	@Override
	public void initdata(Context context, SQLiteDatabase db) {

	}

	@Override
	public String getName() {

		return TABLENAME;
	}

	@Override
	public String getUpdate(int oldver, int newver) {
		return null;
	}

	public List<String> next(Context context) {
		return null;
	}

}
