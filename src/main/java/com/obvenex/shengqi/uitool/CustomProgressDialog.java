/*
 * Builds a loading dialog from the loading_dialog layout in the loading_dialog style, with the
 * turning animation on the img view and the caller's message in tipTextView.
 */
package com.obvenex.shengqi.uitool;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.obvenex.shengqi.volute.R;

/**
 * 加载中的对话框: a turning image above a message.
 */
public class CustomProgressDialog {

	/**
	 * Returns the dialog unshown.
	 */
	public static Dialog createLoadingDialog(Activity context, String msg) {
		View view = LayoutInflater.from(context).inflate(R.layout.loading_dialog, null);
		// The animation is attached before the dialog is shown, so it runs as soon as the view is
		// first drawn.
		view.findViewById(R.id.img).startAnimation(AnimationUtils.loadAnimation(context, R.anim.loading_animation));
		((TextView) view.findViewById(R.id.tipTextView)).setText(msg);
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		dialog.setContentView(view);
		return dialog;
	}
}
