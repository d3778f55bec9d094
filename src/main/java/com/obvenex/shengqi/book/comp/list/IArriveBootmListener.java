package com.obvenex.shengqi.book.comp.list;

/**
 * 作为view的代理到来
 *
 */
public interface IArriveBootmListener {

	/**
	 * 通知到来
	 */
	public boolean notifyArriveBottom();
	
}
