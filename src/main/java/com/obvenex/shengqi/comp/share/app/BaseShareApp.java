package com.obvenex.shengqi.comp.share.app;

import android.app.Activity;
import android.content.Intent;

import com.obvenex.shengqi.comp.share.app.bean.ShareMessage;

/**
 * One share target of ShareMainActivity's grid: its label, its icon and how it sends.
 */
public abstract class BaseShareApp {

	protected Activity act;
	private String title;
	private int iconResId;

	public BaseShareApp(Activity act, String title, int iconResId) {
		this.act = act;
		this.title = title;
		this.iconResId = iconResId;
	}

	public String getTitle() {
		return title;
	}

	public int getIconResId() {
		return iconResId;
	}

	public abstract boolean sendMsg(ShareMessage msg);

	/**
	 * The invite message goes out the same way as any other.
	 */
	public boolean sendTextMsg(ShareMessage msg) {
		return sendMsg(msg);
	}

	/**
	 * For targets whose SDK answers through the activity result; the others ignore it.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
