/*
 * Declares a token getter and a user id getter, plus two string constants.
 */
package com.obvenex.shengqi.volute.client;

public interface IClient {

	String KEY_RESULT_VIEW = "obvenex.client.result.view";
	
	public String getToaken();

	Long geUserid();
	
	/**
	 * 表示没有初始化的TOKEN值
	 */
	String DEFTOAKEN = "BpdC+dMEouwg3F9vnteIh0g4a356iC8/";
}
