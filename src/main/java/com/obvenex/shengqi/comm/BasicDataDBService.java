/*
 * Stores and reads region data kept on the device: cities in "o_city", zones in "o_zone" and
 * schools in "o_school". Each row is turned into a bean by its matching table config. Zones and
 * their schools arrive together as ZoneItem lists and are written in one transaction. Reads
 * rebuild a city's zones and attach each zone's schools with a further query per zone. A zone
 * lookup by name falls back to the city's first zone, and the clear methods remove a city's zone
 * or school rows.
 */
package com.obvenex.shengqi.comm;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.obvenex.shengqi.client.regist.bean.SchoolItem;
import com.obvenex.shengqi.client.regist.bean.ZoneItem;
import com.obvenex.shengqi.data.IObvenexApp;
import com.obvenex.shengqi.data.ObvenexApplicationHolder;
import com.obvenex.shengqi.db.CityTableConfig;
import com.obvenex.shengqi.db.LocalDatabaseService;
import com.obvenex.shengqi.db.SchoolTableConfig;
import com.obvenex.shengqi.db.ZoneTableConfig;
import com.obvenex.shengqi.gloable.bean.City;
import com.obvenex.shengqi.gloable.bean.CityZone;
import com.obvenex.shengqi.gloable.bean.School;

import java.util.ArrayList;
import java.util.List;

public class BasicDataDBService extends LocalDatabaseService {
	
	public BasicDataDBService(Activity act) {
		super(act);
	}

	public BasicDataDBService(IObvenexApp app) {
		super(app);
	}

