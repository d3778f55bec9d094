/*
 * Shared by the book-list tabs, each of which reloads its list through refresh.
 */
package com.obvenex.shengqi.book;

/**
 * 书籍列表的接口，共不同视图公用本接口
 */
public interface IBookListAdapter {
	public void refresh(); 
}
