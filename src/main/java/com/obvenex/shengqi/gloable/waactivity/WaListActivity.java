/*
 * ListActivity counterpart of WaActivity that adds itself to the same static list and
 * current-activity field, forces portrait, and forwards dialog calls to WaActivity's shared
 * dialog.
 */
package com.obvenex.shengqi.gloable.waactivity;

import android.app.Activity;
import android.app.ListActivity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

/**
 * WActivity的ListActivity  父类
 * 
 */
public abstract class WaListActivity extends ListActivity {
	private Activity act;


	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		act = this;
		WaActivity.currentAct = act;
		WaActivity.acts.add(act);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	}

	protected void onResume() {
		super.onResume();
		WaActivity.currentAct = act;
	}

	public void showDialog() {
		WaActivity.showDialog();
	}  
	
	public static void closeDialog() {
		WaActivity.closeDialog();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing this from the shared list means finishMainAct no longer finishes it.
		WaActivity.acts.remove(this);
	}
  	
   
}
