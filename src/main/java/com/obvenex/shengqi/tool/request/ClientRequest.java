package com.obvenex.shengqi.tool.request;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.HttpClientHelper;
import com.obvenex.shengqi.data.NotInitException;
import com.obvenex.shengqi.util.WaConstant;

/**
 * Blocking calls to the server that hand back the reply text, or null on any failure. The URL
 * ("/obvenex/...") is put after the server address of the data service.
 */
public class ClientRequest {

	private static final TypeReference<String> RAW = new TypeReference<String>() {
	};

	private static String fullUrl(String url) {
		String host;
		try {
			host = DataServiceHome.getService().getServerUrl();
		} catch (NotInitException e) {
			host = WaConstant.HOST_URL;
		}
		return host + url;
	}

	private static String text(com.obvenex.shengqi.data.Result<String> res) {
		if (res == null || res.getResult() != 0) {
			return null;
		}
		return res.getResponse();
	}

	public static String post(String url) {
		return post(url, null);
	}

	public static String post(String url, Request<?> body) {
		return text(new HttpClientHelper().postJson(fullUrl(url), body, RAW));
	}

	public static String get(String url, String param) {
		String dataurl = fullUrl(url);
		if (param != null && !param.isEmpty()) {
			dataurl = dataurl + "?" + param;
		}
		return text(new HttpClientHelper().exe_get(dataurl, RAW));
	}
}
