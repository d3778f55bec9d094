/*
 * A status row for ObvenexScrollView: an image in its own centered LinearLayout, inserted first or
 * last in the content view. switchtoRefresh grows the row by a pixel delta and spins the image.
 * switchtoSuccess and switchtoFailed stop the spin, show their image and schedule remove after
 * 2000 ms. Each switch first cancels the pending removals in handlerList, so an older timer cannot
 * hide a newer state. status skips reloading a drawable that is already shown.
 */
package com.obvenex.shengqi.comp.scroll;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.obvenex.shengqi.comp.UIUnitHelper;
import com.obvenex.shengqi.comp.res.ImageResource;

import java.util.ArrayList;

public class StatusImageView extends ImageView {

	public static final int STATUS_REFRESH = 1;
	public static final int STATUS_SUCCESS = 2;
	public static final int STATUS_FAILED = 3;
	private RotateAnimation refreshAnim = null;
	private LinearLayout layoutObj = null;;
	private boolean isArriveEnd = false;
	private Object myid = 110;
	private int status = 0;			// none shown yet, so the first switch loads its image
	private int imageBarSize = 0;
	private ArrayList<ImageHandler> handlerList = new ArrayList<ImageHandler>();
	private Drawable drawSuccess;
	private Drawable drawRefresh;
	private Drawable drawFailed;
	
	public StatusImageView(Context context, ViewGroup contentView, boolean top) {
		super(context);
		createAnim();
		layoutObj = new LinearLayout(context);
		// imageBarSize holds Dp2Px's result for 20; it sets the image's square size and the height
		// restoreSize returns the row to.
		imageBarSize = UIUnitHelper.Dp2Px(context, 20);
		layoutObj.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(imageBarSize, imageBarSize);
		this.setLayoutParams(paras);
		layoutObj.addView(this);
		// Bottom rows are appended and top rows go in at index 0, matching the order addView and
		// clearDataView expect.
		if(!top){
			contentView.addView(layoutObj);
		}else{
			contentView.addView(layoutObj, 0);
		}
		this.setTag(myid);
		// The three drawables are loaded once and reused; each is null if its resource is missing.
		ImageResource imgres = new ImageResource();
		drawSuccess = imgres.loadImage(ImageResource.IMG_SUCCESS);
	    drawRefresh = imgres.loadImage(ImageResource.IMG_REFRESH);
		drawFailed = imgres.loadImage(ImageResource.IMG_FAILED);
	}
	
	public boolean isArriveEnd() {
		return isArriveEnd;
	}

	public void setArriveEnd(boolean isArriveEnd) {
		this.isArriveEnd = isArriveEnd;
	}
	
	/**
	 * Shrinks the row to 1 px and hides it without detaching it. The row keeps its place, which
	 * addView and clearDataView in ObvenexScrollView rely on.
	 */
	public void remove(){
		miniSize();
		layoutObj.setVisibility(ViewGroup.INVISIBLE);
	}
	
	private void reloadImage(int theStatus){
		switch(theStatus){
			case STATUS_REFRESH:{
				setImageDrawable(drawRefresh);
				break;
			}
			case STATUS_SUCCESS:{
				setImageDrawable(drawSuccess);
				break;
			}
			case STATUS_FAILED:{
				setImageDrawable(drawFailed);
				break;
			}
			default:{
				// Only the three status constants are accepted; any other value throws.
				throw new RuntimeException("Not supported status:" + theStatus);
			}
		}
	}
	
	private void createAnim(){
		refreshAnim = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		refreshAnim.setDuration(1500);                                    
		refreshAnim.setFillAfter(true);
		refreshAnim.setRepeatCount(RotateAnimation.INFINITE); 
	}
	
	private void miniSize(){
		changeHeight(1);
	}
	
	public void restoreSize(){
		changeHeight(imageBarSize);
	}
	
	private void changeHeight(int height){
		// The cast needs the content view to be a LinearLayout, since the row was added without
		// params and took its defaults from that parent.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)layoutObj.getLayoutParams();
		layoutParams.height = height;
		layoutObj.setLayoutParams(layoutParams);
	}
	
	public void switchtoRefresh(int offset){
		removeAllHandler();
		if(!isShowRefresh()){
			reloadImage(STATUS_REFRESH);
		}
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)layoutObj.getLayoutParams();
		// The delta is added to the last laid-out height: a row at 60 px with offset 15 becomes 75
		// px.
		int oldHeight = layoutObj.getHeight();
		layoutParams.height = oldHeight + offset;
		layoutObj.setLayoutParams(layoutParams);
		// The rotation restarts on each move that changes the growth.
		this.startAnimation(refreshAnim);
		setStatus(STATUS_REFRESH);
		// Setting the row visible undoes an earlier remove(), which only made it invisible.
		layoutObj.setVisibility(ViewGroup.VISIBLE);
	}
	
	public void switchtoSuccess(){
		removeAllHandler();
		if(!this.isShowSuccess()){
			reloadImage(STATUS_SUCCESS);
		}
		clearAnimation();
		// The 2000 ms removal is scheduled here and cancelled if another switch comes first.
		delayRemove();
		this.setStatus(STATUS_SUCCESS);
		layoutObj.setVisibility(ViewGroup.VISIBLE);
	}
	
	public void switchtoFailed(){
		removeAllHandler();
		if(!isShowFailed()){
			reloadImage(STATUS_FAILED);
		}
		clearAnimation();
		delayRemove();
		this.setStatus(STATUS_FAILED);
		layoutObj.setVisibility(ViewGroup.VISIBLE);
	}
	
	private void delayRemove(){
		ImageHandler imageHandler = new ImageHandler(new Runnable(){
			@Override
			public void run() {
				remove();
			}
		}, 2000);
		handlerList.add(imageHandler);
	}
	
	private void removeAllHandler(){
		// Every pending removal is cancelled, then the list is emptied so the canceled handlers
		// are dropped.
		for(ImageHandler theHandler : handlerList){
			theHandler.cancel();
		}
		handlerList.clear();
	}
	
	public boolean isShowSuccess(){
		return this.status == STATUS_SUCCESS;
	}
	
	public boolean isShowRefresh(){
		return this.status == STATUS_REFRESH;
	}
	
	public boolean isShowFailed(){
		return this.status == STATUS_FAILED;
	}
	
	private void setStatus(int type){
		status = type;
	}
	
}
