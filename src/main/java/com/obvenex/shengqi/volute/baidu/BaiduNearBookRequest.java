/*
 * Request object for book searches, parsed as BResult<BaiduBook>, with caching off and the loading
 * dialog on until the caller resets it.
 */
package com.obvenex.shengqi.volute.baidu;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;

public class BaiduNearBookRequest extends RequestObject {
	private static final String NAME = "baidu/near/book_";
	private BRequest theBRequest;

	@Override
	public String genName() {
		// Radius 1000 gives baidu/near/book_1000.txt; a null radius gives book_null.txt.
		return NAME + theBRequest.getRadius() + ".txt";
	}

	public BaiduNearBookRequest(String purl, BRequest bRequest, Handler phandler) {
		super(purl, bRequest, phandler,
				new TypeReference<BResult<BaiduBook>>() {
				});
		theBRequest = bRequest;
		this.setUseCach(false);
		this.setShowLoadingDialog(true);
	}
}
