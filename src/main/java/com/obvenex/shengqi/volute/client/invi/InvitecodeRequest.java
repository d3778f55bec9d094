/*
 * Describes the invite-code check: a RequestObject for checkinvitecode.do whose reply is read as
 * ServerData<String>. It also holds three ERR_ codes and the map key KEY_INVCODE, which
 * UserBasicService.addUser uses.
 */
package com.obvenex.shengqi.volute.client.invi;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;

/**
 * 验证邀请码是否合法
 * 下面的ERR_,内容为异常类型
 *
 */
public class InvitecodeRequest  extends RequestObject {
	public final static int ERR_NOTEXIST  = 10;
	public final static int ERR_OUTDATE  = 11;
	public final static int ERR_BADFORMAT = 12;
	private final static String GETURL = "/obvenex/um/checkinvitecode.do";
	
	public static final String KEY_INVCODE = "invitecode";
	
	public InvitecodeRequest(){
		super(GETURL,null,null,new TypeReference<ServerData<String>>(){});
		setCach(false);
	}
}
