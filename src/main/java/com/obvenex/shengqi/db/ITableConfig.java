/*
 * Contract each table description follows, giving its name, create and upgrade SQL, and any seed
 * data to insert.
 */
package com.obvenex.shengqi.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

public interface ITableConfig {
	
	public String getName();
	
	public String getCreate();
	
	public String getUpdate(int oldver ,int newver);
	
	// 初始化数据
	public void initdata(Context context ,SQLiteDatabase db);
	
}
