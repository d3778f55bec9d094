/*
 * Builds the school-change request for modusersch.do. It sends schIndex, schoolid and the current
 * user id in one map as the default value. The reply is parsed as Result of String, a loading
 * dialog is shown and both cache flags are off.
 */
package com.obvenex.shengqi.comm;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.tool.request.Result;

import java.util.HashMap;
import java.util.Map;

public class SchoolChangeRequest extends RequestObject {
	
	private final static String GETURL = "/obvenex/um/modusersch.do";
	
	public SchoolChangeRequest(Integer schIndex,Integer schoolid ,Handler handler) {
		super(GETURL, null, handler, new TypeReference<Result<String>>(){});
		setShowLoadingDialog(true);
		setCach(false);
		setUseCach(false);
		Map<String,Object> newMap=  new HashMap<String, Object>();
		newMap.put("schIndex", schIndex);
		newMap.put("schoolid", schoolid);
		newMap.put("userid", ClientManger.getInstance().getUserId());
		Request<Object> requestBean = new Request<Object>();
		requestBean.setDefault(newMap);
		setData(requestBean);
	}

}
