/*
 * Builds the request for one city's data from the getcity endpoint. The city id goes in as the
 * default value, the reply is parsed as ServerData of City, and both cache flags are off.
 */
package com.obvenex.shengqi.comm;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.gloable.bean.City;
import com.obvenex.shengqi.tool.request.Request;

public class CityGetRequest extends RequestObject {
	
	private final static String GETURL = "/obvenex/um/getcity.do";
	
	public CityGetRequest(Integer cityid, Handler handler) {
		super(GETURL, null, handler, new TypeReference<ServerData<City>>(){});
		setCach(false);
		setUseCach(false);
		Request<Object> requestBean = new Request<Object>();
		requestBean.setDefault(cityid);
		setData(requestBean);
	}

}
