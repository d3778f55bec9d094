package com.obvenex.shengqi.comp.share.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.Log;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;

public class QQUtil {

	/**
	 * Toasts on the UI thread, since the QQ SDK may call back from another thread.
	 */
	public static void toastMessage(final Activity act, final String message) {
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(act, message, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * type "e" also logs the message as an error.
	 */
	public static void toastMessage(Activity act, String message, String type) {
		if ("e".equals(type)) {
			Log.e("QQShare", message);
		}
		toastMessage(act, message);
	}

	/**
	 * The bitmap as PNG bytes; needRecycle recycles it afterwards.
	 */
	public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (needRecycle) {
			bmp.recycle();
		}
		return output.toByteArray();
	}
}
