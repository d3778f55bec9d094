package com.obvenex.shengqi.volute.update;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;

/**
 * 服务器版本信息文件的请求对象<br>
 */
public class NewVersionRequest extends RequestObject {
	private static final String GETURL = "/obvenex/data/";
	public NewVersionRequest(final String svrFilename) {
		// For example, "ver.json" gives the path "/obvenex/data/ver.json", placed under the server
		// URL by initUrl. Caching is off so every check fetches a fresh copy.
		super(GETURL + svrFilename, null, null, new TypeReference<ApplicationVersion>() {});
		setCach(false);
	}
	
}
