/*
 * Activity base that creates a BlurBgActivityHelper in onCreate and has it refresh the background
 * image on every onResume.
 */
package com.obvenex.shengqi.comp.blur;

import android.app.Activity;
import android.os.Bundle;

public abstract class BlurBgActivity extends Activity{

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
