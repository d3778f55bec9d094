/*
 * Sets up the shared Universal Image Loader once per process and hands out display options and
 * loaders built on it. getInstance creates the single instance under a lock, and its constructor
 * runs config. config picks the disk cache folder, builds the loader configuration and initialises
 * ImageLoader.getInstance(). getCachDir maps an image URL to its disk cache file, and getLoader
 * wraps the initialised loader in a WImageLoader.
 */
package com.obvenex.shengqi.volute.img;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.FileNameGenerator;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;

public class ImgLoaderConfig {
	private static ImgLoaderConfig config = null;
	private static final Object lock = new Object();
	private File cacheDIR = null;
	/**
	 * config and getCachDir share this generator, so both derive the same file name for a URL: the
	 * string form of the URL's hashCode.
	 */
	private FileNameGenerator fileNameGen = new HashCodeFileNameGenerator();
	private ImgLoaderConfig(Context context){
		config(context);
	}
	public static ImgLoaderConfig getInstance(Context context){
		synchronized(lock){
			// Only the first caller's context is used for configuration; the contexts of later
			// callers are ignored.
			if(config == null){
				config = new ImgLoaderConfig(context);
			}
		}
		return config;
	}
	/**
	 * 根据url返回其对应在本地的目录.
	 * @param imagurl 图片url
	 * @return file 其对应的file
	 */
	public File getCachDir(String imagurl){
		// Computes the path only; the file exists only once the loader has cached that URL.
		String name = fileNameGen.generate(imagurl);
		return new File(cacheDIR, name);
	}
	/**
	 * config
	 * @param context
	 */
	private void config(Context context){
		// The same folder is handed to the disk cache below, which is what lets getCachDir point
		// at the loader's files.
		cacheDIR = StorageUtils.getOwnCacheDirectory(context, "book/image/cache");
		ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context);
		// Bitmaps decoded for the memory cache are sized to at most 480 x 800 pixels.
		builder.memoryCacheExtraOptions(480, 800);
		builder.threadPoolSize(5);
		// Thread.NORM_PRIORITY is 5, so the five loader threads run at priority 3.
		builder.threadPriority(Thread.NORM_PRIORITY - 2);
		builder.denyCacheImageMultipleSizesInMemory();
		// 50 * 1024 * 1024 = 52,428,800 bytes.
		builder.discCacheSize(50 * 1024 * 1024);
		builder.discCacheFileNameGenerator(fileNameGen);
		// LIFO makes the most recently queued image load first.
		builder.tasksProcessingOrder(QueueProcessingType.LIFO);
		builder.discCacheFileCount(200);
		builder.discCache(new UnlimitedDiscCache(cacheDIR));
        builder.defaultDisplayImageOptions(DisplayImageOptions.createSimple());
        // Connect timeout is 5,000 ms and read timeout is 30,000 ms.
        builder.imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000)); 
        builder.writeDebugLogs();
        // Initialize ImageLoader with configuration.
        ImageLoaderConfiguration configuration = builder.build(); 
        // ImageLoader is a process-wide singleton; the lock in getInstance keeps this init to a
        // single run.
        ImageLoader.getInstance().init(configuration);
	}
	/**
	 * 返回配置文件
	 * @param onLoad
	 * @return
	 */
	public static DisplayImageOptions getDisplayOption(Drawable onLoad){
		// The same drawable serves as the loading, empty-URI and failure image, and the null
		// radius selects the fade-in displayer.
		return getDisplayOption(onLoad,onLoad,onLoad,null);
	}
	
	public static DisplayImageOptions getDisplayOption(Drawable onLoad,Integer radius){
		return getDisplayOption(onLoad,onLoad,onLoad,radius);
	}
	
	/**
	 * 根据使用者配置的
	 * @param onLoad
	 * @param onEmpty
	 * @param onFailed
	 * @param radius radius为空则淡入显示,指定后显示为圆角图片.
	 * @return
	 */
	public static DisplayImageOptions getDisplayOption(Drawable onLoad,Drawable onEmpty,Drawable onFailed,Integer radius){
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
		builder.showImageOnLoading(onLoad);
		builder.showImageForEmptyUri(onEmpty);
		builder.showImageOnFail(onFailed);
		// Images are cached on disk but not in memory. They are decoded as RGB_565 at 2 bytes per
		// pixel instead of 4, so a 480 x 800 bitmap takes 768,000 bytes.
		builder.cacheInMemory(false);
		builder.cacheOnDisc(true);
		builder.considerExifParams(true);
		builder.imageScaleType(ImageScaleType.EXACTLY);
		builder.bitmapConfig(Bitmap.Config.RGB_565);
		builder.resetViewBeforeLoading(true);
		if(radius == null){
			// The fade-in lasts 1 ms; a non-null radius is unboxed and used as the corner radius
			// in pixels.
			builder.displayer(new FadeInBitmapDisplayer(1));
		}else{
			builder.displayer(new RoundedBitmapDisplayer(radius));
		}
		return builder.build();
	}
	/**
	 * 获取加载器
	 * @return
	 */
	public WImageLoader getLoader(){
		// Each call returns a new wrapper, with its own options, around the one shared loader;
		// holding an instance means config has already run.
		return new WImageLoader(ImageLoader.getInstance());
	}
}
