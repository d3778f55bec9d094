package com.obvenex.shengqi.util;

import android.os.StrictMode;

public class ActivityHelper {

	/**
	 * Lets the calling (main) thread do network and disk work, for screens that load data
	 * while the user waits.
	 */
	public static void thisMainThreadNeedPost() {
		StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
	}
}
