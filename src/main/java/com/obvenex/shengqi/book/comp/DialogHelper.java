package com.obvenex.shengqi.book.comp;

import android.app.Activity;
import android.app.Dialog;

import com.obvenex.shengqi.uitool.dialog.WaDialog;

/**
 * Shortcuts for the app's own dialogs.
 */
public class DialogHelper {

	/**
	 * Shows msg in the app's notice dialog, which has only a close button. The dialog_msg layout
	 * has no title row, so title only heads the message.
	 */
	public static Dialog popNotifyDialog(Activity act, String title, String msg) {
		return WaDialog.createDialog(act, title + "\n" + msg);
	}
}
