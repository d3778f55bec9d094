/*
 * Runs a paged remote book search in two steps: it loads a config with BaiduConfigRequest, copies
 * its ak and geotable id into the shared BRequest, then sends the subclass's request object to the
 * subclass's URL. Replies go to uiHandler. request() starts at page 0, and next() moves on only
 * after setTotal() has stored the result count.
 */
package com.obvenex.shengqi.volute.baidu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.IDataService;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;

import java.io.Serializable;

public  abstract   class AbstractBaiduQueryService  implements Serializable,IBaiduQueryService{ 
	private static final long serialVersionUID ="AbstractBaiduQueryService".hashCode();
	private static final   String LOG_TAG=AbstractBaiduQueryService.class.getName();
	//结果集的总数量
	private int total=0;
	//最大页数
	private int maxpage=0;
	//当前的查询条件
	protected BRequest req;
	protected Handler uiHandler;
	private Context theContext;
	/**
	 * Holds the caller's BRequest object itself, so the page index and the fields filled in from
	 * the config also change the caller's object.
	 */
	public AbstractBaiduQueryService(Context cont ,BRequest request,Handler handler){
		theContext=cont;
		req=request;
		uiHandler=handler;
	}
	public int getTotal(){
		return total;
	}
	public BRequest getBRequest(){
		return req;
	}
	public void setTotal(int total){
		this.total=total;
		// Rounds up: total 45 with page size 20 gives 2.25, so maxpage is 3.
		maxpage=(int)Math.ceil((double)total/req.getPage_size());
	}
	public void request(){
		req.setPage_index(0);
		queryFromBaidu(theContext,req,uiHandler,true);
	}
	public boolean next(){
		// With maxpage 3, index 0 and 1 advance, and at index 2 the test 3<3 fails. Before
		// setTotal, maxpage is 0, so this returns false.
		if(req.getPage_index()+1<maxpage){
			req.setPage_index(req.getPage_index()+1);
			queryFromBaidu(theContext,req,uiHandler,false);
			return true;
		}else{
			return false;
		}
	}


	/**
	 * new Handler() binds to the calling thread's Looper, so request() and next() must be called
	 * on a thread that has one.
	 */
	@SuppressLint("HandlerLeak")
	private   void queryFromBaidu(Context cont ,final BRequest req,final Handler dataHandler,final boolean showLoading) {
		final IDataService service=DataServiceHome.getService(cont);
		// 先加载百度配置，再用配置发起实际查询
		Handler confHandler = new Handler() {

			public void handleMessage(Message msg) {
				if (msg.obj != null) {
					@SuppressWarnings("unchecked")
                    ServerData<BaiduConfig> bconfig =  (ServerData<BaiduConfig>) msg.obj;

					// Only result 0 with a default config sends the query.
					if (bconfig.getResult() == ServerData.SUCCESS) {
						BaiduConfig baiduConfig=bconfig.getDefaultData();
						if( baiduConfig!=null){
							req.setAk(baiduConfig.getAk());
							req.setGeotable_id(getGeotableid(baiduConfig));
							
							RequestObject nearRequest = getBaiduRequestObject();
							// Set after creation so it overrides the dialog flag that the request
							// object's constructor may set.
							nearRequest.setShowLoadingDialog(showLoading);
							
							String url = getQueryurl(baiduConfig);
							Log.i("AAAAAAA", url);
							nearRequest.setShortUrl(url);
							nearRequest.setHttpTypeGet();
							service.request(nearRequest);
							return;
						}else{
							Log.w(LOG_TAG, "Baidu config load failed for  not found  in server response default filed.");
						}
					} else {
						Log.w(LOG_TAG, "Baidu config load failed.");
					}
				}
				// A config that failed to load ends the query as a failed search does: uiHandler
				// gets a message with no result.
				dataHandler.sendEmptyMessage(0);
			}
		};

		BaiduConfigRequest confReq = new BaiduConfigRequest(confHandler);
		service.request(confReq);	
	}	
	protected abstract RequestObject getBaiduRequestObject();

	protected abstract String getQueryurl(BaiduConfig baiduConfig) ;

	protected abstract Integer getGeotableid(BaiduConfig baiduConfig) ;


}
