/*
 * Operations a pull-to-load scroll view gives its adapter: managing data rows and reporting when a
 * load has ended.
 */
package com.obvenex.shengqi.comp.scroll;

import android.view.View;
import android.view.ViewGroup;

public interface ICustomScrollView {

	public void onLoadDataEnd(boolean isSuccess);
	
	public void toAppendView();
	
	public void addView(View theView);
	
	public void removeView(View theView);
	
	public void clearDataView();
	public void setScrollAdapter(ICustomScollViewAdapter adapter);
	public ViewGroup getContent();
}
