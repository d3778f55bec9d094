/*
 * Serializable query parameters for the remote search, shared with and changed by the query
 * services. Each getter carries a @DataPara key equal to its field name.
 */
package com.obvenex.shengqi.volute.baidu;

import com.obvenex.shengqi.data.para.DataModel;
import com.obvenex.shengqi.data.para.DataPara;

import java.io.Serializable;

@DataModel
public class  BRequest  implements Serializable{
	private String ak ;
	private Long id;
	private Integer geotable_id;
	private String location;
	private Integer radius;
	private String filter;
	private String sortby;
	/**
	 * Default of 4 per page, which each query service constructor replaces with 10 or 20.
	 */
	private Integer page_size=4;
	/**
	 * Zero-based: request() resets it to 0 and next() raises it by one.
	 */
	private Integer page_index=0;
	
	@DataPara(dataKey="sortby")
	public String getSortby() {
		return sortby;
	}
	public void setSortby(String sortby) {
		this.sortby = sortby;
	}

	@DataPara(dataKey="ak")
	public String getAk() {
		return ak;
	}
	/**
	 * Filled from the loaded config just before each query is sent, so a value set by the caller
	 * is replaced.
	 */
	public void setAk(String ak) {
		this.ak = ak;
	}
	@DataPara(dataKey="id")
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	@DataPara(dataKey="geotable_id")
	public Integer getGeotable_id() {
		return geotable_id;
	}
	public void setGeotable_id(Integer geotableId) {
		geotable_id = geotableId;
	}
	
	@DataPara(dataKey="location")
	public String getLocation() {
		return location;
	}
	/**
	 * Stores the second argument first: setLocation("39.9","116.4") gives "116.4,39.9".
	 */
	public void setLocation(String lati,String longti) {
		this.location =longti+","+ lati ;
	}
	@DataPara(dataKey="radius")
	public Integer getRadius() {
		return radius;
	}
	public void setRadius(Integer radius) {
		this.radius = radius;
	}
	@DataPara(dataKey="filter")
	public String getFilter() {
		return filter;
	}
	public void setFilter(String filter) {
		this.filter = filter;
	}
	
	@DataPara(dataKey="page_size")
	public Integer getPage_size() {
		return page_size;
	}
	public void setPage_size(Integer pageSize) {
		page_size = pageSize;
	}
	@DataPara(dataKey="page_index")
	public Integer getPage_index() {
		return page_index;
	}
	public void setPage_index(Integer pageIndex) {
		page_index = pageIndex;
	}
	
	
}
