/*
 * Callback that supplies the password screen's settings and handles its submit tap.
 */
package com.obvenex.shengqi.uitool.password;

import com.obvenex.shengqi.tool.request.Result;

public interface IPasswordPanel {

	/**
	 * 在Activity的onCreate方法里被调用，用于初始化Activity
	 */
	PwdGloable getParamsOnCreate();

	Result<?> onSubmit();

}
