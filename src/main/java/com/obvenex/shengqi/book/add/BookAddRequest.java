/*
 * Builds the request that sends a Books record to the add-book endpoint and reads the reply as
 * ServerData<UserBooks>.
 */
package com.obvenex.shengqi.book.add;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.book.model.Books;
import com.obvenex.shengqi.book.model.UserBooks;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;

public class BookAddRequest extends RequestObject{

	private static final String GETURL = "/obvenex/um/addbook.do";
	/**
	 * 添加图书的请求对象
	 * 
	 * @param book
	 * @param phandler
	 */
	public BookAddRequest(Request<Books> book,Handler phandler) {
		super(GETURL, book, phandler, new TypeReference<ServerData<UserBooks>>() {
		});
		// Both cache flags are cleared after super has run, so they override whatever the base
		// constructor set for this request.
		setUseCach(false);
		setCach(false);
	}

}
