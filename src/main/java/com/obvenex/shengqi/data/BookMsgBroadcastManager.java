package com.obvenex.shengqi.data;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Passes a push notification on to the app's screens as a local broadcast.
 */
public class BookMsgBroadcastManager implements INotifyMsg {

	public void notifyLocalActivity(Context context, String title,
			String description, String customContentString) {
		Intent intent = new Intent(NOTIFY_ACTION);
		intent.putExtra(KEY_TITLE, title);
		intent.putExtra(KEY_DESCRIPTION, description);
		intent.putExtra(KEY_CUSTOM, customContentString);
		LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}
}
