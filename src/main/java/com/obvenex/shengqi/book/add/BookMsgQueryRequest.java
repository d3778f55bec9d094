/*
 * Builds a paged query for the user's book messages, read back as
 * ServerData<BookMsgList<BookMessage>>. The status argument picks the endpoint, and next() moves
 * the same payload on to its following page.
 */
package com.obvenex.shengqi.book.add;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.book.model.BookMessage;
import com.obvenex.shengqi.book.model.BookMessageParameter;
import com.obvenex.shengqi.book.model.IStatus;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;

/**
 * 请求图书消息的对象
 *
 */
public class BookMsgQueryRequest extends RequestObject{

	private static final String GETURL = "/obvenex/um/mybookmsg.do";		

	public BookMsgQueryRequest(Request<BookMessageParameter> msgPara,Handler phandler,int status) {
		super(GETURL, msgPara, phandler, new TypeReference<ServerData<BookMsgList<BookMessage>>>() {
		});
		// 按消息状态选择进行中或历史消息的接口
		switch (status) {
		case IStatus.ST_NOT_FINISHED :
			this.setShortUrl("/obvenex/um/mybookmsgdoing.do");
			break;
		case IStatus.ST_FINISHED :
			this.setShortUrl("/obvenex/um/mybookhismsg.do");
			break;
		}
		
		setUseCach(false);
		setCach(false);
		setShowLoadingDialog(true);
	}

	/**
	 * Casts getData() back to Request<BookMessageParameter>. The cast holds only because the
	 * constructor passed that type to super, and nextPage changes that same payload object.
	 */
	public void next(){
		@SuppressWarnings("unchecked")
		Request<BookMessageParameter> paras = (Request<BookMessageParameter>) this.getData();
		paras.nextPage();
	}
}
