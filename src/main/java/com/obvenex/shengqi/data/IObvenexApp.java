/*
 * Application-level contract for location registration, the location service, the database helper
 * and the local channel id, plus a key name for the main activity.
 */
package com.obvenex.shengqi.data;

import com.obvenex.shengqi.db.DatabaseHelper;
import com.obvenex.shengqi.lbs.LocationHandler;
import com.obvenex.shengqi.lbs.LocationRunner;

public interface IObvenexApp {
	public static final String PRO_MAINACTIVITY="Obvenex_book_mainactivity";
	public void registLocation(LocationHandler handler);
	public void registLocation(LocationRunner runner);
	public void unRegist(LocationHandler handler);
	public LocationService getLoactionService();
	public DatabaseHelper getDatabaseHelper();
	public String getLocalChannelid();
}
