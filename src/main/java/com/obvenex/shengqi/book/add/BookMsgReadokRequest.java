/*
 * Sends a list of message ids to the mark-as-read endpoint. The reply is read only as
 * ServerData<Object>, with no specific body type, and caching and the loading dialog are both off.
 */
package com.obvenex.shengqi.book.add;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;

import java.util.ArrayList;

public class BookMsgReadokRequest extends RequestObject{

	private static final String GETURL = "/obvenex/um/setbookreaded.do";		

	public BookMsgReadokRequest(Request<ArrayList<Long>> msgPara,Handler phandler) {
		super(GETURL, msgPara, phandler, new TypeReference<ServerData<Object>>() {
		});
		setUseCach(false);
		setCach(false);
		setShowLoadingDialog(false);
	}
	
}
