/*
 * Wires the shared top bar of an activity: the back view finishes the activity and the title view
 * shows the given text. When a back activity class name is given and resolves, back first starts
 * that activity and then applies the fade transition helper; otherwise back only finishes. Both
 * views are looked up by id and skipped if the layout lacks them.
 */
package com.obvenex.shengqi.uitool;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.obvenex.shengqi.comp.ActivitySwitchHelper;
import com.obvenex.shengqi.volute.R;

public class TopButton {
	private static final String TAG = "TopButton";

	public TopButton(final Activity act, String title, String backActivity) {
		if(backActivity == null){
			init(act, title);
		}else{
			View v = act.findViewById(R.id.include_top_back);
			// The intent is built once here, not on each click; a class name that cannot be loaded
			// yields null, so the click falls back to just finishing.
			final Intent backIntent = createBack(act, backActivity);
			if (v != null)
				v.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						if(backIntent == null){
							act.finish();
						}else{
							act.startActivity(backIntent);
							act.finish();
							ActivitySwitchHelper.fadeInOut(act);
						}
					}
				});
			TextView titleView = (TextView) act.findViewById(R.id.include_top_title1);
			if (titleView != null)
				titleView.setText(title);
		}
	}

	public TopButton(final Activity act, String title) {
		init(act, title);
	}
	
	private Intent createBack(Activity currActivity, String backActivity){
		Intent intent = null;
		try {
			// Class.forName needs the fully qualified class name; on failure the error is logged
			// and null is returned.
			Class backClass = Class.forName(backActivity);
			intent = new Intent(currActivity, backClass);
		} catch (ClassNotFoundException e) {
			Log.e(TAG, e.getMessage());
		}
		return intent;
	}

	private void init(final Activity act, String title) {
		View v = act.findViewById(R.id.include_top_back);
		if (v != null)
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					act.finish();
					// overridePendingTransition only affects the closing animation when called
					// right after finish, so these two calls must stay in this order.
					act.overridePendingTransition(android.R.anim.fade_in,
							android.R.anim.fade_out);
				}
			});
		TextView titleView = (TextView) act.findViewById(R.id.include_top_title1);
		if (titleView != null)
			titleView.setText(title);
	}
}
