/*
 * Request object for one book fetched by id, parsed as BResult<BaiduBook>, with caching turned
 * off.
 */
package com.obvenex.shengqi.volute.baidu;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;

public class BaiduBookGetRequest extends RequestObject {
	private static final String NAME = "baidu/get/book_";
	private BRequest theBRequest;
	@Override
	public String genName() {
		// For id 42 this gives baidu/get/book_42.txt; a null id gives book_null.txt.
		return NAME+theBRequest.getId()+".txt";
	}

	public BaiduBookGetRequest(String purl, BRequest bRequest, Handler phandler) {
		super(purl, bRequest,  phandler,new TypeReference<BResult<BaiduBook>>() {});
		theBRequest=bRequest;
		setUseCach(false);
	}
}
