/*
 * Holds one row of a share listing: the brought-in user's id and how many users that user brought
 * in in turn, plus display text for that user's name, icon, school, grade and class. It has plain
 * getters and setters with no checks.
 */
package com.obvenex.shengqi.gloable.bean;

/**
 * A user brought in by a share: child is the user id, childnum how many users that user brought in.
 */
public class ShareInfoItem {

	/**
	 * These are primitive longs, so an unset id or count reads as 0 rather than null; the string
	 * fields start as null.
	 */
	private long child;
	private long childnum;
	private String username;
	private String icon;
	private String schname;
	private String gradname;
	private String classname;

	public long getChild() {
		return child;
	}

	public void setChild(long child) {
		this.child = child;
	}

	public long getChildnum() {
		return childnum;
	}

	public void setChildnum(long childnum) {
		this.childnum = childnum;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getSchname() {
		return schname;
	}

	public void setSchname(String schname) {
		this.schname = schname;
	}

	public String getGradname() {
		return gradname;
	}

	public void setGradname(String gradname) {
		this.gradname = gradname;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(String classname) {
		this.classname = classname;
	}

}
