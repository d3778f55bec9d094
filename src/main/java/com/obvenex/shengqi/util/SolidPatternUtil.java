package com.obvenex.shengqi.util;

import java.util.regex.Pattern;

public class SolidPatternUtil {

	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");

	/**
	 * True for an 11-digit mainland mobile number, e.g. 13812345678.
	 */
	public static boolean isPhoneNumberValid(String number) {
		return number != null && MOBILE.matcher(number).matches();
	}
}
