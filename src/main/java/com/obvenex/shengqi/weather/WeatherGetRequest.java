/*
 * Request for the weather endpoint path. Its response is parsed as ServerData wrapping a
 * WeaObject, and caching is turned off.
 */
package com.obvenex.shengqi.weather;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;

public class WeatherGetRequest extends RequestObject {
	private static final String GETURL = "/obvenex/um/getweather.do";

	public WeatherGetRequest() {
		super(GETURL, null, null, new TypeReference<ServerData<WeaObject>>() {
		});
		this.setCach(false);
	}

}
