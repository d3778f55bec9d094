/*
 * Describes one timetable slot, placed by day and section, with a title and preset id and type
 * values. The modify timestamp records when the object was created or last touched.
 */
package com.obvenex.shengqi.gloable.bean;

public class Curriculum{

	private String title;
	private int nameid = 11;
	private int classid = 0;
	private int casetype = 11;
	private int type = 1;
	/**
	 * Set to the creation time in milliseconds since the epoch.
	 */
	private long modify = System.currentTimeMillis();
	private int day;
	private int section;
	
	public Curriculum(){}
	/**
	 * Sets only the slot position; every other field keeps its default.
	 */
	public Curriculum(int pday, int psection) {
		day = pday;
		section = psection;
	}
	
	public int getDay() {
		return day;
	}
	public void setDay(int day) {
		this.day = day;
	}
	public int getSection() {
		return section;
	}
	public void setSection(int section) {
		this.section = section;
	}
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getNameid() {
		return nameid;
	}
	public void setNameid(int nameid) {
		this.nameid = nameid;
	}
	public int getClassid() {
		return classid;
	}
	public void setClassid(int classid) {
		this.classid = classid;
	}
	public int getCasetype() {
		return casetype;
	}
	public void setCasetype(int casetype) {
		this.casetype = casetype;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public long getModify() {
		return modify;
	}
	/**
	 * The String argument is never read; each call sets modify to the current time in
	 * milliseconds.
	 */
	public void setModify(String modify) {
		this.modify = System.currentTimeMillis();
	}
}
