/*
 * Wraps a view and stores typed tag data in the FlowItemTag held as that view's tag, under one
 * fixed key, so callers can read it back through getBookTag.
 */
package com.obvenex.shengqi.book.comp.list;

import android.view.View;

import com.obvenex.shengqi.comp.FlowItemTag;

/**
 * 对view做数据附加，数据可以直接传递展示，都走相同的处理路径
 */
public class AppendInfo<T> {

	
	private static String TAGNAME = "book";
	private View mview = null;
	
	public AppendInfo(View view){
		this.mview = view;
	}
	
	public void appendInfo(TagData<T> tdata){
		FlowItemTag tag = init();
		tag.put(TAGNAME,tdata);
		mview.setTag(tag);
	}
	

	/**
	 * 取所展示的行数
	 * @return
	 */
	public Integer getRow(){
		// Needs a FlowItemTag already on the view, as set by appendInfo; otherwise the tag is null
		// here.
		FlowItemTag flowTag = (FlowItemTag) mview.getTag();
		return (Integer)flowTag.getRow();
	}
	
	/**
	 * 初始化控件
	 * @return
	 */
	private FlowItemTag init(){
		// Creates the FlowItemTag lazily; an existing tag is assumed to be a FlowItemTag and is
		// cast as such.
		Object tag = mview.getTag();
		if (tag == null){
			mview.setTag(new FlowItemTag());
		}
		return (FlowItemTag) mview.getTag();
	}
	
	
	/**
	 * 获取tag
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public TagData<T> getBookTag(){
		FlowItemTag tag = (FlowItemTag) mview.getTag();
		return (TagData<T>) tag.get(TAGNAME);
	}

	
}
