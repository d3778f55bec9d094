package com.obvenex.shengqi.db;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.obvenex.shengqi.data.IObvenexApp;
import com.obvenex.shengqi.data.ObvenexApplication;
import com.obvenex.shengqi.data.ObvenexApplicationHolder;

/**
 * Base for services that need the writable database from the application's DatabaseHelper. The
 * first open runs onCreate.
 */
public abstract class LocalDatabaseService {
	protected SQLiteDatabase database=null;
	public LocalDatabaseService(Activity act){
		// Throws ClassCastException if the activity's application is not a ObvenexApplication.
		ObvenexApplication obvenexAPP = (ObvenexApplication) ( act
				.getApplication());
		database = obvenexAPP.getDatabaseHelper()
				.getWritableDatabase();
	}
	public LocalDatabaseService(Context context){
		// The passed context is not used. The helper comes from ObvenexApplicationHolder.
		DatabaseHelper dhHelper = ObvenexApplicationHolder
				.getInstance().getApplication().getDatabaseHelper();
		database = dhHelper.getWritableDatabase();
	}
	public LocalDatabaseService(IObvenexApp app){
		database = app.getDatabaseHelper()
				.getWritableDatabase();
	}
}
