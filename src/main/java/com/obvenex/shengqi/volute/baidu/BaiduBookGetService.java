/*
 * Fetches a single book by id. getOne stores the id in the shared BRequest and runs request(),
 * which sends a BaiduBookGetRequest to the config's getpoiurl.
 */
package com.obvenex.shengqi.volute.baidu;

import android.content.Context;
import android.os.Handler;

import com.obvenex.shengqi.data.RequestObject;

public class BaiduBookGetService extends AbstractBaiduQueryService {
	private static final long serialVersionUID =BaiduBookGetService.class.getName().hashCode();
	public  BaiduBookGetService(Context cont ,BRequest req,Handler handler){
		// The page size is set after this call, so it overwrites any page size the caller put on
		// req.
		super( cont ,req,  handler);
		//默认的分页大小
		req.setPage_size(10);
	}
	@Override
	protected Integer getGeotableid(BaiduConfig baiduConfig) {
		return   baiduConfig.getBooktable().getGeotable_id();
	}

	@Override
	protected String getQueryurl(BaiduConfig baiduConfig) {
		return   baiduConfig.getGetpoiurl();
	}
	
	public void  getOne(Long baiid){
		req.setId(baiid);
		request();
	}

	@Override
	protected RequestObject getBaiduRequestObject() {
		
		return new BaiduBookGetRequest(null,req,uiHandler);
	}

}
