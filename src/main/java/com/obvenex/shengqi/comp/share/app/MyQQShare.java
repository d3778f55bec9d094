/*
 * Shares a web link to a QQ friend through the static Tencent client held by ShareMainActivity.
 * sendMsg packs title, summary, target URL, image URL and app name into a Bundle. It then starts a
 * background thread that calls shareToQQ, which is skipped while the client is null.
 * qqShareListener shows each outcome as a toast, and onActivityResult forwards returned data to
 * the same listener.
 */
package com.obvenex.shengqi.comp.share.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.comp.share.ShareMainActivity;
import com.obvenex.shengqi.comp.share.app.bean.ShareMessage;
import com.obvenex.shengqi.volute.R;

public class MyQQShare extends BaseShareApp {
	public MyQQShare(Activity act) {
		super(act, "QQ好友", R.drawable.share_logo_qq);
	}

	public MyQQShare(Activity act, String content, int iconResId) {
		super(act, content, iconResId);
	}
	
	@Override
	public boolean sendMsg(ShareMessage msg) {
		final Bundle params = new Bundle();
		params.putInt("req_type", 1);
		params.putString("title", msg.getTitle());// 标题
		params.putString("summary", msg.toString());// 摘要
		params.putString("targetUrl", msg.getUrl());// 内容地址
		// An empty icon URL is replaced by the current client's icon URL.
		if(msg.getUrlIcon().isEmpty()){
			params.putString("imageUrl", ClientManger.getInstance().getIconUrl());// 网络图片地址
		}else{
			params.putString("imageUrl", msg.getUrlIcon());// 网络图片地址
		}
		
		params.putString("appName", "蜗牛书屋");// 应用名称
		params.putString("cflag", "其他附加功能");

		doShareToQQ(params);
		// Returns false in every case; the outcome arrives later through the listener.
		return false;
	}

	private void doShareToQQ(final Bundle params) {
		Thread thread = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
            	if (ShareMainActivity.mTencent != null)
                	ShareMainActivity.mTencent.shareToQQ(act, params, qqShareListener);
            }
        });
		thread.start();
	}

	protected IUiListener qqShareListener = new IUiListener() {
		@Override
		public void onCancel() {
			QQUtil.toastMessage(act, "onCancel: ");
		}

		@Override
		public void onComplete(Object response) {
			QQUtil.toastMessage(act, "onComplete: " + response.toString());
		}

		@Override
		public void onError(UiError e) {
			QQUtil.toastMessage(act, "onError: " + e.errorMessage, "e");
		}
	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);
		// For request code 10103 with RESULT_OK, the data is also passed to handleResultData with
		// the same listener.
		if (requestCode == 10103 && resultCode == Activity.RESULT_OK)
	    {
	        Tencent.handleResultData(data, qqShareListener);
	    }
	}
}
