package com.obvenex.shengqi.comp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;

import com.obvenex.shengqi.book.add.BookMsgList;
import com.obvenex.shengqi.book.model.BookMessage;
import com.obvenex.shengqi.book.model.IStatus;
import com.obvenex.shengqi.book.msg.BookMessageControler;
import com.obvenex.shengqi.data.INotifyMsg;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.volute.R;

/**
 * Keeps the number of unread book messages: set from the server by checkNotReadMsg, raised by one
 * for every local INotifyMsg.NOTIFY_ACTION broadcast (a push notification arrived) and cleared by
 * reset once the messages are marked read. The activity given to checkNotReadMsg gets its
 * b_cir_message red point updated on each change.
 */
public class BookMsgBroadcastReceiver extends BroadcastReceiver {

	private static BookMsgBroadcastReceiver instance = null;

	private int notReadNum = 0;
	private Activity mainAct = null;

	/**
	 * The first call registers the receiver with the application's LocalBroadcastManager.
	 */
	public static synchronized BookMsgBroadcastReceiver getInstance(Context context) {
		if (instance == null) {
			instance = new BookMsgBroadcastReceiver();
			LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(instance,
					new IntentFilter(INotifyMsg.NOTIFY_ACTION));
		}
		return instance;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		notReadNum++;
		showRedPoint();
	}

	/**
	 * Asks the server for all the user's book messages and counts the unread ones (readstatus 0).
	 * A failed request keeps the old count.
	 */
	public void checkNotReadMsg(Activity act) {
		mainAct = act;
		Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				@SuppressWarnings("unchecked")
				ServerData<BookMsgList<BookMessage>> res = (ServerData<BookMsgList<BookMessage>>) msg.obj;
				if (res != null && res.isSuccess() && res.getDefaultData() != null) {
					int num = 0;
					for (BookMessage bookmsg : res.getDefaultData()) {
						if (bookmsg.getReadstatus() == 0) {
							num++;
						}
					}
					notReadNum = num;
					showRedPoint();
				}
				return true;
			}
		});
		BookMessageControler.request(handler, act, IStatus.ST_ALL_STATUS);
	}

	public void reset() {
		notReadNum = 0;
		showRedPoint();
	}

	public int getNotReadNum() {
		return notReadNum;
	}

	private void showRedPoint() {
		if (mainAct != null) {
			new RedTipButtonChecker().checkRedpoint(mainAct, R.id.b_cir_message);
		}
	}
}
