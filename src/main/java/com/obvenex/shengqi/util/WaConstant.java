/*
 * Holds app-wide settings: the server address, handler message codes, an activity request code,
 * app identifiers and the storage root. Most fields are static and can be changed at run time,
 * while HOST_URL and SDCARD_ROOT are computed once when the class initializes.
 */
package com.obvenex.shengqi.util;

import android.os.Environment;

/**
 * 
 * 应用配置
 * 
 */
public class WaConstant {

	public static int localVersion = 0;

	public static int serverVersion = 0;

	public static String FILE_ROOT_DIRS = "";

	public static String HOST = "www.service.example";

	public static int HOST_PORT = 8080;
	/**
	 * Built once at class initialization, so changing HOST or HOST_PORT later does not update this
	 * URL.
	 */
	public static String HOST_URL = "http://" + HOST + ":" + HOST_PORT;

	public static final int MY_FACE_SIZE = 21504;
	public static final String MY_APP_LOG = "AAAAAAA";
	// 我-成绩-提交中
	public static final int HANDLE_WHAT_MATH_SUBMIT = 2001;
	public static final int HANDLE_ADDCONCERN_SUCCESS = 2003;
	public static final int HANDLE_WHAT_MATH_SUBMIT_FAILED = 2002;
	public static final int HANDLE_SELECTSCHOOL = 2004;

	public static String INVIDE_FORCED_DATE = "2016-2-28";
	public static String APP_IDENFY = "student";

	/** 应用名称 */
	public static String APP_NAME = "天天口算";

	// /////QQ start/////
	public static String QQAppId = "YOUR_QQ_APP_ID";
	// /////QQ end/////

	/**
	 * 启动其他activity的requestCode
	 */
	public static final int ACTIVITY_FOR_RESULT_CODE = 3100;

	public static final String IS_ADDCLIENT = "isAddClient";
	// 动态获取今天是否答题
	// 已经提交的
	public static final int TODAY_ANSWERED = 2020;
	// 还没有提交的
	public static final int TODAY_NOT_ANSWERED = 2021;
	// 已经失效的
	public static final int TODAY_NOT_SUBMIT = 2022;
	// 未知的，网络异常等，导致的未知请求结果
	public static final int TODAY_UNKNOWN_ANSWERED = 2023;

	public static final String qqAppId = "YOUR_OTHER_QQ_APP_ID";

	/**
	 * Resolved through Environment when the class initializes, which happens on first use of a
	 * field that is not a compile-time constant, such as HOST.
	 */
	public static final String SDCARD_ROOT = Environment
			.getExternalStorageDirectory().getAbsolutePath();

}
