/*
 * Fetching happens during construction: a NewVersionRequest is sent through
 * HttpClientHelper.exe_get, and its version code, name, update time and description are copied
 * into this object. If no result comes back, nothing is copied and the inherited fields keep their
 * defaults.
 */
package com.obvenex.shengqi.volute.update;

import android.content.Context;

import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.HttpClientHelper;
import com.obvenex.shengqi.data.Result;

/**
 * 服务器程序的版本<br>
 */
public class ServerAppVersion extends ApplicationVersion {
	public ServerAppVersion(Context context,final String svrFileName) {
		ApplicationVersion svrApp = getNewVersion(context,svrFileName);
		if (svrApp != null) {
			setVersionCode(svrApp.getVersionCode());
			setVersionName(svrApp.getVersionName());
			setUpdateTime(svrApp.getUpdateTime());
			setDescription(svrApp.getDescription());
		}
	}

	private ApplicationVersion getNewVersion(Context context, final String svrFileName) {
		HttpClientHelper helper = new HttpClientHelper();
		NewVersionRequest request = new NewVersionRequest(svrFileName);
		// initUrl puts the server URL in front of the request path, so getUrl returns the full
		// address of the version file.
		request.initUrl(DataServiceHome.getService(context).getServerUrl());
		Result<ApplicationVersion> res = helper.exe_get(request.getUrl(), request.getClasstype());
		// A null Result and a Result with a null response both come back as null, which the
		// constructor treats as nothing to copy.
		return res != null ? res.getResponse() : null;
	}
}
