package com.obvenex.shengqi.book.douban;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;

public class BookGetRequest extends RequestObject {
	private static final String GETURL = "https://api.douban.com/v2/book/isbn/";

	public BookGetRequest(String isbnstr) {
		// The ISBN is appended to the path, and the JSON reply is parsed as DoubanBook.
		super(GETURL + isbnstr, null, null, new TypeReference<DoubanBook>(){});
		this.setHttpTypeGet();
		this.setCach(false);
	}
}
