/*
 * Plain bean for the device's location. Coordinates and the names and ids of its areas are each
 * set on their own by callers. Only cityId has a non-null default.
 */
package com.obvenex.shengqi.gloable.bean;

/**
 * Where the device is: coordinates of the last fix and the province, city and district found for it.
 * cityId stays 0 until a city is known.
 */
public class Position {

	/**
	 * Latitude and longitude are boxed Doubles and stay null until a fix is recorded.
	 */
	private Double latitude;
	private Double longitude;
	/**
	 * A null province id means none has been found yet.
	 */
	private Integer provinceId;
	private String provinceName;
	private Integer cityId = 0;
	private String cityName;
	/**
	 * Unlike cityId, zoneId starts null, so a check for an unknown district tests null while a
	 * check for an unknown city tests 0.
	 */
	private Integer zoneId;
	private String zoneName;

	public Double getLatitude() {
		return latitude;
	}

	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}

	public Double getLongitude() {
		return longitude;
	}

	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}

	public Integer getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(Integer provinceId) {
		this.provinceId = provinceId;
	}

	public String getProvinceName() {
		return provinceName;
	}

	public void setProvinceName(String provinceName) {
		this.provinceName = provinceName;
	}

	public Integer getCityId() {
		return cityId;
	}

	public void setCityId(Integer cityId) {
		this.cityId = cityId;
	}

	public String getCityName() {
		return cityName;
	}

	public void setCityName(String cityName) {
		this.cityName = cityName;
	}

	public Integer getZoneId() {
		return zoneId;
	}

	public void setZoneId(Integer zoneId) {
		this.zoneId = zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

}
