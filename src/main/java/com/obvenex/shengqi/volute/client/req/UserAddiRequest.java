/*
 * Describes the call to getuseradd.do for a user's additional info, read as
 * Result<ClientAditionInfo>. UserAddiService builds its userid payload and sends it.
 */
package com.obvenex.shengqi.volute.client.req;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.gloable.bean.ClientAditionInfo;
import com.obvenex.shengqi.tool.request.Result;

/**
 * 联网访问用户附加内容
 *
 */
public class UserAddiRequest extends RequestObject{
	private final static String GETURL = "/obvenex/um/getuseradd.do";
	
	public UserAddiRequest() {
		super(GETURL,null,null,new TypeReference<Result<ClientAditionInfo>>(){});
		setCach(false);
	}
}
