/*
 * Puts the bitmap from BlurScreenService behind an activity's content. The BlurBg base activities
 * build it in onCreate and call initbg on each resume.
 */
package com.obvenex.shengqi.comp.blur;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.obvenex.shengqi.volute.R;

public class BlurBgActivityHelper {

	private Activity theActivity = null;
    private ImageView bgView = null;
	
	BlurBgActivityHelper(Activity activity){
		theActivity = activity;
		// This applies the fade transition while the activity is being created.
		theActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
	
	void initbg(){
    	Bitmap parentScreen = BlurScreenService.getInstance().loadBitmap();
    	// A null bitmap leaves the background unchanged, including any image set on an earlier
    	// resume.
    	if(parentScreen != null){
    		ViewGroup contentView = (ViewGroup)theActivity.getWindow().getDecorView().findViewById(android.R.id.content); 
    		// The view is created and added only once; later resumes just swap its bitmap.
    		if(bgView == null){
    			bgView = new ImageView(new ContextThemeWrapper(theActivity.getApplicationContext(), R.style.blurbgscreenimg), null, 0);
    			RelativeLayout.LayoutParams paras = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            	paras.setMargins(0, 0, 0, 0);
            	bgView.setPadding(0, 0, 0, 0);
            	paras.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
            	paras.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            	// Index 0 places the image first in the content frame, so the activity's own
            	// layout draws over it.
            	contentView.addView(bgView, 0, paras);
    		}
    		bgView.setImageBitmap(parentScreen);
    	}
    }
}
