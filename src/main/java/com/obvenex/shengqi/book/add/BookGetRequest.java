/*
 * Builds the request for one book's details: a Books payload goes to the detail endpoint and the
 * reply is read as ServerData<BookDetail>.
 */
package com.obvenex.shengqi.book.add;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.book.model.BookDetail;
import com.obvenex.shengqi.book.model.Books;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;

public class BookGetRequest extends RequestObject{

	private static final String GETURL = "/obvenex/um/bookdetail.do";
	/**
	 * 获取图书详情的请求对象
	 * 
	 * @param book
	 * @param phandler
	 */
	public BookGetRequest(Request<Books> book,Handler phandler) {
		super(GETURL, book, phandler, new TypeReference<ServerData<BookDetail>>() {
		});
		setUseCach(false);
		setCach(false);
		// These three setters run after super, so for this request they override the base-class
		// defaults: caching is off and the loading-dialog flag is on.
		setShowLoadingDialog(true);
	}

}
