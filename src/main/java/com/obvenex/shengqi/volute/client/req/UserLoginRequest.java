/*
 * Describes the login call to trylogin.do, whose reply is read as Result<ClientInfoBack>.
 * UserBasicService.login fills it with the mobile number, position and toaken, then sends it.
 */
package com.obvenex.shengqi.volute.client.req;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.gloable.bean.ClientInfoBack;
import com.obvenex.shengqi.tool.request.Result;

/**
 * server url:mobile={1}&longitude={2}&latitude={3}
 * 尝试用户登陆 
 *
 */
public class UserLoginRequest extends RequestObject{
	private final static String GETURL = "/obvenex/um/trylogin.do";
	
	public UserLoginRequest(){
		super(GETURL,null,null,new TypeReference<Result<ClientInfoBack>>(){});
		setCach(false);
	}
}
