/*
 * Describes the call that fetches the user's invite code from getinvitecode.do, read as
 * ServerData<String>. Unlike the other request classes here, it takes its Handler in the
 * constructor and also turns off setUseCach.
 */
package com.obvenex.shengqi.volute.client.req;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;

/**
 * 该请求为联网请求
 *	/obvenex/um/getinvitecode.do 
 * 获得用户的邀请码
 */
public class InviteCodeGetRequest extends RequestObject{
	private final static String GETURL = "/obvenex/um/getinvitecode.do";
	public InviteCodeGetRequest(Handler handler) {
		super(GETURL,null,handler,new TypeReference<ServerData<String>>(){});
		setCach(false);
		//不使用缓存
		setUseCach(false);
	}
}
