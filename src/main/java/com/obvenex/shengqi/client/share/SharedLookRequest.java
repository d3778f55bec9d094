/*
 * Builds the request for one page of a user's shares. It posts to GETURL with the user id as the
 * Request's default value and pageindex/pagesize as data. Both caching flags are off, and the
 * response is parsed as ServerData<ShareInfoItem>.
 */
package com.obvenex.shengqi.client.share;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.gloable.bean.ShareInfoItem;
import com.obvenex.shengqi.tool.request.Request;

import java.util.HashMap;

public class SharedLookRequest extends RequestObject {

	private static final String GETURL = "/obvenex/um/getinvinfo.do";

	public SharedLookRequest(Long userid, Integer pageindex,
			int pageSize, Handler handler) {
		super(GETURL, null, handler,
				new TypeReference<ServerData<ShareInfoItem>>() {
				});
		setCach(false);
		setUseCach(false);
		// 设置参数，参数要放在Request中，然后再setData()
		Request<Long> requestBean = new Request<Long>();
		requestBean.setDefault(userid);
		// A capacity of 2 with load factor 1.0 holds the two parameters without resizing.
		HashMap<String, Object> data = new HashMap<String, Object>(2, 1.0f);
		data.put("pageindex", pageindex);
		data.put("pagesize", pageSize);
		requestBean.setData(data);
		setData(requestBean);

	}

}
