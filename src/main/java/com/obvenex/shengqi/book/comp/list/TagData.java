package com.obvenex.shengqi.book.comp.list;

/**
 * 附加数据对象抽象。
 * 
 *
 */
public abstract class TagData<T> {
	
	
}