	/**
	 * Takes the application from ObvenexApplicationHolder, so it can be built without an Activity,
	 * as the cache writer does.
	 */
	public BasicDataDBService() {
		super(ObvenexApplicationHolder.getInstance().getApplication());
	}
	/**
	 * Returns the first city whose mapcityid matches, or null; mapcityid must be non-null.
	 */
	public City findCitybyMapid(Integer mapcityid)
	{
		String selection= "mapcityid=?";
		String[] selectionArgs={mapcityid.toString()};
		Cursor cursor =null;
		try{
			cursor = database.query("o_city", CityTableConfig.COLUMNS,
					selection,
					selectionArgs, null, null, null);
			CityTableConfig config = new CityTableConfig();
			if(cursor.moveToNext() ){
				return config.wrapterObject(cursor);	
			}else{
				return null;
			}
		}finally{
			if(cursor!=null)
				cursor.close();
		}
	}
	/**
	 * A null list does nothing. All inserts share one transaction: if any throws, the exception is
	 * printed and endTransaction runs without setTransactionSuccessful, so none of the batch is
	 * kept.
	 */
	public void insertZoneBatch(List<ZoneItem> zones){
		if(zones!=null)
		{
			try{
				database.beginTransaction();
				SchoolItem[] schools=null;
				for(ZoneItem zone:zones)
				{
					// Each zone's schools are inserted right after the zone itself, so 3 zones
					// with 2 schools each make at most 9 rows.
					insertZone(zone);
					if(zone.getSchools()!=null){
						schools = zone.getSchools();
						if(schools!=null){
							for(SchoolItem sch:schools)
								insertSchool(sch);
						}
						
					}	
				}
				database.setTransactionSuccessful();
			}catch(Exception ex){
				ex.printStackTrace();
			}finally{
				database.endTransaction();
			} 
			
		}
	}
	/**
	 * Zones that lack a cityid or a zoneid are skipped silently.
	 */
	private void insertZone(ZoneItem zone){	
		if(zone.getCityid()!=null && zone.getZoneid()!=null){
			ContentValues values = new ContentValues();   
	 	        values.put("cityid", zone.getCityid());   
	 	        values.put("zoneid",zone.getZoneid()); 
	 	        values.put("name", zone.getName()); 
	 	        values.put("weatherzid", zone.getWeatherzid());
	 	      values.put("mapzid", zone.getMapzid());
	 	        database.insert("o_zone", null, values);	
		}

	}
	public void insertSchool(SchoolItem schitem)
	{
		// Schools without a schoolid are skipped; the other values are stored as given.
		if(schitem.getSchoolid()!=null){
			ContentValues values = new ContentValues();   
			values.put("country", schitem.getCountry());
 	        values.put("cityid", schitem.getCityid());   
 	        values.put("zoneid",schitem.getZoneid()); 
 	        values.put("schoolid", schitem.getSchoolid()); 
 	        values.put("schoolType", schitem.getSchooltype());
 	        values.put("name", schitem.getName());
 	        database.insert("o_school", null, values);	
		}
		
	}
	/**
	 * Returns an empty list when the city has no zones. It costs one query for the zones plus one
	 * findSchools query per zone, so 10 zones make 11 queries, and the elapsed time is logged.
	 */
	public List<CityZone> findCityZones(Integer cityid){		
		long starttime = System.currentTimeMillis();
		String selection= "cityid=?";
		String[] selectionArgs={cityid.toString()};
		Cursor cursor = database.query("o_zone", ZoneTableConfig.COLUMNS, selection, 
				selectionArgs, null, null, null);
		ZoneTableConfig config = new ZoneTableConfig();
		CityZone czone;
		List<School> schs;
		ArrayList<CityZone> zones = new ArrayList<CityZone>();
		while(cursor.moveToNext() ){
			czone =  config.wrapterObject(cursor);
			schs =  findSchools(cityid,czone.getZoneid());
			czone.setSchools(schs);
			zones.add(czone);
		}
		cursor.close();
		long cost = System.currentTimeMillis()-starttime;
		Log.i("LOAD"," cost time:"+cost);
		return zones;
	}
	/**
	 * Matches zone names that contain zonename anywhere, so "abc" finds a zone named "xabcx", and
	 * the first match wins. With no match, or on an error, it returns the city's first zone
	 * instead, or null if the city has no zones.
	 */
	public CityZone findCityZones(Integer cityid,String zonename){
		Cursor cursor =null;
		try{
			long starttime = System.currentTimeMillis();
			String selection= "cityid=? and name like ?";
			String[] selectionArgs={cityid.toString(),"%"+zonename+"%"};
			cursor = database.query("o_zone", ZoneTableConfig.COLUMNS,
					selection,
					selectionArgs, null, null, null);
			ZoneTableConfig config = new ZoneTableConfig();
			if(cursor.moveToNext() ){
				return config.wrapterObject(cursor);	
			}
			// Timing is logged only on the no-match path, since a match has already returned
			// above.
			long cost = System.currentTimeMillis()-starttime;
			Log.i("LOAD"," cost time:"+cost);
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return findFirstCityZones(cityid);
	}
	private CityZone findFirstCityZones(Integer cityid)
	{
		Cursor cursor =null;
		try{
			String selection= "cityid=?";
			String[] selectionArgs={cityid.toString()};
			cursor = database.query("o_zone", ZoneTableConfig.COLUMNS,
					selection,
					selectionArgs, null, null, null);
			ZoneTableConfig config = new ZoneTableConfig();
			if(cursor.moveToNext() ){
				return config.wrapterObject(cursor);	
			}
		}catch(Exception ex)
		{
			ex.printStackTrace();
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return null;
	}
	public void clearCityZones(Integer cityid){
		String  sql = "DELETE FROM o_zone WHERE cityid=?";
		String[] selectionArgs={cityid.toString()};
		database.execSQL(sql,selectionArgs);
	}
	public void clearCitySchools(Integer cityid){
		String  sql = "DELETE FROM o_school WHERE cityid=?";
		String[] selectionArgs={cityid.toString()};
		database.execSQL(sql,selectionArgs);
	}
	/**
	 * A count query always yields one row, so a city with no zones returns 0; the else branch
	 * covers an empty cursor.
	 */
	public Integer countCityZones(Integer cityid){
		Integer count;
		String selection= "cityid=?";
		String[] selectionArgs={cityid.toString()};
		Cursor cursor = database.query("o_zone", new String[]{"count(cityid) as totalzones"}, selection, 
				selectionArgs, null, null, null);
		if(cursor.moveToNext())
			count =cursor.getInt(0);
		else{
			count =0;
		}
		cursor.close();
		return count;
	}
	/**
	 * Returns the schools of one zone in a city, or an empty list when there are none; both ids
	 * must be non-null.
	 */
	public List<School> findSchools(Integer cityid,Integer zoneid){
		String selection= "cityid=? and zoneid=?";
		String[] selectionArgs={cityid.toString(),zoneid.toString()};
		Cursor cursor = database.query("o_school", SchoolTableConfig.COLUMNS, selection, 
				selectionArgs, null, null, null);
		SchoolTableConfig config = new SchoolTableConfig();
		ArrayList<School> schools = new ArrayList<School>();
		while(cursor.moveToNext() ){
			config.wrapterObject(cursor);
			schools.add(config.wrapterObject(cursor));
		}
		cursor.close();
		return schools;
	}

}
