/*
 * An ArrayList that also carries two counters from a message-list reply. total stays null until it
 * is set, and notreadmsg starts at 0. BookMsgQueryRequest uses it as its reply type.
 */
package com.obvenex.shengqi.book.add;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BookMsgList<E> extends ArrayList<E> implements Serializable{

	private static final long serialVersionUID = 1L;

	
	private Integer total;
	
	private Integer notreadmsg=0;

	public BookMsgList() {
		super();
	}

	/**
	 * Copies the given items into the new list; a null list makes the ArrayList constructor throw
	 * NullPointerException.
	 */
	public BookMsgList(List<E> items) {
		super(items);
	}

	/**
	 * 返回消息中的总数
	 * @return
	 */
	public Integer getTotal() {
		return total;
	}

	public void setTotal(Integer total) {
		this.total = total;
	}

	public Integer getNotreadmsg() {
		return notreadmsg;
	}

	public void setNotreadmsg(Integer notreadmsg) {
		this.notreadmsg = notreadmsg;
	}

}
