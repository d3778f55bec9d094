/*
 * Scroll-view adapter that starts a nearby search from the app's current position, receives each
 * page through its NearbHandler and appends it. It asks the service for the next page when the
 * view scrolls on. init must run before any query, because it sets the context and the handler
 * that the service is built with.
 */
package com.obvenex.shengqi.nearby;

import android.content.Context;
import android.view.LayoutInflater;

import com.obvenex.shengqi.comp.scroll.ICustomScollViewAdapter;
import com.obvenex.shengqi.comp.scroll.ICustomScrollView;
import com.obvenex.shengqi.data.IObvenexApp;
import com.obvenex.shengqi.data.ObvenexApplicationHolder;
import com.obvenex.shengqi.gloable.bean.Position;

import java.io.Serializable;
import java.util.List;

/**
 * 附近的人列表适配器，条目视图尚未实现
 */
public class NearbyAdapter implements ICustomScollViewAdapter ,Serializable{
	private static final long serialVersionUID = 1L;
	 transient Context theContext=null;
	protected  transient  ICustomScrollView myScrollView=null;
	 protected  BaiduNearbyService nearService=null; 
	protected  BResult<UserObject> firstData=null;
	protected  NearbHandler nearbyHandler;

	public void queryfromserver(int radius) {
		queryfromserver(radius, 0, true);
	}

	public void queryfromserver(int radius,int pageindex,boolean clearOld) {
		IObvenexApp app=ObvenexApplicationHolder.getInstance().getApplication();
		Position loaction=app.getLoactionService().getPosition();
		// Without a known position nothing is requested and the view is left untouched.
		if(loaction!=null){
			String lati=String.valueOf(loaction.getLatitude());
		    String lonti=String.valueOf(loaction.getLongitude());
			BRequest nearReq=new BRequest();
			nearReq.setLocation(lati, lonti);
			nearReq.setRadius(radius);
			nearReq.setPage_index(pageindex);
			nearService=new BaiduNearbyService(theContext, nearReq, nearbyHandler);
			// request() resets the page index to 0, so the first fetch is page 0 whatever
			// pageindex was.
			nearService.request();
			if(clearOld){
				myScrollView.clearDataView();
			}
		}
	}

	public void setService(BaiduNearbyService service) {
		nearService=service;
	}
 
	
	@Override
	public void	init(ICustomScrollView view) {
		myScrollView=view;
		theContext=view.getContent().getContext();
		nearbyHandler = new NearbHandler(this);
		// A page handed over through initFirstPage is shown as soon as the view is attached.
		if(firstData!=null){
			appendItem(firstData);
		}
	}
	
	public void initFirstPage(BResult<UserObject> result) {
		firstData=result;
	}

	@Override
	public boolean nextPage(ICustomScrollView view) {		
		// Needs nearService, set by queryfromserver or setService, before the view asks for more.
		return nearService.next();
	}
	 void appendItem(BResult<UserObject> result) {		
		if(result!=null){
			myScrollView.onLoadDataEnd(result.isSuccess());
			// Updating the total here sets the page count that next() checks.
			nearService.setTotal(result.getTotal());
			List<UserObject> items=result.getContents();
			LayoutInflater.from(theContext);
			if(items!=null){
					myScrollView.toAppendView();
                for(UserObject item:items){
                    // 条目视图尚未实现
                }
			}
		}		
		
	}
    
}
