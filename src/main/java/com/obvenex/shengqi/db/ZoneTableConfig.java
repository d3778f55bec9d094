/*
 * Describes the o_zone table: column names, its CREATE TABLE statement and a mapper from a cursor
 * row to a CityZone bean. The table is created empty and has no upgrade statement.
 */
package com.obvenex.shengqi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvenex.shengqi.gloable.bean.CityZone;

import java.util.List;

public class ZoneTableConfig implements ITableConfig {
	public static final String TABLENAME = "o_zone";

	// 区域ID
	public static final String COL_ZONEID = "zoneid";
	// 城市ID
	public static final String COL_CITYID = "cityid";
	// 区域名称
	public static final String COL_NAME = "name";
	// 对应天气区域ID
	public static final String COL_WEATHERID = "weatherzid";
	// 对应地图区域ID
	public static final String COL_MAPID = "mapzid";

	public static final String[] COLUMNS = new String[] {
			// 区域ID
			COL_ZONEID,
			// 城市ID
			COL_CITYID,
			// 区域名称
			COL_NAME,
			// 天气区域ID
			COL_WEATHERID,
			// 地图区域ID
			COL_MAPID };

	/**
	 * Reads by position, so the query must select zoneid, cityid, name, weatherzid, mapzid in that
	 * order, as in COLUMNS.
	 */
	public CityZone wrapterObject(Cursor cursor) {
		CityZone zone = new CityZone();
		zone.setZoneid(cursor.getInt(0));
		zone.setCityid(cursor.getInt(1));
		zone.setName(cursor.getString(2));
		zone.setWeatherzid(cursor.getInt(3));
		zone.setMapzid(cursor.getInt(4));
		return zone;
	}

	/**
	 * Rows are keyed by the pair zoneid, cityid, so the same zone ID may occur under different
	 * cities; the tab characters are only whitespace inside the SQL.
	 */
	private static final String CREATESQL = "CREATE TABLE " + TABLENAME
			+ "(" + "	" + COL_ZONEID + " INTEGER NOT NULL," + "	"
			+ COL_CITYID + " INTEGER NOT NULL," + "	" + COL_NAME
			+ " VARCHAR(100)," + "	" + COL_WEATHERID + " INTEGER," + "	"
			+ COL_MAPID + " INTEGER,\tPRIMARY KEY (" + COL_ZONEID + ", "
			+ COL_CITYID + ")" + ");";

	private static final String UPDATESQL = CREATESQL;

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

	/**
	 * Null tells DatabaseHelper.onUpgrade to run nothing for this table.
	 */
	@Override
	public String getUpdate(int oldver, int newver) {
		return null;
	}

	public List<String> next(Context context) {
		return null;
	}

}
