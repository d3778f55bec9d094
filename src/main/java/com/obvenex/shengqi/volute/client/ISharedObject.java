/*
 * Declares one method, newInstance, which returns another ISharedObject.
 */
package com.obvenex.shengqi.volute.client;

/**
 * 本地对象的接口，表示可以支持从本地对象中创建新对象
 */
public interface ISharedObject {
	public ISharedObject newInstance();
}
