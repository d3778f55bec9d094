/*
 * Describes the o_city table and seeds it at creation from the raw resource o_city, where each
 * line is executed as one SQL statement. initdata pulls pages of lines through next, which lazily
 * opens a StringFileHelper and closes it once a page comes back empty. wrapterObject maps a cursor
 * row in COLUMNS order to a City.
 */
package com.obvenex.shengqi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.obvenex.shengqi.gloable.bean.City;
import com.obvenex.shengqi.volute.R;

import java.io.IOException;
import java.util.List;

public class CityTableConfig implements ITableConfig {
	
	// 国家ID
	public static final String COL_COUNTRYID = "countryid";
	// 城市ID
	public static final String COL_CITYID = "cityid";
	// 城市名称
	public static final String COL_NAME = "name";
	// 省份ID
	public static final String COL_PROVINCEID = "provinceid";
	// 地图城市ID
	public static final String COL_MAPCITYID = "mapcityid";
	// 数据版本
	public static final String COL_DATAVERSION = "dataversion";
	
	// 数据库表名称
	public static final String TABLENAME = "o_city";

	public static final String[] COLUMNS = {COL_COUNTRYID,COL_CITYID, COL_NAME,
			COL_PROVINCEID,  COL_MAPCITYID, COL_DATAVERSION};

	/**
	 * Expects the cursor's columns in COLUMNS order: countryid, cityid, name, provinceid,
	 * mapcityid, dataversion.
	 */
	public City wrapterObject(Cursor cursor) {
		City city = new City();
		city.setCountryid(cursor.getInt(0));
		city.setCityid(cursor.getInt(1));
		city.setName(cursor.getString(2));
		city.setProvinceid(cursor.getInt(3));
		city.setMapcityid(cursor.getInt(4));
		city.setDataversion(cursor.getInt(5));
		return city;
	}

	/**
	 * Rows are keyed by the pair countryid, cityid.
	 */
	private static final String CREATESQL = "CREATE TABLE " + TABLENAME
			+ "(" + COL_COUNTRYID + " INTEGER NOT NULL,"
			+ COL_CITYID + " INTEGER NOT NULL,"
			+ COL_NAME
			+ " VARCHAR(50)," + COL_PROVINCEID + " INTEGER," +  COL_MAPCITYID + " INTEGER, "+
			COL_DATAVERSION + " INTEGER," +
			" CONSTRAINT city_dkey PRIMARY KEY("+ COL_COUNTRYID + "," + COL_CITYID 
			+ "));";

	private static final String UPDATESQL = CREATESQL;

	@Override
	public String getCreate() {

		return CREATESQL;
	}

	@Override
	public void initdata(Context context, SQLiteDatabase db) {
		// 分批读取初始化语句并执行，直到没有更多数据
		List<String> sqls ;
		// With 120 lines in the resource, pages of 50, 50 and 20 are executed, then an empty page
		// ends the loop; a null page, returned after an IOException, also ends it.
		while((sqls=next(context))!=null){
			for(String sql:sqls){
				db.execSQL(sql);
				Log.i("INSERT", sql);
			}
			if(sqls==null||sqls.size()==0){
				break;
			}
		}
	}

	@Override
	public String getName() {

		return TABLENAME;
	}

	@Override
	public String getUpdate(int oldver, int newver) {
		return null;
	}

	private StringFileHelper sqlFileHelper = null;

	public List<String> next(Context context) {
		if(sqlFileHelper==null){
			// A null page size keeps the default of 50 lines per page.
			sqlFileHelper =new StringFileHelper(null);
			sqlFileHelper.open(context, R.raw.o_city);
			
		}
		List<String> ret = null;
		try {
			ret = sqlFileHelper.next();
			if(ret==null||ret.size()==0){
				sqlFileHelper.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return ret;
	}
	
	

}
