package com.obvenex.shengqi.comp.share.app;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obvenex.shengqi.comp.share.app.bean.ShareMessage;
import com.obvenex.shengqi.volute.R;

/**
 * 短信分享: opens the SMS app with the message text and link, the recipient left to the user.
 */
public class SmsShare extends BaseShareApp {

	public SmsShare(Activity act) {
		super(act, "短信", R.drawable.share_logo_message);
	}

	@Override
	public boolean sendMsg(ShareMessage msg) {
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		intent.putExtra("sms_body", msg.getUrl() == null ? msg.toString() : msg.toString() + " " + msg.getUrl());
		act.startActivity(intent);
		return true;
	}
}
