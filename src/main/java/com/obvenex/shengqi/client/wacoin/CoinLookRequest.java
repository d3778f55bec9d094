/*
 * Builds a request to the coin-log endpoint for the signed-in user. The user id goes in as the
 * default value, next to an empty data map. The reply is parsed as ServerData of String, and both
 * cache flags are off.
 */
package com.obvenex.shengqi.client.wacoin;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;

import java.util.HashMap;

public class CoinLookRequest extends RequestObject{

	private final static String GETURL = "/obvenex/um/getcoinlog.do";
	public CoinLookRequest(Handler handler) {
		super(GETURL, null, handler, new TypeReference<ServerData<String>>(){});
		setCach(false);
		setUseCach(false);
		Request<Long> requestBean = new Request<Long>();
		requestBean.setDefault(ClientManger.getInstance().getUserId());

		HashMap<String, Object> data = new HashMap<String, Object>(0);
		requestBean.setData(data);

		setData(requestBean);
	}

}
