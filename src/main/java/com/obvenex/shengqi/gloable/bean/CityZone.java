/*
 * Plain bean for a district, its ids and its schools list.
 */
package com.obvenex.shengqi.gloable.bean;

import java.util.List;

/**
 * One district of a city (o_zone), with the schools stored for it.
 */
public class CityZone {

	private Integer zoneid;
	/**
	 * Has only a setter here, as do weatherzid and mapzid.
	 */
	private Integer cityid;
	private String name;
	private Integer weatherzid;
	private Integer mapzid;
	/**
	 * Null until setSchools is called; the getter returns that same list reference.
	 */
	private List<School> schools;

	public Integer getZoneid() {
		return zoneid;
	}

	public void setZoneid(Integer zoneid) {
		this.zoneid = zoneid;
	}

	public void setCityid(Integer cityid) {
		this.cityid = cityid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setWeatherzid(Integer weatherzid) {
		this.weatherzid = weatherzid;
	}

	public void setMapzid(Integer mapzid) {
		this.mapzid = mapzid;
	}

	public List<School> getSchools() {
		return schools;
	}

	public void setSchools(List<School> schools) {
		this.schools = schools;
	}

}
