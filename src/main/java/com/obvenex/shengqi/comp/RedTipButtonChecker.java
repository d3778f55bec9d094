package com.obvenex.shengqi.comp;

import android.app.Activity;
import android.view.View;

/**
 * Shows the unread message count kept by BookMsgBroadcastReceiver on a RedTipButton.
 */
public class RedTipButtonChecker {

	/**
	 * Does nothing when the activity has no RedTipButton under viewId.
	 */
	public void checkRedpoint(Activity act, int viewId) {
		View view = act.findViewById(viewId);
		if (view instanceof RedTipButton) {
			((RedTipButton) view).setShowRedPoint(BookMsgBroadcastReceiver.getInstance(act).getNotReadNum());
		}
	}
}
