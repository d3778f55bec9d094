/*
 * Contract for the shared data service: queued requests and tasks, the server URL, the bound
 * context and loading-screen control.
 */
package com.obvenex.shengqi.data;

import android.content.Context;

import com.obvenex.shengqi.lbs.LocationHandler;

public interface IDataService {
	 public <T> void request(RequestObject req);
	 public void invokelater(Runnable runner);
	 public void registLoaction(LocationHandler handler);
	 public String getServerUrl(); 
	 public Context getContext();
	 public void showLoading();
	 public void notifyLoadingDialog(int code,boolean showToastMsg);
}
