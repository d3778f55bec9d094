/*
 * Shares a web link to QQ zone, reusing MyQQShare's constructor but overriding sendMsg. It builds
 * the same title, summary and target URL, and sends the image as a one-element list. It posts
 * shareToQzone to the main handler of the Tencent SDK's ThreadManager. The posted task does
 * nothing if ShareMainActivity.mTencent is null when it runs.
 */
package com.obvenex.shengqi.comp.share.app;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.open.utils.ThreadManager;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.comp.share.ShareMainActivity;
import com.obvenex.shengqi.comp.share.app.bean.ShareMessage;
import com.obvenex.shengqi.volute.R;

import java.util.ArrayList;

public class QQFriendsShare extends MyQQShare {
	public QQFriendsShare(Activity act) {
		super(act, "QQ空间", R.drawable.share_logo_qqspace);
	}

	@Override
	public boolean sendMsg(ShareMessage msg) {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", msg.getTitle());// 标题
		params.putString("summary", msg.toString());// 摘要
		params.putString("targetUrl", msg.getUrl());// 内容地址
		
		ArrayList<String> imgs = new ArrayList<String>();
		// The image is always the current client's icon URL; the message's own icon fields are not
		// read.
		imgs.add(ClientManger.getInstance().getIconUrl());
		params.putStringArrayList("imageUrl", imgs);// 图片地址

		doShareToQzone(params);
		// Returns false, as MyQQShare does.
		return false;
	}

	private void doShareToQzone(final Bundle params) {
		ThreadManager.getMainHandler().post(new Runnable() {
			@Override
			public void run() {
				if (ShareMainActivity.mTencent != null)
					ShareMainActivity.mTencent.shareToQzone(act, params, qZoneShareListener);
			}
		});

	}

	private IUiListener qZoneShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			QQUtil.toastMessage(act, "onCancel: ");
		}

		@Override
		public void onError(UiError e) {
			QQUtil.toastMessage(act, "onError: " + e.errorMessage, "e");
		}

		@Override
		public void onComplete(Object response) {
			QQUtil.toastMessage(act, "onComplete: " + response.toString());
		}
	};
}
