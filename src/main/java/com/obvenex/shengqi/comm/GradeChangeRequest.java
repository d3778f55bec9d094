/*
 * Builds the grade-change request for the moduserclasst endpoint, with the reply parsed as Result
 * of String. SchoolDataService.updateGrade creates it and hands it to the data service.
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

public class GradeChangeRequest extends RequestObject {
	
	private final static String GETURL = "/obvenex/um/moduserclasst.do";
	
	/**
	 * Sends the user's grade change, with the current user id added and a loading dialog shown.
	 */
	public GradeChangeRequest(Integer nameid,Integer classno, Integer studyno, Handler handler) {
		super(GETURL, null, handler, new TypeReference<Result<String>>(){});
		setCach(false);
		setUseCach(false);
		setShowLoadingDialog(true);
		// Capacity 5 with load factor 1.0 holds the four entries without a resize.
		Map<String,Object> map = new HashMap<String, Object>(5,1.0f);
		map.put("nameid", nameid);
		map.put("classno", classno);
		map.put("studyno", studyno);
		// The user id is read when the request is built, not when it is sent.
		map.put("userid", ClientManger.getInstance().getUserId());
		Request<Map<String,Object>> requestBean = new Request<Map<String,Object>>();
		requestBean.setDefault(map);
		setData(requestBean);
	}

}
