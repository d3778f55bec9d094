package com.obvenex.shengqi.book.comp.activity;

import android.content.Intent;
import android.util.Log;

import com.obvenex.shengqi.gloable.waactivity.WaActivity;

/**
 * Base of screens opened with a BackIntent. The Back key opens the screen named under
 * BackIntent.KEY_BACK_VIEW, when one was given, and closes this one.
 */
public abstract class AbstractBackActivity extends WaActivity {

	@Override
	public void onBackPressed() {
		String backActivity = getIntent().getStringExtra(BackIntent.KEY_BACK_VIEW);
		if (backActivity != null) {
			try {
				startActivity(new Intent(this, Class.forName(backActivity)));
			} catch (ClassNotFoundException e) {
				Log.e("AbstractBackActivity", e.getMessage());
			}
		}
		finish();
	}
}
