/*
 * WeChat share that uses the timeline scene and the friend-circle icon.
 */
package com.obvenex.shengqi.comp.share.app;

import android.app.Activity;

import com.obvenex.shengqi.volute.R;

public class FriendsShare extends WeChatShare {
	public FriendsShare(Activity act) {
		super(act, "朋友圈", R.drawable.share_logo_weixinfriend);
	}
}
