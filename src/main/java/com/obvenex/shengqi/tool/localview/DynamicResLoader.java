/*
 * Creates one shared instance lazily; getInstance is synchronized so that two threads cannot each
 * create one.
 */
package com.obvenex.shengqi.tool.localview;

/**
 * 本地界面资源加载器, 全局一个实例
 */
public class DynamicResLoader {

	private static DynamicResLoader instance = null;

	private DynamicResLoader() {
	}

	public static synchronized DynamicResLoader getInstance() {
		if (instance == null)
			instance = new DynamicResLoader();
		return instance;
	}
}
