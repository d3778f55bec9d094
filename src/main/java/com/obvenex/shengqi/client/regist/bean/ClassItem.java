/*
 * Plain bean for one class row of a school class list: its id and display name, with getters and
 * setters.
 */
package com.obvenex.shengqi.client.regist.bean;

/**
 * 大学班级(queryshcoolclass.do的返回项)
 */
public class ClassItem {
	private Integer classid;
	private String name;

	public Integer getClassid() {
		return classid;
	}

	public void setClassid(Integer classid) {
		this.classid = classid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
