/*
 * Builds the zone request for one city at getzone.do. The city id goes in as the default value,
 * the reply is parsed as ServerData of ZoneItem, and both cache flags are off.
 */
package com.obvenex.shengqi.comm;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.client.regist.bean.ZoneItem;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;

public class SchoolLookRequest extends RequestObject {
	
	private final static String GETURL = "/obvenex/um/getzone.do";
	
	public SchoolLookRequest(Integer cityid,Handler handler) {
		super(GETURL, null, handler, new TypeReference<ServerData<ZoneItem>>(){});
		setCach(false);
		setUseCach(false);
		Request<Integer> requestBean = new Request<Integer>();
		requestBean.setDefault(cityid);
		setData(requestBean);
	}

}
