/*
 * Data bean extending BaseObject with school, class and user ids plus a teacher name and type, all
 * wrapper types that are null until set.
 */
package com.obvenex.shengqi.nearby;

public class InstiObject extends BaseObject{
	private Long schoolid;
	private Long classid;
	private String teachername;
	/**
	 * Kept as an Integer, so an unset value reads as null rather than 0.
	 */
	private Integer teachertype;
	private Long userid;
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
	public String getTeachername() {
		return teachername;
	}
	public void setTeachername(String teachername) {
		this.teachername = teachername;
	}
	public Integer getTeachertype() {
		return teachertype;
	}
	public void setTeachertype(Integer teachertype) {
		this.teachertype = teachertype;
	}
	public Long getUserid() {
		return userid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
}
