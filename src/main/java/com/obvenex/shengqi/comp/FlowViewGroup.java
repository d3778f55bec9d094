package com.obvenex.shengqi.comp;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.obvenex.shengqi.volute.R;

/**
 * 流动布局: children go left to right and wrap into rows, mMargingX and mMargingY apart. With
 * samewidth every child gets the same width and the rows form a grid that fills the width.
 * With defaultRows N > 0 a child that would land below row N is detached as soon as it is added
 * and its FlowItemTag marked not shown; isHasMore then reports that some were held back.
 */
public class FlowViewGroup extends ViewGroup {

	private int mMargingX = 0;
	private int mMargingY = 0;
	private boolean samewidth = false;
	private int defaultRows = 0; // 0: no row limit
	private boolean hasMore = false;

	private int columns = 1; // samewidth only
	private int cellWidth = 0; // samewidth only
	private int[] rowHeights = new int[0];

	public FlowViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray attArray = context.obtainStyledAttributes(attrs, R.styleable.FlowViewGroup);
		mMargingX = attArray.getDimensionPixelSize(R.styleable.FlowViewGroup_mMargingX, 0);
		mMargingY = attArray.getDimensionPixelSize(R.styleable.FlowViewGroup_mMargingY, 0);
		attArray.recycle();
	}

	public void setSamewidth(Boolean samewidth) {
		this.samewidth = samewidth;
		requestLayout();
	}

	/**
	 * Applies to children added from now on; held-back children are not re-added here.
	 */
	public void setDefaultRows(int defaultRows) {
		this.defaultRows = defaultRows;
		hasMore = false;
	}

	public boolean isHasMore() {
		return hasMore;
	}

	@Override
	public void addView(View child, int index, LayoutParams params) {
		super.addView(child, index, params);
		measureChild(child, MeasureSpec.makeMeasureSpec(contentWidth(getWidth()), MeasureSpec.AT_MOST),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		holdBackRows();
	}

	@Override
	public void removeAllViews() {
		super.removeAllViews();
		hasMore = false;
	}

	/**
	 * Records each child's row and detaches the children below the row limit, last first.
	 */
	private void holdBackRows() {
		int[] rows = placeRows(contentWidth(getWidth()));
		for (int i = rows.length - 1; i >= 0; i--) {
			View child = getChildAt(i);
			boolean shown = defaultRows <= 0 || rows[i] <= defaultRows;
			if (child.getTag() instanceof FlowItemTag) {
				FlowItemTag tag = (FlowItemTag) child.getTag();
				tag.setRow(rows[i]);
				tag.setShown(shown);
			}
			if (!shown) {
				removeViewAt(i);
				hasMore = true;
			}
		}
	}

	/**
	 * Before the first layout the screen width stands in for the view's own.
	 */
	private int contentWidth(int width) {
		if (width <= 0) {
			width = getResources().getDisplayMetrics().widthPixels;
		}
		return Math.max(1, width - getPaddingLeft() - getPaddingRight());
	}

	/**
	 * The 1-based row of each child from the children's measured widths.
	 */
	private int[] placeRows(int width) {
		int count = getChildCount();
		int[] rows = new int[count];
		if (samewidth) {
			int widest = 0;
			for (int i = 0; i < count; i++) {
				widest = Math.max(widest, getChildAt(i).getMeasuredWidth());
			}
			columns = Math.max(1, (width + mMargingX) / Math.max(1, widest + mMargingX));
			cellWidth = (width - (columns - 1) * mMargingX) / columns;
			for (int i = 0; i < count; i++) {
				rows[i] = i / columns + 1;
			}
		} else {
			int x = 0;
			int row = 1;
			for (int i = 0; i < count; i++) {
				int w = getChildAt(i).getMeasuredWidth();
				if (x > 0 && x + w > width) {
					row++;
					x = 0;
				}
				rows[i] = row;
				x += w + mMargingX;
			}
		}
		return rows;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		int width = contentWidth(widthSize);
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			measureChild(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		int[] rows = placeRows(width);
		rowHeights = new int[count == 0 ? 0 : rows[count - 1]];
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (samewidth) {
				child.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			}
			rowHeights[rows[i] - 1] = Math.max(rowHeights[rows[i] - 1], child.getMeasuredHeight());
		}
		int height = getPaddingTop() + getPaddingBottom();
		for (int i = 0; i < rowHeights.length; i++) {
			height += rowHeights[i] + (i > 0 ? mMargingY : 0);
		}
		setMeasuredDimension(resolveSize(widthSize, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int[] rows = placeRows(contentWidth(r - l));
		int x = getPaddingLeft();
		int y = getPaddingTop();
		for (int i = 0; i < rows.length; i++) {
			View child = getChildAt(i);
			if (i > 0 && rows[i] != rows[i - 1]) {
				y += rowHeights[rows[i - 1] - 1] + mMargingY;
				x = getPaddingLeft();
			}
			int w = samewidth ? cellWidth : child.getMeasuredWidth();
			child.layout(x, y, x + w, y + child.getMeasuredHeight());
			x += w + mMargingX;
		}
	}
}
