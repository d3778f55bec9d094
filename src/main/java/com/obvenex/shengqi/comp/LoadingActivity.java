/*
 * Shows the loading layout with its image animating, and waits for one local broadcast. The
 * receiver is registered in onCreate and unregistered in onDestroy, so it only hears broadcasts
 * while the activity exists.
 */
package com.obvenex.shengqi.comp;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import com.obvenex.shengqi.volute.R;

/**
 * The loading screen DataServiceHome.showLoading opens while a request runs. It closes on the
 * local broadcast "LoadingActivity" that DataServiceHome.notifyLoadingDialog sends, toasting
 * act_msg when act_showmsg is set.
 */
public class LoadingActivity extends Activity {

	private BroadcastReceiver receiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String msg = intent.getStringExtra("act_msg");
			// A toast appears only when act_showmsg is true and act_msg is not empty.
			if (intent.getBooleanExtra("act_showmsg", false) && !msg.isEmpty()) {
				// Uses the application context, since the activity finishes on the next line.
				Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
			}
			// Any matching broadcast closes the screen, whether or not a message was shown.
			finish();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loading);
		findViewById(R.id.img).startAnimation(AnimationUtils.loadAnimation(this, R.anim.loading_animation));
		// Registers with LocalBroadcastManager, so only broadcasts sent inside this app process
		// arrive here.
		LocalBroadcastManager.getInstance(this).registerReceiver(receiver, new IntentFilter("LoadingActivity"));
	}

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy balances the registration made in onCreate, so the
		// finished activity stays off the manager's receiver list.
		LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
		super.onDestroy();
	}
}
