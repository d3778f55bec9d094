package com.obvenex.shengqi.comp;

import android.content.Context;

public class UIUnitHelper {

	/**
	 * dp to pixels for the screen's density, rounded.
	 */
	public static int Dp2Px(Context context, int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
