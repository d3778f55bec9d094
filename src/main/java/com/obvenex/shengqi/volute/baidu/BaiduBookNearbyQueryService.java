/*
 * Book search against the config's nearbyurl with 20 results per page, sent as a
 * BaiduNearBookRequest, whose name depends on the request's radius.
 */
package com.obvenex.shengqi.volute.baidu;

import android.content.Context;
import android.os.Handler;

import com.obvenex.shengqi.data.RequestObject;

public class BaiduBookNearbyQueryService extends AbstractBaiduQueryService {
	private static final long serialVersionUID =BaiduBookNearbyQueryService.class.getName().hashCode();
	public  BaiduBookNearbyQueryService(Context cont ,BRequest req,Handler handler){
		// The page size is set after super returns, so any page size already on req is lost, and
		// next() counts pages of 20.
		super( cont ,req,  handler);
		//默认的分页大小
		req.setPage_size(20);
	}
	@Override
	protected Integer getGeotableid(BaiduConfig baiduConfig) {
		return   baiduConfig.getBooktable().getGeotable_id();
	}

	@Override
	protected String getQueryurl(BaiduConfig baiduConfig) {
		return   baiduConfig.getNearbyurl();
	}

	@Override
	protected RequestObject getBaiduRequestObject() {
		return new BaiduNearBookRequest(null,req,uiHandler);
	}

}
