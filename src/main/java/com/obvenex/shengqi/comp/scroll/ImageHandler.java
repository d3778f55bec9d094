/*
 * Handler that schedules its runnable when constructed; cancel removes the run if it is still
 * pending.
 */
package com.obvenex.shengqi.comp.scroll;

import android.os.Handler;

class ImageHandler extends Handler{
	private Runnable runner = null;
	public ImageHandler(Runnable theRun, int time){
		runner = theRun;
		postDelayed(runner, time);
	}
	
	public void cancel(){
		removeCallbacks(runner);
	}
}
