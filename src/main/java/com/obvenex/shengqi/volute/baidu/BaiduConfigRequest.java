/*
 * Loads the search config with an empty Request payload, and the reply is parsed as
 * ServerData<BaiduConfig> for the handler in AbstractBaiduQueryService.
 */
package com.obvenex.shengqi.volute.baidu;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;

public class BaiduConfigRequest extends RequestObject {
	private static final int DEFAULT_EXIST_DAYS = 365;
	private static final String URL="/obvenex/um/getbaiduconfig.do";
	public BaiduConfigRequest(Handler phandler) {
		super("/obvenex/um/getbaiduconfig.do", new Request<>(),
				phandler, new TypeReference<ServerData<BaiduConfig>>() {});
		// The request both stores and uses its cache, with an expiry of DEFAULT_EXIST_DAYS, 365.
		setCach(true);
		setUseCach(true);
		setOutDateDay(DEFAULT_EXIST_DAYS);
	}

}
