/*
 * ListActivity base that creates a BlurBgActivityHelper in onCreate and reapplies the background
 * bitmap through it on every onResume.
 */
package com.obvenex.shengqi.comp.blur;

import android.app.ListActivity;
import android.os.Bundle;

public abstract class BlurBgListActivity extends ListActivity{

	private BlurBgActivityHelper blurBgHelper = null;
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        blurBgHelper = new BlurBgActivityHelper(this);
	}
	   
	@Override
	protected void onResume(){
		super.onResume();
		blurBgHelper.initbg();
		
	}
}
