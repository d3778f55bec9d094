/*
 * Plain data holder for one district: its own id, the parent city id, separate weather and map
 * zone ids, its schools and its name.
 */
package com.obvenex.shengqi.client.regist.bean;

/**
 * 返回的district
 */
public class ZoneItem {

	private Integer zoneid;
	private Integer cityid;
	private Integer weatherzid;
	private Integer mapzid;

	private SchoolItem[] schools;
	private String name;

	public Integer getZoneid() {
		return zoneid;
	}

	public void setZoneid(Integer zoneid) {
		this.zoneid = zoneid;
	}

	public Integer getCityid() {
		return cityid;
	}

	public void setCityid(Integer cityid) {
		this.cityid = cityid;
	}

	public Integer getWeatherzid() {
		return weatherzid;
	}

	public void setWeatherzid(Integer weatherzid) {
		this.weatherzid = weatherzid;
	}

	public Integer getMapzid() {
		return mapzid;
	}

	public void setMapzid(Integer mapzid) {
		this.mapzid = mapzid;
	}

	public SchoolItem[] getSchools() {
		return schools;
	}

	public void setSchools(SchoolItem[] schools) {
		this.schools = schools;
	}
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// String conversion shows the district name, or null when no name is set.
		return name;
	}

}
