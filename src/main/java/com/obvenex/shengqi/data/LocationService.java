/*
 * Tracks the device's position from location callbacks and keeps a shared Position filled with
 * coordinates, city, province and zone. The constructor registers a runner with the application:
 * onLocation stores each fix, and run processes the stored fix only when its city code is usable
 * and differs from the last accepted one. For such a fix, checkDownZones maps the map city code to
 * a local City, writes the city and province to Position, and refreshes that city's zone and
 * school tables from the server when needed. locationZone then matches the district name against
 * those tables, so it must run after checkDownZones has set the city id.
 */
package com.obvenex.shengqi.data;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.obvenex.shengqi.client.regist.bean.ZoneItem;
import com.obvenex.shengqi.comm.BasicDataDBService;
import com.obvenex.shengqi.comm.SchoolDataService;
import com.obvenex.shengqi.gloable.bean.City;
import com.obvenex.shengqi.gloable.bean.CityZone;
import com.obvenex.shengqi.gloable.bean.Position;
import com.obvenex.shengqi.lbs.LocationRunner;

import java.util.List;

public class LocationService {

	private static final String TAG = "LOCATION";
	/**
	 * Last accepted fix; null until the first fix with a usable city code, then compared by city
	 * code to decide whether a new fix is processed.
	 */
	private BDLocation currLoaction = null;
	/**
	 * Mutated in place by the runner, so callers holding this reference see later updates until
	 * setPosition replaces it.
	 */
	private Position position = new Position();
	// 定位的城市编号与当前的不一致时，保存
	LocationService(ObvenexApplication cont) {
		// run works on whatever fix onLocation last stored in theLocation.
		LocationRunner locationRunner = new LocationRunner() {

			private BDLocation theLocation;

			@Override
			public void run() {
				String newCityCode = theLocation.getCityCode();

				Log.i(TAG,
						"newCityCode=" + newCityCode + "LAT="
								+ theLocation.getLatitude() + " LON="
								+ theLocation.getLongitude());
				// The literal string "null" is treated the same as a missing city code, and such
				// fixes are dropped without touching Position.
				if (newCityCode == null || newCityCode.equalsIgnoreCase("null")) {
					return;
				}
				// 城市变更时才重复通知
				if (currLoaction == null
						|| !currLoaction.getCityCode().equals(newCityCode)) {
					// Set before the city lookup, so a city missing from the local database still
					// counts as handled and later fixes in that city are not retried.
					currLoaction = theLocation;
					Log.i(TAG, "getDistrict:" + currLoaction.getDistrict());
					position.setLatitude(theLocation.getLatitude());
					position.setLongitude(theLocation.getLongitude());
					checkDownZones(theLocation);

					// Reads the city id that checkDownZones just stored; if the city was not
					// found, the id Position held before is used.
					locationZone(position.getCityId(),
							theLocation.getDistrict());
				}
			}

			@Override
			public void onLocation(BDLocation location) {
				theLocation = location;
			}

		};

		cont.registLocation(locationRunner);

	}

	public BDLocation getCurrLoaction() {
		return currLoaction;
	}

	public void setCurrLoaction(BDLocation currLoaction) {
		this.currLoaction = currLoaction;
	}

	public Position getPosition() {
		return position;
	}

	public void setPosition(Position position) {
		this.position = position;
	}

	/**
	 * Looks up the zone by city id and district name; on a miss the zone id and name in Position
	 * keep their earlier values.
	 */
	private void locationZone(Integer cityid, String zonename) {

		BasicDataDBService dbService = new BasicDataDBService();
		CityZone findZone = dbService.findCityZones(cityid, zonename);
		if (findZone != null) {
			position.setZoneId(findZone.getZoneid());
			position.setZoneName(findZone.getName());
			Log.i(TAG, "Zone location successfull which cityid=" + cityid
					+ " name=" + findZone.getName() + " zoneid=" + position.getZoneId());

		} else {
			Log.i(TAG, "Zone not found in local database which cityid=" + cityid
					+ " and name like " + zonename);
		}
	}

	/**
	 * Returns true when the server reported a newer data version or the city had no local zones,
	 * even if the download brought nothing; returns false when the city is unknown locally or its
	 * zones exist and are current.
	 */
	private synchronized boolean checkDownZones(BDLocation location) {

		// 查找新的城市
		SchoolDataService schService = new SchoolDataService();
		BasicDataDBService dbService = new BasicDataDBService();
		Integer mapcityid = Integer.valueOf(location.getCityCode());
		City city = dbService.findCitybyMapid(mapcityid);
		if (city == null) {
			Log.i(TAG,
					"City not found in local database which baiduid="
							+ mapcityid);

			return false;
		} else {

			Log.i(TAG, "City location successfull which baiduid="
					+ mapcityid + " and cityid=" + city.getCityid() + " name="
					+ city.getName());
			position.setCityId(city.getCityid());
			position.setCityName(city.getName());
			position.setProvinceId(city.getProvinceid());
			// The province id comes from the local City record, but the province name comes from
			// the fix.
			position.setProvinceName(location.getProvince());

			Integer cityid = city.getCityid();
			Integer localVersion = city.getDataversion();
			// 根据版本号区域情况
			ServerData<City> resCity = schService.syncGetCity(cityid);
			if (resCity != null && resCity.getDefaultData() != null) {
				// 重新下载
				City svrCity = resCity.getDefaultData();
				// With local version 3 and server version 4 the zones are reloaded; with 4 and 4
				// control falls through to the zone count check.
				if (svrCity.getDataversion().intValue() > localVersion
						.intValue()) {

					ServerData<ZoneItem> svrData = schService
							.syncLoadSchools(cityid);
					if (svrData != null && svrData.getData() != null
							&& svrData.getData().size() > 0) {
						Log.i("UPDATE SCHOOL",
								"update school start cityid= " + cityid);
						long starttime = System.currentTimeMillis();
						// Zones and schools are cleared first so the batch insert replaces the
						// city's rows rather than adding to them; an empty server list skips this
						// and leaves local data intact.
						dbService.clearCityZones(cityid);
						dbService.clearCitySchools(cityid);
						List<ZoneItem> newZones = svrData.getData();

						dbService.insertZoneBatch(newZones);
						long costtime = System.currentTimeMillis() - starttime;
						Log.i("UPDATE SCHOOL", "update school successfull"
								+ cityid + " cost time：" + costtime);

					}

					// Returns here after a version-triggered reload attempt, so the empty-table
					// check below is skipped.
					return true;
				}

			}

			// Reached when the server city is missing or its version is not newer; a city with no
			// zones is then loaded for the first time.
			Integer zones = dbService.countCityZones(cityid);
			if (zones <= 0) {
				// 初始化学校
				SchoolDataService initService = new SchoolDataService();

				ServerData<ZoneItem> svrData = initService.syncLoadSchools(cityid);
				if (svrData != null && svrData.getData() != null
						&& svrData.getData().size() > 0) {
					long starttime = System.currentTimeMillis();
					Log.i("INIT SCHOOL", "init school start  wich cityid="
							+ cityid);
					dbService.clearCityZones(cityid);
					dbService.clearCitySchools(cityid);
					List<ZoneItem> newZones = svrData.getData();

					dbService.insertZoneBatch(newZones);

					long costtime = System.currentTimeMillis() - starttime;
					Log.i("INIT SCHOOL", "init school successfull  wich cityid="
							+ cityid + " cost time:" + costtime);
				}

				return true;
			} else {
				return false;
			}
		}

	}
}
