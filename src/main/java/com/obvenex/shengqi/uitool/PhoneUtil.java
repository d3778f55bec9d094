package com.obvenex.shengqi.uitool;

public class PhoneUtil {

	/**
	 * 手机号: 11 digits starting with 13 to 19.
	 */
	public static boolean isMobileNO(String phone) {
		return phone.matches("1[3-9]\\d{9}");
	}
}
