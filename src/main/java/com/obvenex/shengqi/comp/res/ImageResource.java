/*
 * Loads images stored beside this class on the classpath as Drawables by file name.
 */
package com.obvenex.shengqi.comp.res;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

public class ImageResource {
	
	public static final String IMG_SUCCESS = "refresh_succeed.png";
	public static final String IMG_FAILED = "refresh_failed.png";
	public static final String IMG_REFRESH = "refreshing.png";
	
	public Drawable loadImage(String imageName){
		InputStream in = null;
		try{
			in = this.getClass().getResourceAsStream(imageName);
			// Any exception yields null; a missing resource gives a null stream to
			// createFromStream.
			return Drawable.createFromStream(in, imageName);
			
		}catch(Exception e){
			return null;
		}finally{
			// The finally block closes the stream on both the success and the failure path.
			coseIn(in);
		}
	}
	
	private void coseIn(InputStream in){
		if( in != null ){
			try {
				in.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
