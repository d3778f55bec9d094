/*
 * Acts as the launch screen. onCreate fixes portrait orientation, copies the file root, server
 * address, QQ app id and app name into static WaConstant fields, registers itself, and creates the
 * shared ApplicationUpdater once per process. It then routes by the stored client: to
 * RegistActivity when no user exists, to RegistActivity in confirm-only mode for a late
 * registration without a valid inviter, and otherwise to MainActivity. onPause and onResume
 * forward to the analytics agent.
 */
package com.obvenex.shengqi.book;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.RegistActivity;
import com.obvenex.shengqi.gloable.bean.ClientInfo;
import com.obvenex.shengqi.gloable.waactivity.WaActivity;
import com.obvenex.shengqi.util.DateTimeUtil;
import com.obvenex.shengqi.util.WaConstant;
import com.obvenex.shengqi.volute.update.ApplicationUpdater;
import com.obvenex.shengqi.volute.update.UpdateDialogHandler;

/**
 * 本类的移功能是主要用于加载配置信息并检测版本信息
 */
public class CheckMainActivity extends WaActivity {
	/**
	 * The field is static, so later launches in the same process reuse the existing updater
	 * instead of creating another one.
	 */
	private static ApplicationUpdater updater = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		getWindow().setFormat(PixelFormat.TRANSLUCENT); // 设置背景效果
		super.onCreate(savedInstanceState);
		
		// This runs before routing, so HOST_URL and FILE_ROOT_DIRS are set before any page started
		// below can read them.
		initGloableConstant();
		
		/**
		 * 本段代码块的功能是主要用于向系统注册本页面对应的活动的启动事件
		 */
		registMainAct(this);
 
		// 启动版本检测升级模块
		if (updater == null) {
			updater = new ApplicationUpdater(new UpdateDialogHandler(this),
					this, "book", "bookver.json",
					"book.apk");
		}

		//如果该设备没有注册，则跳转到注册页面
		ClientInfo clientInfo = ClientManger.getInstance().getClient();
		Long userid = clientInfo.getUser().getUserid();
		String registDate = clientInfo.getUser().getRegeditdate();
		Long invideid = clientInfo.getClientAdit().getInviterid();
		Log.i("LOGIN", "old userid="+userid);
		// A userid of -1 means no user is registered on this device. The extra names this class as
		// the view to return to after registration.
		if (userid==-1) {
			Intent intent = new Intent(this, RegistActivity.class);
			intent.putExtra("obvenex.client.result.view", this.getClass().getName());
			startActivity(intent);
		}else if(registDate!=null&&DateTimeUtil.compare(DateTimeUtil.DATE_FORMAT_EN3, registDate, DateTimeUtil.DATE_FORMAT_EN, WaConstant.INVIDE_FORCED_DATE)>0&&(invideid==null||invideid<1001)){
			// 强制邀请日期之后注册且没有有效邀请人时，要求重新确认
			Intent intent = new Intent(this, RegistActivity.class);
			intent.putExtra("obvenex.client.result.view", this.getClass().getName());
			// A null registDate skips this branch and goes to MainActivity. Inviter ids that are
			// null or below 1001 count as no inviter.
			intent.putExtra("CONFIRM_ONLY", true);
			startActivity(intent);
		} else {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
		}
		
	}
	
	@Override
	protected void onPause() {
		super.onPause(); 
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * 初始化一些在忧化层面使用到的全局常量信息，这些常量信息是从 AndroidMainfest.xml 配置文件中获取的。
	 */
	private void initGloableConstant() {

		// This is set outside the try, so the file root is available even when the meta-data
		// lookup fails.
		WaConstant.FILE_ROOT_DIRS = getExternalFilesDir(null).getAbsolutePath();

		ApplicationInfo appInfo;
		try {
			appInfo = getPackageManager().getApplicationInfo(getPackageName(),PackageManager.GET_META_DATA);
			WaConstant.HOST_PORT = appInfo.metaData.getInt("com.obvenex.app.server.ports");
			WaConstant.HOST = appInfo.metaData.getString("com.obvenex.app.server.ip");
			WaConstant.HOST_URL = "http://" + WaConstant.HOST + ":"
					+ WaConstant.HOST_PORT;
			// The QQ app id is read from int meta-data and stored as a string.
			WaConstant.QQAppId = String.valueOf(appInfo.metaData.getInt("com.obvenex.app.share.qq.APP_ID"));
			WaConstant.APP_NAME = getResources().getString(R.string.app_name);
		} catch (NameNotFoundException e) {
			// On failure only a log line is written, and the WaConstant fields not yet assigned in
			// the try keep their previous values.
			Log.i("aaaaaaaaaaaa", e.getMessage());
		}

	}
}
