/*
 * Contract with one method for loading data asynchronously.
 */
package com.obvenex.shengqi.client.regist.mgr;

public interface IMainThreadPost {
	public void asyLoadData();
}
