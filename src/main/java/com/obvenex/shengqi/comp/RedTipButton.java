package com.obvenex.shengqi.comp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

import com.obvenex.shengqi.volute.R;

/**
 * A button that draws a red dot at its top right corner while its count is above 0.
 * redTipsVisibility false turns the dot off; rightDistance is the dot's gap from the right edge.
 */
public class RedTipButton extends Button {

	private int count = 0;
	private boolean redTipsVisibility = true;
	private int rightDistance;
	private int radius;
	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public RedTipButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		radius = UIUnitHelper.Dp2Px(context, 4);
		TypedArray attArray = context.obtainStyledAttributes(attrs, R.styleable.RedTipButton);
		redTipsVisibility = attArray.getBoolean(R.styleable.RedTipButton_redTipsVisibility, true);
		rightDistance = attArray.getDimensionPixelSize(R.styleable.RedTipButton_rightDistance, radius);
		attArray.recycle();
		paint.setColor(Color.RED);
	}

	/**
	 * @param count 未读数, 大于0时显示红点
	 */
	public void setShowRedPoint(int count) {
		this.count = count;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (redTipsVisibility && count > 0) {
			canvas.drawCircle(getWidth() - rightDistance - radius, radius * 2, radius, paint);
		}
	}
}
