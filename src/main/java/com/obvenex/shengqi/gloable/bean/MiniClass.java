package com.obvenex.shengqi.gloable.bean;

import com.obvenex.shengqi.volute.profile.IProfileField;

/**
 * A small group formed by users outside a school class.
 */
public class MiniClass implements IProfileField {

	private Integer classId;
	private String name;

	public Integer getClassId() {
		return classId;
	}

	public void setClassId(Integer classId) {
		this.classId = classId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
