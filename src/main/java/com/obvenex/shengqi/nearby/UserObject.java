package com.obvenex.shengqi.nearby;

/**
 * A user found near a position, with the school and class the filter matched.
 */
public class UserObject extends BaseObject {
	private static final long serialVersionUID = 1L;
	private Long userid;
	private Long schoolid;
	private Long classid;

	public Long getUserid() {
		return userid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	public Long getSchoolid() {
		return schoolid;
	}
	public void setSchoolid(Long schoolid) {
		this.schoolid = schoolid;
	}
	public Long getClassid() {
		return classid;
	}
	public void setClassid(Long classid) {
		this.classid = classid;
	}
}
