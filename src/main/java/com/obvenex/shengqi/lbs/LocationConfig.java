package com.obvenex.shengqi.lbs;

import com.baidu.location.LocationClientOption;

/**
 * Location settings: GPS on, fixes in Baidu coordinates (bd09ll) with the address (city code,
 * province, district), which LocationService needs.
 */
public class LocationConfig {

	private static final int SCAN_SPAN = 60000;

	public LocationClientOption getConfig() {
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setIsNeedAddress(true);
		option.setScanSpan(SCAN_SPAN);
		return option;
	}
}
