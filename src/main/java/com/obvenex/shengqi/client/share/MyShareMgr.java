/*
 * Sends a non-cached request for one page of a user's shares, and the result reaches the given
 * handler. If the data service is not initialised, the stack trace is printed and the handler gets
 * nothing.
 */
package com.obvenex.shengqi.client.share;

import android.os.Handler;

import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.NotInitException;

public class MyShareMgr {
	public void getShareChildrens(Handler handler,Long userId,Integer page,int size)
	{
		try {
			DataServiceHome.getService().request(new SharedLookRequest(userId, page, size, handler));
		} catch (NotInitException e) {
			e.printStackTrace();
		}

	
	}

}
