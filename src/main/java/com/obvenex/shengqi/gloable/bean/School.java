/*
 * Plain data holder for one school row: its id, country, city and zone ids, name and type, each
 * read and written through its own getter and setter with no checks.
 */
package com.obvenex.shengqi.gloable.bean;

/**
 * One school of o_school.
 */
public class School {

	/**
	 * The number fields are boxed Integers, so any that was never set reads back as null, not 0.
	 */
	private Integer schoolid;
	private Integer country;
	private Integer cityid;
	private Integer zoneid;
	private String name;
	private Integer schooltype;

	public Integer getSchoolid() {
		return schoolid;
	}

	public void setSchoolid(Integer schoolid) {
		this.schoolid = schoolid;
	}

	public Integer getCountry() {
		return country;
	}

	public void setCountry(Integer country) {
		this.country = country;
	}

	public Integer getCityid() {
		return cityid;
	}

	public void setCityid(Integer cityid) {
		this.cityid = cityid;
	}

	public Integer getZoneid() {
		return zoneid;
	}

	public void setZoneid(Integer zoneid) {
		this.zoneid = zoneid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getSchooltype() {
		return schooltype;
	}

	public void setSchooltype(Integer schooltype) {
		this.schooltype = schooltype;
	}

}
