/*
 * Plain bean with getters and setters for each city column, read and written field by field.
 */
package com.obvenex.shengqi.gloable.bean;

/**
 * One row of o_city; mapcityid is the map (Baidu) city code, dataversion the version of its zone data.
 */
public class City {

	/**
	 * The ids are boxed Integers, so a column that was never set reads as null, not 0.
	 */
	private Integer countryid;
	private Integer cityid;
	private String name;
	private Integer provinceid;
	/**
	 * Kept separate from cityid: one city carries both its own id and the map code.
	 */
	private Integer mapcityid;
	/**
	 * Null until a version is set, so a comparison against it must handle null.
	 */
	private Integer dataversion;

	public Integer getCountryid() {
		return countryid;
	}

	public void setCountryid(Integer countryid) {
		this.countryid = countryid;
	}

	public Integer getCityid() {
		return cityid;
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

	public Integer getProvinceid() {
		return provinceid;
	}

	public void setProvinceid(Integer provinceid) {
		this.provinceid = provinceid;
	}

	public Integer getMapcityid() {
		return mapcityid;
	}

	public void setMapcityid(Integer mapcityid) {
		this.mapcityid = mapcityid;
	}

	public Integer getDataversion() {
		return dataversion;
	}

	public void setDataversion(Integer dataversion) {
		this.dataversion = dataversion;
	}

}
