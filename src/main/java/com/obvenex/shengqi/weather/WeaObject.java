/*
 * Holds one location's weather result: names in two languages for the place, its parent city and
 * its province, then coordinates, a publish time, per-day forecasts and a list of weather indices.
 * WeatherGetRequest parses server data into this type. WeatherCachinfo.writeDate reads pubTime to
 * decide whether a day is cached. Both lists start empty, and getClotheIndex still copes if a
 * setter replaces the index list with null.
 */
package com.obvenex.shengqi.weather;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class WeaObject {
	private String cityno;
	private String engName;
	private String chiName;
	private String pCityEngName;
	private String pCityChiName;
	private String provinceEngName;
	private String provinceChiName;
	private String longitude;
	private String latitude;
	private String altitude;
	/**
	 * writeDate parses this with the pattern yyyyMMddhhmm. If parsing throws ParseException,
	 * nothing is cached for that update.
	 */
	private String pubTime = null;
	/**
	 * Starts as an empty list, so callers can iterate without a null check until setDaysinfo
	 * stores a different reference.
	 */
	private List<WeaDayObject> daysinfo = new ArrayList<WeaDayObject>();
	private List<WeaIndexObject> weaIndexs = new ArrayList<WeaIndexObject>();

	/**
	 * Scans the indices in order, logging the list size and each entry. It returns the first
	 * non-null entry whose getType() is 3. It returns null when the list is null, is empty or has
	 * no such entry.
	 */
	public WeaIndexObject getClotheIndex() {
		WeaIndexObject result = null;
		if (weaIndexs != null) {
			Log.i("DAY:", String.valueOf(weaIndexs.size()));
			for (WeaIndexObject wi : weaIndexs) {
				Log.i("DAY wi:", String.valueOf(wi));
				if (wi != null && wi.getType() == 3) {
					return wi;
				}
			}
		}
		return result;
	}

	public List<WeaIndexObject> getWeatherIndex() {
		return weaIndexs;
	}

	/**
	 * Stores the caller's list reference as it is, and null is accepted.
	 */
	public void setWeatherIndex(List<WeaIndexObject> weatherIndex) {
		this.weaIndexs = weatherIndex;
	}

	public List<WeaDayObject> getDaysinfo() {
		return daysinfo;
	}

	public void setDaysinfo(List<WeaDayObject> daysinfo) {
		this.daysinfo = daysinfo;
	}

	public String getPubTime() {
		return pubTime;
	}

	public void setPubTime(String pubTime) {
		this.pubTime = pubTime;
	}

	public String getCityno() {
		return cityno;
	}

	public void setCityno(String cityno) {
		this.cityno = cityno;
	}

	public String getEngName() {
		return engName;
	}

	public void setEngName(String engName) {
		this.engName = engName;
	}

	public String getChiName() {
		return chiName;
	}

	public void setChiName(String chiName) {
		this.chiName = chiName;
	}

	public String getpCityEngName() {
		return pCityEngName;
	}

	public void setpCityEngName(String pCityEngName) {
		this.pCityEngName = pCityEngName;
	}

	public String getpCityChiName() {
		return pCityChiName;
	}

	public void setpCityChiName(String pCityChiName) {
		this.pCityChiName = pCityChiName;
	}

	public String getProvinceEngName() {
		return provinceEngName;
	}

	public void setProvinceEngName(String provinceEngName) {
		this.provinceEngName = provinceEngName;
	}

	public String getProvinceChiName() {
		return provinceChiName;
	}

	public void setProvinceChiName(String provinceChiName) {
		this.provinceChiName = provinceChiName;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getAltitude() {
		return altitude;
	}

	public void setAltitude(String altitude) {
		this.altitude = altitude;
	}
}
