/*
 * ScrollView that adds pull-to-load to its single child. On inflate it inserts a StatusImageView
 * row at the top and/or bottom of the child. dispatchTouchEvent notes whether a drag starts at an
 * edge and grows that row by half the finger distance. On release it calls the adapter's nextPage.
 * If more data is coming, a TimeOutHandler waits getTimeout() ms. onLoadDataEnd cancels that wait
 * and shows success or failure; otherwise timeout shows failure.
 */
package com.obvenex.shengqi.comp.scroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Toast;

public class ObvenexScrollView extends ScrollView implements ICustomScrollView {
	/**
	 * 手指移动距离的缩放系数
	 */
	private static final float MOVE_FACTOR = 0.5f;
	/**
	 * ScrollView中唯一的直接子view
	 */
	private ViewGroup contentView;
	/**
	 * 手指按下时的Y值，用于在移动时计算移动距离 如果按下时不能上拉和下拉，会在手指移动时更新为当前手指Y值
	 */
	private float startY;

	private boolean isArriveTOP = false;

	private boolean isArriveBottom = false;

	private boolean isMoved = false;

	private ICustomScollViewAdapter scrollAdapter = null;

	private StatusImageView topImage = null;

	private StatusImageView bottomImage = null;
	
	private TimeOutHandler timeOutHandler = null;
	
	private int timeout = 5000;
	
	private boolean downRefresh = false;
	
	private boolean upRefresh = true;

	private int preAddWidth = 0;

	public ObvenexScrollView(Context context) {
		super(context);
	}

	public ObvenexScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public boolean isDownRefresh() {
		return downRefresh;
	}
	
	/**
	 *同时只能设置一个方向的刷新
	 */
	public void setDirection(boolean downRefresh, boolean upRefresh){
		// The flags are read only in onFinishInflate, so a call made after inflation leaves the
		// status rows as they are.
		check(downRefresh, upRefresh);
		this.downRefresh = downRefresh;
		this.upRefresh = upRefresh;
	}

	private void check(boolean downRefresh, boolean upRefresh) {
		if(downRefresh && upRefresh){
			throw new RuntimeException("Not supported two direction pull update.");
		}
	}

	public boolean isUpRefresh() {
		return upRefresh;
	}

	public int getTimeout() {
		return timeout;
	}

	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	public ViewGroup getContent() {
		return contentView;
	}

	@Override
	public void setScrollAdapter(ICustomScollViewAdapter adapter) {
		scrollAdapter = adapter;
		
	}
	
