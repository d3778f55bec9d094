/*
 * Builds the request that sends a UserBooks entry to the delete-book endpoint and reads the reply
 * as ServerData<UserBooks>, with both cache flags cleared after super so the base-class defaults
 * are overridden.
 */
package com.obvenex.shengqi.book.add;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.book.model.UserBooks;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;

public class BookDelRequest extends RequestObject{

	private static final String GETURL = "/obvenex/um/delbook.do";
	/**
	 * 删除图书的请求对象
	 * 
	 * @param book
	 * @param phandler
	 */
	public BookDelRequest(Request<UserBooks> book,Handler phandler) {
		super(GETURL, book, phandler, new TypeReference<ServerData<UserBooks>>() {
		});
		setUseCach(false);
		setCach(false);
	}

}
