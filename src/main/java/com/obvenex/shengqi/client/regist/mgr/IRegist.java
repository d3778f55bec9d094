/*
 * The type for chain step classes; both shown base classes leave updateState empty.
 */
package com.obvenex.shengqi.client.regist.mgr;

/**
 * 功能:注册接口，所有需要注册上的都应该实现 <br>
 * 
 */
public interface IRegist {
	public void updateState();
}
