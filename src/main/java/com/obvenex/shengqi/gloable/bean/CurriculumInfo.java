package com.obvenex.shengqi.gloable.bean;

/**
 * A subject a teacher teaches (nameid) in a grade (gradenameid); two are equal when both ids match.
 */
public class CurriculumInfo {

	private int nameid;
	private int gradenameid;

	public int getNameid() {
		return nameid;
	}

	public void setNameid(int nameid) {
		this.nameid = nameid;
	}

	public int getGradenameid() {
		return gradenameid;
	}

	public void setGradenameid(int gradenameid) {
		this.gradenameid = gradenameid;
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof CurriculumInfo)) {
			return false;
		}
		CurriculumInfo other = (CurriculumInfo) o;
		return nameid == other.nameid && gradenameid == other.gradenameid;
	}

	@Override
	public int hashCode() {
		return nameid * 31 + gradenameid;
	}

}
