package com.obvenex.shengqi.comp;

import android.app.Activity;

/**
 * 页面切换动画
 */
public class ActivitySwitchHelper {

	/**
	 * Call right after startActivity or finish: the new page fades in over the old one.
	 */
	public static void fadeInOut(Activity act) {
		act.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}

	/**
	 * The new page slides in from the left and the old one leaves to the right.
	 */
	public static void leftToRight(Activity act) {
		act.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
	}
}
