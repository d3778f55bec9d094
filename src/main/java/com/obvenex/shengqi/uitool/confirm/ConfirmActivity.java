/*
 * Shows a confirmation screen with a message, an optional warning image and either one or two
 * buttons, configured through static fields that the caller sets before starting it. OK returns
 * RESULT_OK and cancel returns RESULT_CANCELED, each with the starting intent as data, and then
 * the activity finishes. The fields are read only in onCreate, so they must be set before launch.
 */
package com.obvenex.shengqi.uitool.confirm;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvenex.shengqi.uitool.mulitylistview.DataProvider;
import com.obvenex.shengqi.volute.R;

public class ConfirmActivity extends Activity {
	public final static String KEY_INPUT = "info";

	/**
	 * A null cansel_msg selects the single-button layout; a null msg or ok_msg keeps the layout's
	 * default text.
	 */
	public static String msg, ok_msg, cansel_msg;
	public static DataProvider pro;
	public static boolean showImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since window features cannot be requested once content
		// is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_confirm);
		ImageView image = (ImageView) findViewById(R.id.confirm_warn_image);
		if (showImage) {
			image.setVisibility(View.VISIBLE);
		} else {
			image.setVisibility(View.GONE);
		}
		if (msg != null) {
			((TextView) findViewById(R.id.confirm_content)).setText(msg);
		}
		if (cansel_msg != null) {
			initYesOrNo();
		} else {
			initYes();
		}
	}

	private void initYes() {
		// The lone OK button is shown and the two-button row is hidden, so only one OK is visible.
		findViewById(R.id.confirm_submit_ok_alone).setVisibility(View.VISIBLE);
		Button confirm = (Button) findViewById(R.id.confirm_submit_ok_alone);
		initOkBtn(confirm);
		findViewById(R.id.confirm_submit).setVisibility(View.GONE);
	}

	private void initOkBtn(Button confirm) {
		if (ok_msg != null) {
			confirm.setText(ok_msg);
		}
		confirm.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_OK, getIntent());
				finish();
			}
		});
	}

	private void initYesOrNo() {
		Button confirm = (Button) findViewById(R.id.confirm_submit_ok);
		initOkBtn(confirm);
		Button cansel = (Button) findViewById(R.id.confirm_submit_cansel);
		cansel.setText(cansel_msg);
		cansel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED, getIntent());
				finish();
			}
		});
	}
}
