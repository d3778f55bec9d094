/*
 * Contract for a list view of items of type T, built around a replaceable ObvenexViewAdapter.
 * Items can be added at either end and the list cleared or reloaded, while BookTag lists drive its
 * top section and filter layout.
 */
package com.obvenex.shengqi.book.comp.list;

import android.view.View;

import com.obvenex.shengqi.book.comp.BookListViewAdapter;
import com.obvenex.shengqi.book.comp.BookTag;

import java.util.List;

/**
 * wacoo标指的帐号一般展示接口
 */
public interface IObvenexListView<T> {

	public void addBookTag(T  bookTag);
	public void reload();
	public void addFirst(T data);
	public void setAdapter(ObvenexViewAdapter<T> adapter);
	public void clearall();
	public void initdata();
	public void setTopTags(List<BookTag> tags);
	public ObvenexViewAdapter<T> getAdapter();

	/**
	 * 注册点击监听，仅通知使用
	 * @param itemListener
	 */
	public void registItemClick(View.OnClickListener itemListener);
	
	/**
	 * 加载过滤部分的页面
	 */
	public void filterLayout(List<BookTag> currFilters,BookListViewAdapter adapter);
	
	
	
}
