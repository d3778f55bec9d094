/*
 * Builds the query for a book's borrowing price: the ISBN travels in a Request<Long>, the reply is
 * read as ServerData<GoldenRuleItem>, and caching is switched off.
 */
package com.obvenex.shengqi.book.add;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.book.model.GoldenRuleItem;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;

public class BookBorrowPriceRequest extends RequestObject {

	private static final String GETURL = "/obvenex/um/getbookcoin.do";

	/**
	 * 查询图书借阅价格的请求对象
	 * 
	 * @param isbnData
	 * @param phandler
	 */
	public BookBorrowPriceRequest(Request<Long> isbnData,Handler phandler) {
		super(GETURL, isbnData, phandler,
				new TypeReference<ServerData<GoldenRuleItem>>() {
				});
		// The caller's Request object is changed in place, and it is the same object handed to
		// super, so the payload carries the current client's token.
		isbnData.setToaken(ClientManger.getInstance().getClient().getToaken());
		setUseCach(false);
		setCach(false);
	}

}
