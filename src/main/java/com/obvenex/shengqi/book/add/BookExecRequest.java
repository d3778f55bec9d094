/*
 * Wraps a WorkFlowParameter in the request for the book-lending workflow endpoint and reads the
 * reply as ServerData<BookMessage>; BookExecService builds every workflow step through it.
 */
package com.obvenex.shengqi.book.add;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.book.model.BookMessage;
import com.obvenex.shengqi.book.model.WorkFlowParameter;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;

public class BookExecRequest extends RequestObject{

	private static final String GETURL = "/obvenex/um/execbook.do";
	/**
	 * 执行图书交易流程的请求对象
	 * 
	 * @param req
	 * @param phandler
	 */
	public BookExecRequest(Request<WorkFlowParameter> req,Handler phandler) {
		super(GETURL, req, phandler, new TypeReference<ServerData<BookMessage>>() {
		});
		setUseCach(false);
		setCach(false);
		// Unlike the add and delete requests, this one also turns on the loading-dialog flag.
		setShowLoadingDialog(true);
	}

}
