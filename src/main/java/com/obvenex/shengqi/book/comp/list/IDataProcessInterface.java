/*
 * Transforms one data item and returns the result.
 */
package com.obvenex.shengqi.book.comp.list;

/**
 * BookTag过滤提供接口。
 *
 */
public interface IDataProcessInterface<T> {

	public T process(T data);
	
}
