/*
 * Describes the sign-up call to adduser.do, whose reply is read as Result<ClientInfoBack>.
 * UserBasicService.addUser fills it with mobile, longitude, latitude and an optional invite code,
 * then sends it.
 */
package com.obvenex.shengqi.volute.client.req;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.gloable.bean.ClientInfoBack;
import com.obvenex.shengqi.tool.request.Result;

/**
 * server url:mobile={1}&longitude={2}&latitude={3}
 * 增加用户
 *
 */
public class AddUserRequest extends RequestObject{
	private final static String GETURL = "/obvenex/um/adduser.do";
	
	
	public AddUserRequest(){
		super(GETURL,null,null,new TypeReference<Result<ClientInfoBack>>(){});
		setCach(false);
	}
}
