/*
 * Defines the numeric result codes used across the app. A static SparseArray, filled once when the
 * class loads, maps some of them to Chinese messages shown to the user.
 */
package com.obvenex.shengqi.util;

import android.util.SparseArray;

/**
 * 错误码
 * @ClassName: ErrorCode 
 */
public class ErrorCode {

	//网络异常
	public static final int NETWORK_ERROR=1000;
	//客户端数据错误
	public static final int DATA_ERROR=1002;
	//成功添加客户端
	public static final int ADD_CLIENT_SUCCESS=1001;
	//正常成功执行
	public static final int OK=0;
	//今日已经提交
	public static final int ERROR_MATH_SUBMMITED=100;
	//用户已经存在
	public static final int ERROR_USEREXIST=10;
	//邀请码不存在
	public static final int ERROR_INVITECODE_NOTFOUND=12;
	//班级已经存在
	public static final int ERROR_CLASS_HASADDED=310;
	//未知错误
	public static final int ERROR_UNKNOWN=300;
	//用户不存在
	public static final int ERROR_USERNOTFOUND=14;
	//邀请码过期
	public static final int ERROR_INVITECODE_OUTDATE=13;
	//邀请码只能使用一次
	public static final int ERROR_INVITECODE_ONLYONE=15;
	//学生状态过期
	public static final int ERROR_STATUS=111;
	
	/**
	 * OK, ADD_CLIENT_SUCCESS and ERROR_STATUS have no entry here, so getMsg returns the
	 * unknown-error text for them.
	 */
	private static SparseArray< String> msg=new SparseArray<String>();
	static {
		msg.put(NETWORK_ERROR, "网络异常，请检查网络是否打开");
		msg.put(DATA_ERROR, "数据格式错误");
		msg.put(ERROR_UNKNOWN, "未知错误");
		msg.put(ERROR_USEREXIST, "您已注册，成功获得您的信息");
		msg.put(ERROR_INVITECODE_NOTFOUND, "邀请码不存在");
		msg.put(ERROR_INVITECODE_OUTDATE, "邀请码过期");
		msg.put(ERROR_USERNOTFOUND, "用户不存在");
		msg.put(ERROR_INVITECODE_ONLYONE, "已经使用了邀请码");
		msg.put(ERROR_CLASS_HASADDED, "已经存在该班级");
		msg.put(ERROR_MATH_SUBMMITED, "今日成绩已提交");
	}
	
	
	/**
	 * A code with no entry returns the ERROR_UNKNOWN message instead of null. For example,
	 * getMsg(111) and getMsg(0) both give "未知错误".
	 */
	public static String getMsg(int errorcode){
		String re=msg.get(errorcode);
		return re==null?msg.get(ERROR_UNKNOWN):re;
	}
	
	
	
}
