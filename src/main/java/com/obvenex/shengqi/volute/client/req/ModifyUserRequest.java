/*
 * Describes the user-update call to moduser.do, read back as Result<Object>.
 * UserBasicService.update fills it with the changed fields plus userid and sends it.
 */
package com.obvenex.shengqi.volute.client.req;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.Result;

/**
 * 修改用户信息
 *
 */
public class ModifyUserRequest  extends RequestObject{
	private final static String GETURL = "/obvenex/um/moduser.do";
	
	public ModifyUserRequest(){
		super(GETURL,null,null,new TypeReference<Result<Object>>(){});
		setCach(false);
	}
}
