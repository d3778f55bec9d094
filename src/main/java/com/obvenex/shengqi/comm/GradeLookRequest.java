/*
 * Builds the request for a school's grade list at getgradelist.do. The school id goes in a
 * one-entry map as the default value, and the reply is parsed as Result of GradeItem. loadGrades
 * in SchoolDataService sends it, with a loading dialog shown.
 */
package com.obvenex.shengqi.comm;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.client.regist.bean.GradeItem;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.tool.request.Result;

import java.util.HashMap;
import java.util.Map;

public class GradeLookRequest extends RequestObject {
	
	private final static String GETURL = "/obvenex/um/getgradelist.do";
	private static final int OUTDATE = 1;
	public GradeLookRequest(Integer schoolid,Handler handler) {
		super(GETURL, null, handler, new TypeReference<Result<GradeItem>>(){});
		setCach(false);
		setUseCach(false);
		setShowLoadingDialog(true);
		Request<Map<String,Integer>> requestBean = new Request<Map<String,Integer>>();
		Map<String,Integer> def = new HashMap<String, Integer>(1,1.0f);
		def.put("schoolid", schoolid);
		requestBean.setDefault(def);
		setData(requestBean);
	}

}