	@Override
	protected void onFinishInflate() {
		if (getChildCount() > 0) {
			// ScrollView中始终只有一个直接childview
			contentView = (ViewGroup) getChildAt(0);
			if (downRefresh) {
				topImage = new StatusImageView(getContext(), contentView, true);
			}
			if (upRefresh) {
				bottomImage = new StatusImageView(getContext(), contentView,
						false);
			}
		}
	}
	
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean result = false;
		// Without a content child, every event goes straight to the normal ScrollView handling.
		if (contentView == null) {
			result = super.dispatchTouchEvent(ev);
		} else {
			int action = ev.getAction();
			switch (action) {
			case MotionEvent.ACTION_DOWN: {
				// Computing the edge state at touch-down also passes the flag on to each status
				// row.
				isArriveTOP = isArriveTop();
				isArriveBottom = isArriveBottom();
				startY = ev.getY();
				break;
			}
			case MotionEvent.ACTION_UP: {
				if (isMoved) {
					// 2. 会弹刷新区域
					restoreUi();
					// A pending timeout means a load is still running, so a second release does
					// not call nextPage again.
					if (scrollAdapter != null && this.timeOutHandler == null) {
						if ((topImage != null && isArriveTOP)
								|| (bottomImage != null && isArriveBottom)) {
							// false means there is nothing more to load: the rows show success,
							// are hidden at once, and a toast reports the end.
							boolean hasMore = scrollAdapter.nextPage(this);
							if(!hasMore){
								onLoadDataEnd(true);
								toAppendView();
								Toast.makeText(getContext(), "没有了！", Toast.LENGTH_SHORT).show();
							}else{
								// The adapter is expected to call onLoadDataEnd before the
								// timeout; otherwise timeout() marks the rows as failed.
								timeOutHandler = new TimeOutHandler(this);
								timeOutHandler.post();
							}
						}
					}
					// 3. 切换状态为正常
					isArriveTOP = false;
					isArriveBottom = false;
					isMoved = false;
					preAddWidth = 0;
				}
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (isArriveTOP || isArriveBottom) {
					float nowY = ev.getY();
					// 计算相对按下位置的移动距离
					int deltaY = (int) (nowY - startY);
					// The third case allows either direction when both edges hold, which happens
					// when the content is shorter than the view.
					boolean shouldMove = (isArriveTOP && deltaY > 0) || (isArriveBottom && deltaY < 0) || (isArriveBottom && isArriveTOP);
					if (shouldMove) {
						// Example: pulling up 100 px at the bottom gives deltaY -100 and offset
						// -50, and the row grows by 50.
						int offset = (int) (deltaY * MOVE_FACTOR);
						showRefreshImage(deltaY, offset);
						isMoved = true;
					}
				} else {
					// 移动的瞬间记录当前的y轴值
					startY = ev.getY();
					isArriveTOP = isArriveTop();
					isArriveBottom = isArriveBottom();
				}
				break;
			}
			default:{
				break;
			}
		}
			// The ScrollView receives every event as well, so normal scrolling continues while the
			// rows grow.
			result = super.dispatchTouchEvent(ev);
		}
		return result;
	}
	
	/**
	 * Runs from TimeOutHandler when no onLoadDataEnd came in time; clearing the handler lets the
	 * next release load again.
	 */
	void timeout(){
		if (bottomImage != null) {
			bottomImage.switchtoFailed();
		}
		if (topImage != null) {
			topImage.switchtoFailed();
		}
		Toast.makeText(getContext(), "服务器没有反应！", Toast.LENGTH_SHORT).show();
		timeOutHandler = null;
	}
	
	/**
	 * @return 顶部是否回到了顶部
	 */
	private boolean isArriveTop() {
		boolean isArriveEnd = (getScrollY() == 0 || contentView.getHeight() < getHeight()
				+ getScrollY());
		if (topImage != null) {
			topImage.setArriveEnd(isArriveEnd);
		}
		return isArriveEnd;
	}

	/**
	 * @return 底部是否回到了底部
	 */
	private boolean isArriveBottom() {
		// Example: content 1200 high, view 800, scrollY 400 gives 1200 <= 1200, so the bottom edge
		// is reached.
		boolean isArriveEnd = (contentView.getHeight() <= getHeight()
				+ getScrollY());
		if (bottomImage != null) {
			bottomImage.setArriveEnd(isArriveEnd);
		}
		return isArriveEnd;
	}

	@Override
	public void onLoadDataEnd(boolean isSuccess) {
		// Cancelling here stops a late timeout from turning a finished load back to failed.
		if(timeOutHandler != null){
			timeOutHandler.cancel();
			timeOutHandler = null;
		}
		if (bottomImage != null) {
			if (isSuccess) {
				bottomImage.switchtoSuccess();
			} else {
				bottomImage.switchtoFailed();
			}
		}
		if (topImage != null) {
			if (isSuccess) {
				topImage.switchtoSuccess();
			} else {
				topImage.switchtoFailed();
			}
		}
	}

	@Override
	public void toAppendView() {
		if (bottomImage != null) {
			bottomImage.remove();
		}
		if (topImage != null) {
			topImage.remove();
		}

	}

	@Override
	public void addView(View view) {
		int size = contentView.getChildCount();
		if (bottomImage != null) {
			// Data goes in just before the bottom status row so that row stays last; with 3
			// children, the new view goes in at index 2.
			contentView.addView(view, size - 1);
		} else {
			contentView.addView(view);
		}
	}

	@Override
	public void removeView(View view) {
		contentView.removeView(view);
	}

	@Override
	public void clearDataView() {
		int size = contentView.getChildCount();
		// Only the status rows are kept: with both rows and 5 children, removeViews(1, 3) leaves
		// the first and last child.
		if (topImage != null && bottomImage != null) {
			contentView.removeViews(1, size - 2);
		} else if (topImage != null && bottomImage == null) {
			contentView.removeViews(1, size - 1);
		} else if (topImage == null && bottomImage != null) {
			contentView.removeViews(0, size - 1);
		} else {
			contentView.removeAllViews();
		}
	}
	
	private void restoreUi(){
		// Each row returns to imageBarSize height when the finger lifts.
		if (bottomImage != null) {
			bottomImage.restoreSize();
		}
		if (topImage != null) {
			topImage.restoreSize();
		}
	}

	private void showRefreshImage(int deltaY, int offset) {
		// preAddWidth holds the last applied growth of this pull (0 after a release), so only the
		// difference is passed on: 30 then 45 gives +15.
		int addWidth = Math.abs(offset);
		if (addWidth != preAddWidth) {
			// Only the edge found at touch-down grows, and only when the finger moves away from
			// that edge.
			if (bottomImage != null && isArriveBottom && deltaY < 0) {
				bottomImage.switchtoRefresh(addWidth - preAddWidth);
			}
			if (topImage != null && isArriveTOP && deltaY > 0) {
				topImage.switchtoRefresh(addWidth - preAddWidth);
			}
			preAddWidth = addWidth;
		}
	}
	
}
