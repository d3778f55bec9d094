/*
 * Shows a short message as a custom centered toast, built from an inflated layout whose text spans
 * the screen width. Screen width and the root view group live in static fields set by init, so
 * show(act, msg) refreshes them before each toast while the size overload uses whatever an earlier
 * call left. Each toast is shown on the UI thread and cancelled by a delayed handler.
 */
package com.obvenex.shengqi.uitool;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obvenex.shengqi.volute.R;

@SuppressLint("ShowToast")
public class WaMessage {

	/**
	 * Holds the most recently created toast; the delayed cancel uses its own local copy instead of
	 * this field.
	 */
	static Toast toast;

	/**
	 * Width stays 0 until init runs with a non-null activity; text size is in scaled pixels and
	 * defaults to 18.
	 */
	private static int width, defaultSize = 18;

	private static final long SHOW_TIME = 1500;

	public static ViewGroup root;

	public static void init(Activity act) {
		if (act != null) {
			WindowManager wm = (WindowManager) act
					.getSystemService(Context.WINDOW_SERVICE);
			width = wm.getDefaultDisplay().getWidth();
			root = (ViewGroup) act.findViewById(R.id.toast_layout_root);
		}
	}

	public static void show(Activity act, String msg) {
		if (act != null) {
			init(act);
			showToast(act, msg, defaultSize, Toast.LENGTH_LONG);
		}
	}

	public static void show(Activity act, String msg, int size) {
		showToast(act, msg, size, Toast.LENGTH_LONG);
	}

	private static void showToast(Activity act, String msg, int size,
			int duration) {
		final View toastView = LayoutInflater.from(act).inflate(
				R.layout.toast_xml, root);
		// The text view takes the full display width in pixels, with height matching its parent.
		ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(width,
				LinearLayout.LayoutParams.MATCH_PARENT);
		TextView text = (TextView) toastView.findViewById(R.id.toast_center_msg);
		text.setLayoutParams(params);
		text.setText(msg);
		text.setTextSize(size);
		try {
			final Toast shown = toast = new Toast(act);
			// Centered vertically, shifted 12 pixels down from the center.
			toast.setGravity(Gravity.CENTER_VERTICAL, 0, 12);
			toast.setDuration(duration);
			toast.setView(toastView);
			act.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// Cancelled after SHOW_TIME (1.5 s), so it never runs the full LENGTH_LONG; each
					// delayed cancel acts on its own toast.
					// The Handler is made on the UI thread and so uses its looper.
					shown.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						public void run() {
							shown.cancel();
						}
					}, SHOW_TIME);
				}
			});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void show(Activity act, int msg) {
		show(act, String.valueOf(msg));
	}
}
