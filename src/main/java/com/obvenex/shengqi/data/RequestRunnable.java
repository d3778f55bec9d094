/*
 * Runs one RequestObject on a worker thread and posts the outcome to the request's Handler as
 * message 0. When useCach is set and the expiry stored in RequestDataList is after now, the cache
 * processor is asked first, and a hit is posted without any network call. Otherwise doNet
 * downloads a stream for DownloadRequest objects, or calls the HTTP helper matching the request's
 * method. Results that may be cached are written through the cache processor together with a new
 * expiry time, and the loading dialog is notified with the result code.
 */
package com.obvenex.shengqi.data;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.util.Calendar;
import java.util.Date;

class RequestRunnable implements Runnable {
	private static final String TAG = "HTTP";
	private IRequestCachInterface theCachHandler = null;
	private File rootDir = null;
	private RequestObject reqObject; // 请求数据

	// 缓存过期时间记录
	private RequestDataList outdateList = null;

	public RequestRunnable(RequestObject reqObj, IRequestCachInterface cachProc,
			Context context,RequestDataList outdateRec) {

		reqObject = reqObj;
		theCachHandler = cachProc;
		rootDir = context.getExternalFilesDir(null);

		this.outdateList = outdateRec;
	}

	@Override
	public void run() {

		Log.i(TAG, reqObject.getUrl());

		if (reqObject.isShowLoadingDialog()) {
			try {
				DataServiceHome.getService().showLoading();
			} catch (NotInitException e) {
				e.printStackTrace();
			}

		}
		if (reqObject.isUseCach()) {

			Calendar toDayCalendar = Calendar.getInstance();

			// The expiry is keyed by the short URL, the same key doNet writes after caching.
			Date outDate = outdateList.getOutofdate(reqObject.getShortUrl());
			Calendar outDayCalendar = Calendar.getInstance();
			outDayCalendar.setTimeInMillis(outDate.getTime());

			if (outDayCalendar.after(toDayCalendar)) {

				Object cachResult = theCachHandler.lookup(rootDir, reqObject);

				if (cachResult != null) {

					// Code 0 is reported as on a successful network call, and the message carries
					// the cached object itself.
					notifyLoadingDialog(reqObject, 0);
					reqObject.getHandler().sendMessage(reqObject.getHandler().obtainMessage(0, cachResult));
					return;
				} else {
					// 从新连接

					doNet();

				}
			} else {

				// 重新连接

				doNet();
			}

		} else {

			// 重新连接
			doNet();
		}

	}

	
	private void notifyLoadingDialog(RequestObject req, int code) {
		try {
			DataServiceHome.getService().notifyLoadingDialog(code,
					req.isShowToastMsg());
		} catch (NotInitException e) {

			e.printStackTrace();
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void doNet() {

		Log.i(TAG, reqObject.getUrl());
		
		if(reqObject instanceof DownloadRequest)
		{
			// Every download result is posted and notifies the dialog, whatever its code.
			StreamResult res = new HttpClientHelper().donwload(reqObject.getUrl());
			
			// Only a result other than 1 is cached. Every result is posted and notifies the dialog.
			if(res.getResult()!=1 )
			{
				theCachHandler.write(rootDir, reqObject, res);
				outdateList.writeDate(reqObject.getShortUrl(), reqObject.getOutDate().getTime());
			}
			// The sequence id lets the handler match this reply to its request.
			res.setSequenceid(reqObject.getSequenceid());
			Message msg = reqObject.getHandler().obtainMessage(0, res);
			reqObject.getHandler().sendMessage(msg);
			notifyLoadingDialog(reqObject, res.getResult());
			
			
		}else
		{
			Result<?> res = null;
			int type = reqObject.getHttpType();
			// Upload and unknown types throw.
			switch (type) {
			case RequestObject.HTTP_TYPE_GET: {

				res = new HttpClientHelper().exe_get(reqObject.getUrl(),
						reqObject.getData(), reqObject.getClasstype());
				break;
			}
			case RequestObject.HTTP_TYPE_UPLOADFILE: {
				throw new RuntimeException("Not supported upload file.");
			}
			case RequestObject.HTTP_TYPE_POST_NORMAL: {

				res = new HttpClientHelper().post(reqObject.getUrl(),
						reqObject.getData(), reqObject.getClasstype());

				break;
			}
			case RequestObject.HTTP_TYPE_POST_JSON: {

				res = new HttpClientHelper().postJson(reqObject.getUrl(),
						reqObject.getData(), reqObject.getClasstype());

				break;
			}
			default:
				throw new RuntimeException("Not supported http type .");
			}

			// A null reply becomes a failure with code 1, so the dialog notification and the
			// message still happen.
			if (res == null) {
				Result failed = new Result();
				failed.setResult(1);
				res = failed;
			}
			// 通知对话框
			notifyLoadingDialog(reqObject, res.getResult());

			res.setSequenceid(reqObject.getSequenceid());
			// The message carries only the response payload, not the Result wrapper that holds the
			// sequence id and status.
			Message msg = reqObject.getHandler().obtainMessage(0,
					res.getResponse());
			reqObject.getHandler().sendMessage(msg);

			if (reqObject.isCach()) {

				// Only result code 0 is cached, and the expiry is recorded only alongside a cache
				// write.
				if (res.getResult() == 0) {
					theCachHandler.write(rootDir, reqObject, (Result) res);
					outdateList.writeDate(reqObject.getShortUrl(), reqObject.getOutDate().getTime());

				}

			}

			Log.i(TAG, "HTTP ACT CODE:" + res.getHttpStatus());
		
		}
	}

	

}
