/*
 * Data bean extending BaseObject with an institution name and type.
 */
package com.obvenex.shengqi.nearby;

public class TeacherObject  extends BaseObject{
	private String instiname;
	/**
	 * An Integer wrapper, so it is null until set.
	 */
	private Integer institype;
	public String getInstiname() {
		return instiname;
	}
	public void setInstiname(String instiname) {
		this.instiname = instiname;
	}
	public Integer getInstitype() {
		return institype;
	}
	public void setInstitype(Integer institype) {
		this.institype = institype;
	}
}
