package com.obvenex.shengqi.client.regist;

import android.content.Context;

import com.obvenex.shengqi.client.regist.bean.RegistBeanHelper;

/**
 * the interface of the regist service 
 *
 */
public interface IRegistService {
	
	/**
	 * sync the local info of the current user
	 * @param context 
	 */
	public void synlocalinfo(Context context);
	
	/**
	 * whether the active message is valid
	 * @param code
	 */
	boolean isActiveMsgValid(String code);
	
	/**
	 * send the active message for valid phone number
	 * @param phoneNo
	 */
	void sendActiveMsg(String phoneNo);
	
	/**
	 * init the registing time
	 */
	String timeOut();
	
	/**
	 * used when register succe，return the client's two-dimension id
	 * @param phone
	 * @param pwd select the password
	 * @param isChild
	 */
	public String regist(String phone,final String pwd, boolean isChild);
	
	public RegistBeanHelper getRegist();

	/**
	 * reset the registing state flag ,not the qd,and not auto init
	 */
	void refresh();
	
}
