/*
 * Request object bound to the registchancel.do path whose reply is read as Result<String>; the
 * constructor also calls setCach(false).
 */
package com.obvenex.shengqi.data.para;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.tool.request.Result;

public class ModifyChannelidRequest extends RequestObject {
	private static final String GETURL="/obvenex/um/registchancel.do";
	public ModifyChannelidRequest()
	{
		super(GETURL,null,null,new TypeReference<Result<String>>(){});
		setCach(false);
	}
	

	

}
