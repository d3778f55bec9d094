/*
 * Holds one geotable_id with a getter and setter, and adds no behaviour.
 */
package com.obvenex.shengqi.volute.baidu;

/**
 * 
 * @description:基本表信息
 *
 */
public class AbstractTable {
	private Integer geotable_id;

	public Integer getGeotable_id() {
		return geotable_id;
	}

	public void setGeotable_id(Integer geotable_id) {
		this.geotable_id = geotable_id;
	}
	
	

}
