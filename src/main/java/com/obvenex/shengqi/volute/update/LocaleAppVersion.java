/*
 * Fills the version fields from the installed package's PackageInfo: last update time, version
 * code and version name. If the package lookup throws, the exception is printed and the fields
 * keep their defaults.
 */
package com.obvenex.shengqi.volute.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * 获取当前Android程序的版本<br>
 */
public class LocaleAppVersion extends ApplicationVersion {

	public LocaleAppVersion(Context context) {
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			setUpdateTime(packageInfo.lastUpdateTime);
			setVersionCode(packageInfo.versionCode);
			setVersionName(packageInfo.versionName);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
