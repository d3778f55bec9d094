/*
 * Touch listener for a ScrollView that, on each move event, checks whether the scroll position is
 * within a fixed distance of the content's bottom and, if so, notifies the given listener. It
 * never consumes events, so scrolling proceeds normally.
 */
package com.obvenex.shengqi.book.comp.list;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

/**
 * Wacood的OnTouch监听,主要做了AutoFlush的功能
 * 
 *
 */
public class ObvenexListOnTouchListener implements View.OnTouchListener {

	private View contentView = null;

	private static final int TRIGER_DISTANCE = 800;
	private ScrollView scrollView = null;

	private IArriveBootmListener theTouchListener = null;

	public ObvenexListOnTouchListener(IArriveBootmListener listener) {
		this.theTouchListener = listener;
	}

	@Override
	public boolean onTouch(View theView, MotionEvent event) {

		// The view is cast to ScrollView on every touch, so this listener must be attached only to
		// a ScrollView whose content is its first child.
		scrollView = (ScrollView) theView;
		contentView = scrollView.getChildAt(0);

		return dispatchTouchEvent(event);
	}

	/**
	 * 判断是否到底部
	 */
	private boolean isArriveBottom() {

		boolean bbottom = false;
		int measureHeight = contentView.getMeasuredHeight();
		// The gap between the viewport bottom and the content end. For example, height 1000,
		// scroll 2500 and content 4000 give 500, which is within 800, so the bottom is reported.
		// The listener is notified again on every move inside that band.
		int trigerHeight = Math.abs(scrollView.getHeight()
				+ scrollView.getScrollY() - measureHeight);

		Log.i("SCROLL", "trigerHeight" + trigerHeight);

		if (trigerHeight <= TRIGER_DISTANCE) {
			bbottom = true;
		}

		if (bbottom) {
			Log.i("SCROLL", "bottom:" + bbottom+" view:"+theTouchListener.hashCode());
			theTouchListener.notifyArriveBottom();
		}

		return bbottom;
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		int action = ev.getAction();
		switch (action) {
		case MotionEvent.ACTION_MOVE:
			boolean bottom = isArriveBottom();
			Log.i("WMOVE", "move isArriveBottom" + bottom);
			break;
		case MotionEvent.ACTION_DOWN:
			break;

		case MotionEvent.ACTION_UP:
			break;
		}

		return false;
	}

}
