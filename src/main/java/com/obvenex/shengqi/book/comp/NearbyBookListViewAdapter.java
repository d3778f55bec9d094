/*
 * Book list adapter that queries books near the device's stored position instead of the local
 * query, with a page size of 10 and a radius of 60000 set on the request. Everything else comes
 * from BookListViewAdapter.
 */
package com.obvenex.shengqi.book.comp;

import android.content.Context;
import android.os.Handler;

import com.obvenex.shengqi.data.ObvenexApplicationHolder;
import com.obvenex.shengqi.gloable.bean.Position;
import com.obvenex.shengqi.volute.baidu.BRequest;
import com.obvenex.shengqi.volute.baidu.BaiduBookNearbyQueryService;

public class NearbyBookListViewAdapter extends BookListViewAdapter {

	
	@Override
	public void init(Context context, Handler dataCall) {
		BRequest req=new BRequest();
		req.setPage_size(10);
		
		// The stored position and both coordinates must be non-null, since they are dereferenced
		// here.
		Position pos = ObvenexApplicationHolder.getInstance().getPosition();
		Double lati = pos.getLatitude();
		Double longti = pos.getLongitude();
		req.setLocation(lati.toString(), longti.toString());
		//60公里
		req.setRadius(60000);
		service=new BaiduBookNearbyQueryService( context, req,dataCall);
	}

}
