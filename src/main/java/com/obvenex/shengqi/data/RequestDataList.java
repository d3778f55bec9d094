/*
 * Stores per-request expiry timestamps in the private "http_rec" preferences.
 */
package com.obvenex.shengqi.data;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public class RequestDataList {

	private SharedPreferences sharedHttpRec = null;
	
	public RequestDataList(Context content)
	{
		sharedHttpRec = content.getSharedPreferences("http_rec", Context.MODE_PRIVATE);
	}
	public Date getOutofdate(String key)
	{
		// A missing key defaults to the current time, so a never-cached request comes back as
		// expiring now rather than in the future.
		long outdate = sharedHttpRec.getLong(key,System.currentTimeMillis());
		return new Date(outdate);
	}
	/**
	 * Synchronized so concurrent workers do not interleave edits; commit writes synchronously.
	 */
	public synchronized void writeDate(String url,long outtime)
	{
		SharedPreferences.Editor editor = sharedHttpRec.edit();
		editor.putLong(url, outtime);
		editor.commit();
	}
}
