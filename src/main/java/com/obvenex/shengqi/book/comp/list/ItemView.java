/*
 * Base for one list item. The constructor inflates the item view through the subclass, attaches
 * generated tag data, optionally enables long-press deletion, then adds the view to the container
 * at the top or the end. Subclasses supply the view, data binding, tag data, layout params and
 * delete behaviour through the abstract hooks. Because createItem runs inside the constructor,
 * those hooks execute before the subclass's own field initializers. The shown-state and row
 * methods read the FlowItemTag on the view, which createItem attaches only for a non-null item.
 */
package com.obvenex.shengqi.book.comp.list;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.obvenex.shengqi.book.comp.BookTag;
import com.obvenex.shengqi.comp.FlowItemTag;
import com.obvenex.shengqi.uitool.dialog.WaDialog;
import com.obvenex.shengqi.volute.img.WImageLoader;

import java.util.HashMap;
import java.util.List;

/**
 * 对一个Item的抽象类
 */
public abstract class ItemView<T> {
	
	protected Context mContext;
	
	private View currGroup; 
	private Handler delHandler = null;
	private boolean insertTop = false;
	/**
	 * Keyed by BookTag key; isInFilter matches this item when any of the given filter keys is
	 * present.
	 */
	protected HashMap<String,BookTag> filterTags = new HashMap<String,BookTag>();
	protected Object keyObject;

	protected View topView; //top的view是指listview上的抽象，里面可能包含多个同类的内容
	protected WImageLoader mLoader;

	/**
	 * Main constructor; the shorter ones pass no workflow id, and one of them also fixes top to
	 * false.
	 */
	public ItemView(Boolean top,ViewGroup container,T object,Handler dHandler,Boolean showComm,WImageLoader loader,Long workflowid){
		this.mContext = container.getContext();
		this.mLoader = loader;
		this.delHandler = dHandler;
		LayoutInflater flater = LayoutInflater.from(mContext); 
		this.insertTop = top;
		createItem(flater,container,showComm,object,workflowid);
	}
	
	public ItemView(ViewGroup container,T object,Handler dHandler,Boolean showComm,WImageLoader loader){
		this(false,container,object,dHandler,showComm,loader,null);
	}
	
	public ItemView(Boolean top,ViewGroup container,T object,Handler dHandler,Boolean showComm,WImageLoader loader){
		this(top,container,object,dHandler,showComm,loader,null);
	}
	
	/**
	 * 判断是否在该filter中
	 * @return
	 */
	public boolean isInFilter(List<BookTag> filters){
		// Returns on the first match; an empty filter list gives false.
		for(BookTag tag:filters){
			if(filterTags.containsKey(tag.getKey())){
				return true;
			}
		}
		return false;
	}
	
	public Object getKeyObject(){
		return this.keyObject;
	}
	
	public HashMap<String,BookTag> getFilterTags(){
		return this.filterTags;
	}
	
 
	/**
	 * 获取当前的view
	 * @return
	 */
	protected View getView(){
		return currGroup;
	}

	/**
	 * 是否显示在界面
	 * @return
	 */
	public boolean isShown(){
		 FlowItemTag flowTag = (FlowItemTag) currGroup.getTag();
		 return flowTag.isShown();
	}
	
	/**
	 * 设置显示情况
	 * @param isShown
	 */
	public void setShown(boolean isShown){
		FlowItemTag flowTag = (FlowItemTag) currGroup.getTag();
	   		flowTag.setShown(isShown);
	}
	
	/**
	 * 取所展示的行数
	 * @return
	 */
	public Integer getRow(){
		FlowItemTag flowTag = (FlowItemTag) currGroup.getTag();
		return (Integer)flowTag.getRow();
	}
	
	
	/**
	 * 注册点击
	 * 
	 * @param listener
	 */
	protected void regeditItemListener( View.OnClickListener listener){
			currGroup.setOnClickListener(listener);;
	}
	
	/**
	 * 展示一个单独的内容块
	 * 
	 * @param flater
	 * @param container
	 */
	private void createItem(LayoutInflater flater, ViewGroup container,boolean showComm,final T book,Long workflowid) {
		// initItemView must also assign topView when deletion is enabled, since the long-press
		// listener is attached to it.
		currGroup  = initItemView(showComm,book,workflowid);
		final Context context = currGroup.getContext();
		if(book != null){
			new AppendInfo<T>(currGroup)
				.appendInfo(genTagData(book));
			
			// 是否弹出删除
			if(isPopDelDialog() && delHandler != null ){
				// Touches on topView are fed to the detector only to detect a long press;
				// returning false leaves normal touch and click handling in place.
				final GestureDetector gestDetect = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
					@Override
							public void onLongPress(MotionEvent e) {
								popDelDialog(context,book,delHandler);
							}
					});
					topView.setOnTouchListener(new View.OnTouchListener() {
						public boolean onTouch(View v, MotionEvent event) {
							gestDetect.onTouchEvent(event);
							return false;
						}
					});
				
			}
		}
		
		
		// The layout params from the subclass are used only when non-null; otherwise the
		// container's defaults apply.
		ViewGroup.LayoutParams paras = getItemLayoutParas();
		// Top items go to index 0, ahead of existing children; all others are appended.
		if (insertTop ) {
			if (paras != null) {
				container.addView(currGroup, 0, paras);
			} else {
				container.addView(currGroup, 0);
			} 
		} else {
			if (paras != null) {
				container.addView(currGroup, paras);
			} else {
				container.addView(currGroup);
			} 
		}
	
	} 
	
	public void popDelDialog(final Context context,final T book,final Handler callback) {
		// WaDialog is given this handler; any message it delivers triggers deleteBook with the
		// original item and the caller's callback.
		Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				deleteBook(context,book,callback);
			};
		};
		WaDialog.createConfirmDialog(context, handler,getDelTitle(book),"确定", "取消");
	}

	public boolean update(T book) {
		// Rebinds the view, then replaces the attached tag data so that getBookTag returns the new
		// item; the result is always true.
		initData(book);
		new AppendInfo<T>(currGroup).appendInfo(genTagData(book));
		return true;
	}


	protected abstract void initData(T book);
	protected abstract TagData<T> genTagData(T book);
	protected abstract boolean isPopDelDialog();
	
	protected abstract void deleteBook(Context context,T book,Handler callback);
	/**
	 * 获取所展示的标题
	 * @param book
	 * @return
	 */
	protected abstract String getDelTitle(T book);

	
	protected abstract LinearLayout.LayoutParams getItemLayoutParas();
	protected abstract View initItemView(boolean showComm,T book,Long workflowid) ;
	
	
}
