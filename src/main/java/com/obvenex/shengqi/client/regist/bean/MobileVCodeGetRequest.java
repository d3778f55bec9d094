/*
 * Builds the RequestObject for the verification-code endpoint with a null second argument, the
 * caller's handler and a Result<String> reply type, then turns caching off.
 */
package com.obvenex.shengqi.client.regist.bean;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.tool.request.Result;

public class MobileVCodeGetRequest extends RequestObject{
	private static final String GETURL = "/obvenex/um/getvicode.do";
	
	public MobileVCodeGetRequest(Handler handler) {
		super(GETURL, null, handler, new TypeReference<Result<String>>(){});
		super.setCach(false);
	}
	
}
