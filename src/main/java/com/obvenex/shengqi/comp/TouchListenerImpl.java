/*
 * Adds a spinning image row to a ScrollView's content when a finger lifts while the content is at
 * its bottom, then swaps the row's image after a delay and hides the row. onTouch checks
 * isCanPullUp on ACTION_UP and calls showRefreshImage. That method posts a 5000 ms callback to
 * showSuccessImage, which posts a 3000 ms callback that sets the row to GONE. onTouch returns
 * false, so the ScrollView still handles each event itself. The constructor reads child 0 once, so
 * the ScrollView must already hold its child when the listener is built.
 */
package com.obvenex.shengqi.comp;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import com.obvenex.shengqi.volute.R;

import java.io.IOException;
import java.io.InputStream;

public class TouchListenerImpl implements OnTouchListener {
	/** 
	* 移动距离的缩放系数 
	*/  
	private static final float MOVE_FACTOR = 0.5f;  
	/** 
	* 回缩弹出使用的动画时间 
	*/  
	private static final int ANIM_TIME = 300; 
	
	private ScrollView mScrollView;  
	/** 
	* 手指按下时的Y值，用于在移动时计算移动距离 
	* 如果按下时不能上拉和下拉，会在手指移动时更新为当前手指Y值 
	*/  
	private float startY;  
	/** 
	* 用于记录正常的布局位置 
	*/  
	private Rect originalRect = new Rect();  
	/** 
	* ScrollView是否可以执行下拉操作 
	*/  
	private boolean canPullDown = false;  
	/** 
	* ScrollView是否可以执行上拉操作 
	*/  
	private boolean canPullUp = false;  
	/** 
	* ScrollView是否移动过了，如果没有移动，只是点击，则不需要回缩动画 
	*/  
	private boolean isMoved = false; 
	private RotateAnimation refreshingAnimation = null;
	private View contentView;
	
	private ImageView imageView = null;;
	public TouchListenerImpl(ScrollView view) {  
	    mScrollView = view;  
	    refreshingAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
	    refreshingAnimation.setDuration(1500);                                    
	    refreshingAnimation.setFillAfter(true);
	    refreshingAnimation.setRepeatCount(RotateAnimation.INFINITE); 
	    // The animation loaded from R.anim.rotating replaces the object configured on the lines
	    // above, and it is the one showRefreshImage starts.
	    refreshingAnimation = (RotateAnimation)AnimationUtils.loadAnimation(view.getContext(), R.anim.rotating);
	    
	  //ScrollView中始终只有一个直接childview  
	    contentView = mScrollView.getChildAt(0);  
	}
	@Override  
	public boolean onTouch(View v, MotionEvent event) {  
	  
	    // Only ACTION_UP does anything here; every other action falls through to return false.
	    switch (event.getAction())  
	    {  
	        case MotionEvent.ACTION_UP:    
	        	// Example: content 1200 high, view 800, scrollY 400 gives 1200 <= 1200, so a row
	        	// is added; content shorter than the view also passes.
	        	if(this.isCanPullUp()){
	        		showRefreshImage();
	        	}
	    }  
	    return false;  
	}  
	/** 
	* 是否可以下拉：已滚动到顶部，或内容高度小于可见区域底部 
	*/  
	private boolean isCanPullDown() {  
	    // True at scrollY 0, or when the content ends above the view's bottom, for example content
	    // 500 high in an 800 high view.
	    int contentViewHeight = contentView.getHeight();  
	    return mScrollView.getScrollY() == 0|| contentViewHeight < mScrollView.getHeight() + mScrollView.getScrollY();  
	}  
	/** 
	* 是否可以上拉：内容已滚动到底部 
	*/  
	private boolean isCanPullUp() {  
	    int contentViewHeight = contentView.getHeight();  
	    return  contentViewHeight <= mScrollView.getHeight() + mScrollView.getScrollY();  
	} 
	/**
	 * Each call builds a new row and adds it as the last child of the content view. imageView
	 * refers only to the newest row; each delayed swap is handed its own row.
	 */
	private void showRefreshImage(){
		imageView = new ImageView(mScrollView.getContext());
		// The relative name is resolved against this class's package on the classpath.
		InputStream in = this.getClass().getResourceAsStream("refreshing.png");
		Drawable imgDrawable = Drawable.createFromStream(in, "refreshing");
		imageView.setImageDrawable(imgDrawable);
		if(in != null){
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	    // The value is passed as a raw pixel width and height, not as dp.
	    int wrapSize = 30;
		LinearLayout linearLayout = new LinearLayout(mScrollView.getContext());
		linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(wrapSize, wrapSize);
		imageView.setLayoutParams(paras);
		linearLayout.addView(imageView);
		// Child 0 must be a ViewGroup, otherwise this cast throws; each call appends another row
		// after the existing children.
		ViewGroup container = (ViewGroup)mScrollView.getChildAt(0);
		container.addView(linearLayout);
		
	    imageView.startAnimation(refreshingAnimation);//启动旋转动画  
	    
	    // The final copy pins the callback to this row, even if a later release replaces imageView
	    // before the 5000 ms pass.
	    final ImageView row = imageView;
	    Handler handler = new Handler();
	    handler.postDelayed(new Runnable(){

			@Override
			public void run() {
				TouchListenerImpl.this.showSuccessImage(row);
				
			}
	    	
	    }, 5000);
	}
	
	private void showSuccessImage(final ImageView imageView){
		if(imageView != null){
			InputStream in = this.getClass().getResourceAsStream("refresh_succeed.png");
			if( in != null ){
				// When the resource is found, the toast shows the class name of the stream.
				Toast.makeText(mScrollView.getContext(), in.getClass().getName(), Toast.LENGTH_LONG).show();
			}
			Drawable imgDrawable = Drawable.createFromStream(in, "refresh_succed");
			// Stopping the rotation first keeps the finished image from staying turned at an angle
			// left by the infinite spin.
			imageView.clearAnimation();
			imageView.setImageDrawable(imgDrawable);
			imageView.getParent().requestLayout();
			if( in != null ){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			Handler handler = new Handler();
		    handler.postDelayed(new Runnable(){

				@Override
				public void run() {
					
					((ViewGroup)imageView.getParent()).setVisibility(ViewGroup.GONE);
					
				}
		    	
		    }, 3000);
		    
		}
	}
}
