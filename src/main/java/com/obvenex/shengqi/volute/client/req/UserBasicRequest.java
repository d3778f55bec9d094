/*
 * Describes the call to getuser.do that re-reads a user's current data, read back as
 * Result<ClientInfoBack>. UserBasicService.request builds and sends it.
 */
package com.obvenex.shengqi.volute.client.req;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.gloable.bean.ClientInfoBack;
import com.obvenex.shengqi.tool.request.Result;

/**
 * 获取用户即时数据(如关注等)
 *
 */
public class UserBasicRequest  extends RequestObject{
	private final static String GETURL = "/obvenex/um/getuser.do";
	
	public UserBasicRequest(){
		super(GETURL,null,null,new TypeReference<Result<ClientInfoBack>>(){});
		setCach(false);
	}
}
