/*
 * Parameter bean for a Baidu nearby search, where each annotated getter maps a property to the
 * request key it names. The service changes the object in place as it fills in the key, the table
 * id and the filter.
 */
package com.obvenex.shengqi.nearby;

import com.obvenex.shengqi.data.para.DataModel;
import com.obvenex.shengqi.data.para.DataPara;

import java.io.Serializable;

@DataModel
public class BRequest  implements Serializable{
    private String ak;
	private Integer geotable_id;
	private String location;
	private Integer radius;
	private String filter;
	/**
	 * Defaults are four results per page, starting at page 0.
	 */
	private Integer page_size =4;
	private Integer page_index = 0;

	@DataPara(dataKey="ak")
    public String getAk() {
        return ak;
    }
    public void setAk(String ak) {
        this.ak = ak;
    }
    @DataPara(dataKey="geotable_id")
	public Integer getGeotable_id() {
		return geotable_id;
	}
	public void setGeotable_id(Integer geotable_id) {
		this.geotable_id = geotable_id;
	}
	@DataPara(dataKey="location")
	public String getLocation() {
		return location;
	}
	// 格式为 "经度,纬度"
	public void setLocation(String lati, String longti) {	
		this.location = longti+ ","+ lati;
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
	public void setPage_size(Integer page_size) {
		this.page_size = page_size;
	}
	@DataPara(dataKey="page_index")
	public Integer getPage_index() {
		return page_index;
	}
	public void setPage_index(Integer page_index) {
		this.page_index = page_index;
	}
	
	
	
	
}
