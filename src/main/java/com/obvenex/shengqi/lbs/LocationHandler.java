package com.obvenex.shengqi.lbs;

import android.os.Handler;
import android.os.Message;

import com.baidu.location.BDLocation;

/**
 * Receives location fixes as message 0 with the BDLocation as obj and keeps the latest one.
 */
public class LocationHandler extends Handler {

	private BDLocation location = null;

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0 && msg.obj instanceof BDLocation) {
			location = (BDLocation) msg.obj;
		}
	}

	public BDLocation getLocation() {
		return location;
	}
}
