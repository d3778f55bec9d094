/*
 * Data source for a pull-to-load scroll view, with setup and a request for the next page.
 */
package com.obvenex.shengqi.comp.scroll;

public interface ICustomScollViewAdapter {
	
	public void init(ICustomScrollView theScrollView);
	/**
	 * @return 是否还可以继续加载
	 */
	public boolean nextPage(ICustomScrollView theScrollView);
	
}
