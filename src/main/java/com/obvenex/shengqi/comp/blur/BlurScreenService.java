package com.obvenex.shengqi.comp.blur;

import android.graphics.Bitmap;

/**
 * Holds the blurred screenshot of the previous screen for BlurBgActivityHelper.
 */
public class BlurScreenService {

	private static BlurScreenService instance = new BlurScreenService();

	public static BlurScreenService getInstance() {
		return instance;
	}

	/**
	 * Nothing in the app takes a screenshot, so there is never one to give: always null, and the
	 * blurred background is left out.
	 */
	public Bitmap loadBitmap() {
		return null;
	}
}
