/*
 * Holds one shared data service that runs requests and deferred tasks on a pool of three threads,
 * and opens or updates a loading screen. Each getService call stores the given context in a static
 * field, creates the RequestDataList on first use, and reads the server host from the application
 * meta-data while none has been found. request then passes that host to the request's URL before
 * queuing it. The no-argument getService only works after a context overload has run; before that
 * it throws NotInitException.
 */
package com.obvenex.shengqi.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.obvenex.shengqi.comp.LoadingActivity;
import com.obvenex.shengqi.lbs.LocationHandler;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DataServiceHome implements  IDataService{
	
	private static final int SIZE_CORE_THREAD = 3;
	private static final int SIZE_MAX_THREAD = 3;
	private static final int KEEP_LIVE_TIME = 10;
	private static final int WORK_SIZE = 100;
	private static final String META_KEY_SERVER = "com.obvenex.app.server";
	
	private static DataServiceHome instance = new DataServiceHome();
	private static Context appContext = null;
	private static String app_server = null;
	
	
	/**
	 * Core and maximum sizes are both 3, so at most three tasks run at once and up to 100 more
	 * wait in the queue; once the queue is full, execute rejects new tasks with the executor's
	 * default policy, which throws RejectedExecutionException.
	 */
	private ThreadPoolExecutor thPoolExecutor = new ThreadPoolExecutor(SIZE_CORE_THREAD,
			SIZE_MAX_THREAD, KEEP_LIVE_TIME, TimeUnit.SECONDS,
			new ArrayBlockingQueue<Runnable>(WORK_SIZE));

	private RequestDataList outdateRec = null;

	private DataServiceHome() {
	}
	private void init(){
		if (outdateRec == null) {
			outdateRec = new RequestDataList(appContext);
		}
	}
	public Context getContext(){
		return appContext;
	}
	public static IDataService getService(Activity acti) {
		return getService(acti.getApplicationContext());
	}
	
	
	public static IDataService getService() throws NotInitException {
		if (appContext == null)
			throw new NotInitException();
		return getService(appContext);
	}
	
	/**
	 * Binds the service to the given context and reads the server host from the application meta-data once.
	 * @param cont
	 * @return
	 */

	public static IDataService getService(Context cont) {
		// Each call replaces the stored context, so the last caller's context is the one used by
		// showLoading, the broadcasts and new RequestRunnables.
		appContext=cont;
		instance.init();
		if(app_server==null){
			String pack=cont.getPackageName();
			try {
				ApplicationInfo appInfo=cont.getPackageManager().getApplicationInfo(pack, PackageManager.GET_META_DATA);
				app_server=appInfo.metaData.getString(META_KEY_SERVER);
				Log.i("DATASERVICE","host:"+app_server);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			} 
		}
		return instance;
	}

	@Override
	public void request(RequestObject req) {
		// app_server is passed as read so far, and stays null if the meta-data key was never
		// found.
		req.initUrl(app_server);
		thPoolExecutor.execute(new RequestRunnable(req, req.getCachProc(),appContext,outdateRec));
	}

	@Override
	public void invokelater(Runnable runner) {
		thPoolExecutor.execute(runner);

	}

	@Override
	public void registLoaction(LocationHandler handler) {
		 
	}

	@Override
	public String getServerUrl() {
		return app_server;
	}
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
	}
	
	public void showLoading(){
		// FLAG_ACTIVITY_NEW_TASK is needed because appContext may be an application context rather
		// than an Activity.
		Intent intent=new Intent(appContext,LoadingActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		appContext.startActivity(intent);
	}
	
	public void notifyLoadingDialog(int code,boolean showToastMsg){
		Intent intent=new Intent();
		intent.setAction("LoadingActivity");
		intent.putExtra("act_code", code);
		intent.putExtra("act_showmsg", showToastMsg);
		String msg="";
		// Codes 0, 1 and 2 map to success, failure and network-failure texts; any other code sends
		// an empty message.
		switch(code){
		case 0:
			msg="数据获取成功！";
			break;
		case 1:
			msg="数据获取失败！";
			break;
		case 2:
			msg="网络错误，数据获取失败！";
			break;
		}
		intent.putExtra("act_msg", msg);
		LocalBroadcastManager.getInstance(appContext).sendBroadcast(intent);
	}
}
