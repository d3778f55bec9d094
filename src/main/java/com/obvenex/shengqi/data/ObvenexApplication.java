/*
 * Application subclass that sets up the app's shared services. The crash handler is installed in
 * every process, but the rest runs only in the process named by APP. In that process it registers
 * itself with ObvenexApplicationHolder, opens the database, configures the location client, and
 * creates LocationService, which registers its runner through registLocation. It then initialises
 * the image loader, the data service and the client manager, and starts location updates. The
 * listeners map links each registered handler or runner to the listener wrapped around it, so
 * unRegist can remove the same listener later.
 */
package com.obvenex.shengqi.data;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.db.DatabaseHelper;
import com.obvenex.shengqi.lbs.LocationConfig;
import com.obvenex.shengqi.lbs.LocationHandler;
import com.obvenex.shengqi.lbs.LocationRunner;
import com.obvenex.shengqi.lbs.MyBDLocationHandlerListener;
import com.obvenex.shengqi.lbs.MyBDLocationRunableListener;
import com.obvenex.shengqi.resource.NameResource;
import com.obvenex.shengqi.volute.img.ImgLoaderConfig;

import java.util.HashMap;

public class ObvenexApplication extends Application implements IObvenexApp {


	/**
	 * Processes with any other name get only the crash handler and none of the services below.
	 */
	private static final String APP="com.obvenex.shengqi.book";
	
	public LocationClient mLocationClient;
	/**
	 * Keyed by the handler or runner object itself, so removal must pass that same object.
	 */
	private HashMap<Object, BDLocationListener> listeners = new HashMap<Object, BDLocationListener>();

	private LocationService loactionService;

	private DatabaseHelper dbHelper; // 主数据库

	private String theLocalChannelid = null;// 当地渠道ID

	@Override
	public void onCreate() {
		super.onCreate();

		CrashHandler crashHandler = CrashHandler.getInstance();
		// 注册crashHandler
		crashHandler.init(getApplicationContext());
		
		String procName = getCurProcessName();
		// getCurProcessName returns an empty string when no match is found, and that fails this
		// comparison.
		if(procName!=null && procName.equalsIgnoreCase(APP))
		{
			ObvenexApplicationHolder.getInstance().regist(this);

			dbHelper = new DatabaseHelper(getApplicationContext());
			// Opens the database once at startup.
			dbHelper.getReadableDatabase();
			mLocationClient = new LocationClient(this.getApplicationContext()); // 声明LocationClient类
			// The client must exist before LocationService is built, because its constructor calls
			// registLocation, which uses mLocationClient.
			mLocationClient
			.setLocOption(new LocationConfig().getConfig());
			// 注册监听函数
			loactionService = new LocationService(this);
			// 初始化图片本地缓存配置
			ImgLoaderConfig.getInstance(this).getLoader();
			
			//初始化服务 开始本地数据库	
			DataServiceHome.getService(getApplicationContext());
			
			Log.i("REBOOT", "application call init.");
	
			ClientManger.getInstance(this);
	
			// Updates are started only after LocationService has registered its runner.
			mLocationClient.start();
			mLocationClient.requestLocation();
			
			NameResource.getInstance().initResource(getResources());

		}
	}
	
	/**
	 * Finds this process's name by matching its pid against the running processes; returns an
	 * empty string if none matches.
	 */
	private String getCurProcessName(){ 
		int pid = android.os.Process.myPid();
        String processName="";
         ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
         for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
            if (process.pid == pid) {
            	processName = process.processName;
              return processName;
            }
         }
         
         return processName;
      }
	
	@Override
	public LocationService getLoactionService() {
		return this.loactionService;
	}

	@Override
	public DatabaseHelper getDatabaseHelper() {
		return dbHelper;
	}

	@Override
	public void registLocation(LocationHandler locationHandler) {

		BDLocationListener listener = new MyBDLocationHandlerListener(
				locationHandler);
		listeners.put(locationHandler, listener);
		mLocationClient.registerLocationListener(listener);
		mLocationClient.requestLocation();
	}

	@Override
	public void registLocation(LocationRunner locationRunner) {

		BDLocationListener listener = new MyBDLocationRunableListener(
				locationRunner);
		listeners.put(locationRunner, listener);
		mLocationClient.registerLocationListener(listener);

	}
	


	@Override
	public void unRegist(LocationHandler locationHandler) {
		// Removes the map entry and unregisters the listener that was wrapped for this handler.
		mLocationClient
				.unRegisterLocationListener(listeners.remove(locationHandler));

	}

	public void setLocalChannelid(String channelid) {
		this.theLocalChannelid = channelid;

	}

	@Override
	public String getLocalChannelid() {
		return theLocalChannelid;
	}

}
