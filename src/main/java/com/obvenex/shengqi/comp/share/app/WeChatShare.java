/*
 * Shares a web page card to WeChat, to a chat or to the timeline depending on the constructor
 * used. Each constructor fixes the scene and registers an IWXAPI. sendMsg builds the page object,
 * title, summary and a thumbnail taken from the local icon file or a bundled image. send then
 * stamps the scene and hands the request to the API, and getBitMap shrinks the thumbnail to fit
 * under 32 KB.
 */
package com.obvenex.shengqi.comp.share.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.obvenex.shengqi.comp.share.app.bean.ShareMessage;
import com.obvenex.shengqi.util.FileUtil;
import com.obvenex.shengqi.volute.R;

public class WeChatShare extends BaseShareApp {

	protected IWXAPI api;
	/**
	 * Read only in send, so every request from one instance goes to the same scene.
	 */
	private int scene = SendMessageToWX.Req.WXSceneSession;

	public WeChatShare(Activity act) {
		super(act, "微信", R.drawable.share_logo_weixin);
		scene = SendMessageToWX.Req.WXSceneSession;
		init();
	}

	/**
	 * Used by subclasses such as FriendsShare to target the timeline.
	 */
	public WeChatShare(Activity act, String title, int iconResId) {
		super(act, "微信朋友圈", iconResId);
		scene = SendMessageToWX.Req.WXSceneTimeline;
		init();
	}

	private void init() {
		String APP_ID = "YOUR_WECHAT_APP_ID";
		api = WXAPIFactory.createWXAPI(act, null);
		api.registerApp(APP_ID);
	}

	@Override
	public boolean sendMsg(ShareMessage msg) {
		WXWebpageObject webpage = new WXWebpageObject();
		webpage.webpageUrl = msg.getUrl();
		WXMediaMessage wmsg = new WXMediaMessage(webpage);
		wmsg.title = msg.getTitle();
		wmsg.description = msg.toString();

		Bitmap bmp = null;
		if (FileUtil.exists(msg.getLocalIcon())) {
			bmp = BitmapFactory.decodeFile(msg.getLocalIcon());
		} else {
			bmp = BitmapFactory.decodeResource(act.getResources(),
					R.drawable.lena);
		}

		if (bmp != null) {
			try {
				wmsg.thumbData = getBitMap(bmp);
				// The source bitmap is recycled only when the thumbnail was built without an
				// exception.
				bmp.recycle();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		req.transaction = buildTransaction("webpage");
		req.message = wmsg;

		// 设置分享到哪里？朋友圈或是朋友
		return send(req);
	}

	private String buildTransaction(String type) {
		// A null type yields just the current milliseconds; otherwise the type is prefixed, e.g.
		// "webpage" followed by those digits.
		return (type == null) ? String.valueOf(System.currentTimeMillis())
                : type + System.currentTimeMillis();
	}

	private boolean send(final SendMessageToWX.Req req) {
		req.scene = scene;
		api.sendReq(req);
		// Returns true whatever sendReq reports.
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

	}

	// Shrinks the thumbnail until it fits under 32 KB, falling back to the default icon
	private byte[] getBitMap(Bitmap bmp){
		int size = 150;
		byte[] thumbData = null;
		Bitmap thumbBmp = null;
		// Tries square sizes 150, 120, 90, 60 and 30; the loop always runs once, so thumbData is
		// non-null below.
		while(size > 0){
			thumbBmp = Bitmap.createScaledBitmap(bmp, size,size, true);
			thumbData = QQUtil.bmpToByteArray(thumbBmp, true);
			// The limit is strict: 32768 bytes or more moves on to a size 30 pixels smaller.
			if (thumbData.length < (32 * 1024)) {
				break;
			}
			size -= 30;
		}
		
		// Reached only when even the 30-pixel thumbnail was too large; the 50-pixel fallback is
		// not size-checked.
		if(thumbData.length >= (32 * 1024)){
			bmp = BitmapFactory.decodeResource(act.getResources(), R.drawable.defaultuser);
			thumbBmp = Bitmap.createScaledBitmap(bmp, 50,50, true);
			thumbData = QQUtil.bmpToByteArray(thumbBmp, true);
		}
		return thumbData;
	}
	
	@SuppressLint("NewApi")
	private int getBitmapSize(Bitmap bitmap) {
	    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
	        return bitmap.getByteCount();
	    }
	    // Pre HC-MR1
	    return bitmap.getRowBytes() * bitmap.getHeight();
	}
}
