/*
 * Sets up the action area of a message's detail view for the message's current status.
 */
package com.obvenex.shengqi.book.msg.flow;

import android.view.ViewGroup;

import com.obvenex.shengqi.book.model.BookMessage;
import com.obvenex.shengqi.book.msg.BookMsgViewHelper;

public interface IBookWorkFlow {
    
	public void initActionView(ViewGroup viewGroup, BookMessage bookMessage,BookMsgViewHelper helper);
}
