/*
 * Clips all of the ImageView's drawing to a rectangle that covers the whole view and has corners
 * of 8 dp radius.
 */
package com.obvenex.shengqi.uitool;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.obvenex.shengqi.comp.UIUnitHelper;

/**
 * An ImageView whose picture is clipped to a rectangle with rounded corners.
 */
public class RectangleImageView extends ImageView {

	private Path clip = new Path();

	public RectangleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = UIUnitHelper.Dp2Px(getContext(), 8);
		// The path is rebuilt on every draw, so a size change is picked up without tracking it.
		// The clip must be set before super.onDraw so that the picture lands inside it.
		clip.reset();
		clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
		canvas.clipPath(clip);
		super.onDraw(canvas);
	}
}
