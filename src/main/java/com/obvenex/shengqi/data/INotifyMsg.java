/*
 * Names the action and extra keys for a book-message broadcast carrying a title, description and
 * custom content.
 */
package com.obvenex.shengqi.data;

public interface INotifyMsg {
	public static final String NOTIFY_ACTION="BOOK_MSG_ACTION";
	public static final String KEY_TITLE="title";
	public static final String KEY_DESCRIPTION="description";
	public static final String KEY_CUSTOM="customContentString";
}
