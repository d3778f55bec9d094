package com.obvenex.shengqi.client.regist;

/**
 * interface for valid phone number
 *
 */
public interface IPhoneMsgValid {
	/**
	 * judge the validity of the phone number
	 * @param phone
	 */
	int valid(String phone);
}
