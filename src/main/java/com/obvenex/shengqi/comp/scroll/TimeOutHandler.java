/*
 * Handler that, after post is called, runs the scroll view's timeout() once the delay has passed;
 * cancel drops that run. The delay is read when the handler is built, so a later setTimeout does
 * not affect an existing handler.
 */
package com.obvenex.shengqi.comp.scroll;

import android.os.Handler;

class TimeOutHandler extends Handler {

	private Runnable runner = null;
	private int time = 0;

	public TimeOutHandler(final ObvenexScrollView scrollView) {
		time = scrollView.getTimeout();
		runner = new Runnable() {
			@Override
			public void run() {
				scrollView.timeout();
			}
		};
	}

	public void cancel() {
		removeCallbacks(runner);
	}

	public void post() {
		super.postDelayed(runner, time);
	}
}
