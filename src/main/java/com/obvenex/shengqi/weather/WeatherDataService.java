/*
 * Builds a weather request and sends it through the shared data service. Callers set one or both
 * city IDs first. requestData puts this app's city ID as the request default and the located city
 * ID under bcityid, adds the current client token, and hands a WeatherGetRequest carrying the
 * caller's Handler to the service.
 */
package com.obvenex.shengqi.weather;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.IDataService;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.tool.request.Request;

public class WeatherDataService {
	private static final String KEY_BCITYID = "bcityid";

	private IDataService dataService = null;
	/**
	 * -1 means unset. requestData sends nothing while both IDs are still -1.
	 */
	private long bdCityid = -1;
	private long wacoocityid = -1;

	public WeatherDataService(Context appCont) {
		dataService = DataServiceHome.getService(appCont);
	}

	public void setCityID(long wacityid) {
		this.wacoocityid = wacityid;
	}

	public void setLoactionCityID(long bdcityid) {
		this.bdCityid = bdcityid;
	}

	public void requestData(Handler handler) {
		Log.i("WEATHER GET:", "BAIDU CITYID=" + bdCityid + " OBVENEX CITYID=" + wacoocityid);
		if (bdCityid != -1 || wacoocityid != -1) {
			Request<String> reqbean = new Request<String>();
			// Each ID is added only when set, so a request can carry either ID alone or both.
			if (wacoocityid != -1) {
				reqbean.setDefault(String.valueOf(wacoocityid));
			}
			if (bdCityid != -1) {
				reqbean.setParameter(KEY_BCITYID, String.valueOf(bdCityid));
			}
			reqbean.setToaken(ClientManger.getInstance().getClient().getToaken());
			RequestObject request = new WeatherGetRequest();
			request.setData(reqbean);
			request.setHandler(handler);
			dataService.request(request);
		}
	}
}
