/*
 * Builds the list of table configs by reading the raw database properties resource, where keys
 * table1, table2 and so on name ITableConfig classes that are loaded by reflection and
 * instantiated.
 */
package com.obvenex.shengqi.db;

import android.content.Context;
import android.util.Log;

import com.obvenex.shengqi.volute.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class TableFactory {
	
	private static final String KEY="table";
	
	public static List<ITableConfig> getTableConfigs(Context content) {
		InputStream in = content.getResources().openRawResource(R.raw.database);
		
		Properties config = new Properties();
		List<ITableConfig> dbConfigs = new ArrayList<ITableConfig>();
		try {
			config.load(in);
			int i = 0;
			String tclass = null;
			// 依次读取 table1、table2…… 直到没有配置
			while (true) {
				// Numbering starts at table1 and stops at the first missing key, so with table1
				// and table3 only table1 is loaded.
				tclass = config.getProperty(KEY + (++i));
				if (tclass == null) {
					break;
				}
				try {
					// Each class needs an accessible no-argument constructor; classes that can't
					// be found or built are printed and skipped.
					ITableConfig theConfig = (ITableConfig) Class.forName(
							tclass).newInstance();
					if (theConfig != null) {
						dbConfigs.add(theConfig);
						Log.i("TableFactory", "table config load:"+tclass);
					}
				} catch (InstantiationException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return dbConfigs;
	}
}
