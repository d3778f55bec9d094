/*
 * Builds message dialogs in the dialog_msg style: a plain message with a close view that dismisses
 * it, an optional link line that opens a detail activity with a URL extra, and a two-button
 * confirm dialog that reports OK through a Handler. Each public method shows the dialog before
 * returning it, so callers get an already visible dialog they may dismiss later.
 */
package com.obvenex.shengqi.uitool.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.obvenex.shengqi.client.regist.ReadmeDetailActivity;
import com.obvenex.shengqi.volute.R;

/**
 * 自定义Dialog
 */

public class WaDialog {

	/*
	 * 弹出正常的提示框
	 * 
	 * @param act Activity
	 * 
	 * @param msg String
	 * 
	 * @return
	 */
	public static Dialog createDialog(final Activity act, String msg, String title, final String outlink) {
		// Passing null for the button text keeps the layout's own close label.
		Dialog dialog = createDialogWithoutShow(act, msg, null);
		// The link line stays hidden unless both a title and a link are given.
		if (title != null && outlink != null) {
			TextView outlinkView = (TextView) dialog.findViewById(R.id.outlink);
			outlinkView.setVisibility(View.VISIBLE);
			outlinkView.setText(title);
			outlinkView.setOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(act, ReadmeDetailActivity.class);
					// The link is passed under the GET_URL extra key.
					intent.putExtra("GET_URL", outlink);
					act.startActivity(intent);
				}
				
			});
		}
		
		dialog.show();
		return dialog;
	}
	/*
	 * 弹出正常的提示框
	 * 
	 * @param context Context
	 * 
	 * @param msg String
	 * 
	 * @return
	 */
	public static Dialog createDialog(Context context, String msg) {
		Dialog dialog = createDialogWithoutShow(context, msg, null);
		dialog.show();
		return dialog;
	}

	public static Dialog createDialog(Context context, String msg,
			String buttontext) {
		Dialog dialog = createDialogWithoutShow(context, msg, buttontext);
		dialog.show();
		return dialog;
	}

	private static Dialog createDialogWithoutShow(Context context, String msg,
			String buttontext) {
		// Views can only be found on a dialog after setContentView, so the lookups below depend on
		// this order.
		final Dialog dialog = new Dialog(context, R.style.dialog_msg);
		dialog.setContentView(R.layout.dialog_msg);

		TextView text = (TextView) dialog.findViewById(R.id.msg_msg);
		text.setText(msg);

		TextView closeTextView = (TextView) dialog.findViewById(R.id.msg_close);
		if (buttontext != null) {
			closeTextView.setText(buttontext);
		}
		closeTextView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		return dialog;
	}

	public static Dialog createConfirmDialog(Context context, final Handler handler, String msg, String ok, String cansel) {
		final Dialog dialog = new Dialog(context, R.style.dialog_msg);
		// Reuses the confirm activity layout, so the same view ids apply as in ConfirmActivity.
		dialog.setContentView(R.layout.activity_confirm);
		if (msg != null) {
			((TextView) dialog.findViewById(R.id.confirm_content)).setText(msg);
		}
		Button confirm = (Button) dialog.findViewById(R.id.confirm_submit_ok);
		confirm.setText(ok);
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only OK sends message 0 to the handler; cancel just dismisses, so the caller
				// receives nothing for a cancel.
				handler.sendEmptyMessage(0);
				dialog.dismiss();
			}
		});
		Button canselbt = (Button) dialog.findViewById(R.id.confirm_submit_cansel);
		canselbt.setText(cansel);
		canselbt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.show();
		return dialog;
	}

}
