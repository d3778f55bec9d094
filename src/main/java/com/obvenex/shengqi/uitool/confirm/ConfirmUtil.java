/*
 * Fills ConfirmActivity's static fields and then starts it for a result with request code 0, so
 * the caller's onActivityResult receives the OK or cancel result.
 */
package com.obvenex.shengqi.uitool.confirm;

import android.app.Activity;
import android.content.Intent;

public class ConfirmUtil {

	public static void showConfirm(Activity act, String msg, String ok,
			String cansel, boolean showImage) {
		ConfirmActivity.msg = msg;
		ConfirmActivity.ok_msg = ok;
		ConfirmActivity.cansel_msg = cansel;
		ConfirmActivity.showImage = showImage;
		Intent intent = new Intent(act, ConfirmActivity.class);
		act.startActivityForResult(intent, 0);
	}
}
