/*
 * Wraps the shared ImageLoader so views can request images while display options are prepared
 * elsewhere. asyncSetOption queues a task on the data service that loads a placeholder drawable,
 * builds options with ImgLoaderConfig and stores them. The task then wakes any thread blocked in
 * displayImage with an ImageViewAware. The ImageView overload never waits, while displayWithAnim
 * and the option-taking overloads ignore the stored options.
 */
package com.obvenex.shengqi.volute.img;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.obvenex.shengqi.comp.res.ImageResource;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.IDataService;
import com.obvenex.shengqi.data.NotInitException;

/**
 * 这个Loader主要是将UI加信息进行分离用的. 
 */
public class WImageLoader {
	private ImageLoader theLoader = null;
	/**
	 * Stays null until asyncSetOption's task or setOptions stores a value.
	 */
	private DisplayImageOptions options = null;
	private Object lock = new Object();
	
	public WImageLoader(ImageLoader loader) {
		theLoader = loader;
	}
	
	/**
	 * 异步设置Load默认状态图片
	 * @param drawresid
	 */
	public void asyncSetOption(final int drawresid, final Integer radius){
		try {
			final IDataService service = DataServiceHome.getService();
			Runnable loader = new Runnable() {
				@Override
				public void run() {
					// The task sets options and calls notifyAll while holding lock, so a displayer
					// that saw null and entered wait is woken only after options is set.
					synchronized (lock) {
						Drawable defDrawable = service.getContext()
								.getResources().getDrawable(drawresid);
						WImageLoader.this.setOptions(ImgLoaderConfig.
								getDisplayOption(defDrawable, radius));
						Log.i("LOADER", "Display option set success.");
						lock.notifyAll();
					}
				}
			};
			service.invokelater(loader);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}
	
	
	public void asyncSetOption(final int drawresid){
		asyncSetOption(drawresid, null);
	}
	
	/**
	 * setOption
	 * @param options
	 */
	public void setOptions(DisplayImageOptions options){
		this.options = options;
	}
	
	public void displayImage(String uri,ImageView imageView){
		// With options still null this overload does not wait; the loader uses its configuration
		// defaults, which ImgLoaderConfig sets to DisplayImageOptions.createSimple().
		if(options != null){
			theLoader.displayImage(uri, imageView,options);
		}else{
			theLoader.displayImage(uri, imageView);
		}
	}
	
	public void displayImage(String uri,ImageViewAware imageView){
		if(options != null){
			Log.i("LOADER", "no null,not wait");
			theLoader.displayImage(uri, imageView, options);
		}else{
			// The second null check under lock skips the wait when the option task finished
			// between the first check and taking the lock. wait releases lock so that task can run
			// its synchronized block. Only that task calls notifyAll, so asyncSetOption must
			// already have been called before a call with null options reaches this point.
			synchronized (lock) {
				if(options == null){
					// An interrupt ends the wait early, and the display goes ahead with options as
					// they then stand.
					try {
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					Log.i("LOADER", "option null wait init after display.");
				}else{
					Log.i("LOADER", "option init no wait display.");
				}
			}
			theLoader.displayImage(uri, imageView, options);
		}
	}
	
	public void displayImage(String uri,ImageViewAware imageView,DisplayImageOptions options){
		theLoader.displayImage(uri, imageView, options);
	}
	
	/**
	 * 创建旋转动画
	 * @return
	 */
	private RotateAnimation createAnim(){
		// One full turn about the view's centre every 1,500 ms, repeated without end; setFillAfter
		// keeps the last frame when the animation stops.
		RotateAnimation refreshAnim = new RotateAnimation(0.0f, 360.0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		refreshAnim.setDuration(1500);
		refreshAnim.setFillAfter(true);
		refreshAnim.setRepeatCount(Animation.INFINITE);
		return refreshAnim;
	}
	
	public void displayWithAnim(String uri,ImageView imageView){
		// The same refreshing.png is loaded three times, so the loading, empty and failed states
		// each get their own Drawable.
		ImageResource imgres = new ImageResource();
		Drawable onLoad = imgres.loadImage("refreshing.png");
		Drawable onEmpty = imgres.loadImage("refreshing.png");
		Drawable onFailed = imgres.loadImage("refreshing.png");
		DisplayImageOptions options = ImgLoaderConfig.
				getDisplayOption(onLoad,onEmpty,onFailed,null);
		// The placeholder spins from onLoadingStarted until the load completes, fails or is
		// cancelled; each of these clears the animation.
		ImageLoadingListener listener = new ImageLoadingListener() {
			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				view.clearAnimation();
			}
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				view.clearAnimation();
			}
			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				view.clearAnimation();
			}
			@Override
			public void onLoadingStarted(String imageUri, View view) {
				view.startAnimation(createAnim());
			}
		};
		theLoader.displayImage(uri,imageView,options,listener);
	}

	public void displayImage(String uri,ImageAware imageAware,DisplayImageOptions options,ImageLoadingListener listener){
		theLoader.displayImage(uri, imageAware, options, listener);
	}
	
	public void loadImage(String url){
		// No listener is passed, so nothing in this class learns when or how the load ends.
		theLoader.loadImage(url, null);
	}

}
