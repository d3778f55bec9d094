package com.obvenex.shengqi.client.share;

import android.os.Handler;

import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.NotInitException;
import com.obvenex.shengqi.data.RequestObject;

public class MyShareMgr {
	/**
	 * The result arrives on handler. If the data service is not initialised, nothing is sent and
	 * only a trace is printed.
	 */
	public void getShareChildrens(Handler handler,Long userId,Integer page,int size)
	{
		RequestObject mOrder;
		try {
			mOrder = new SharedLookRequest(userId, page, size, handler);
			DataServiceHome.getService().request(mOrder);
		} catch (NotInitException e) {
			e.printStackTrace();
		}

	
	}

}
