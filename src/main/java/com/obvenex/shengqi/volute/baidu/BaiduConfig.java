/*
 * Config object parsed from the BaiduConfigRequest reply, holding an ak, three query URLs and
 * three table descriptions.
 */
package com.obvenex.shengqi.volute.baidu;

public class BaiduConfig {
	private String ak ;
	/**
	 * getpoiurl serves BaiduBookGetService, localquery serves the local and plain query services,
	 * and nearbyurl serves the nearby service.
	 */
	private String getpoiurl;
	private String localquery;
	private String nearbyurl;
    private UserTable  usertable;
	private TeacherTable  teachertable;
	/**
	 * The four book services copy booktable's geotable_id into BRequest, so a null booktable makes
	 * their getGeotableid throw NullPointerException.
	 */
	private BookTable  booktable;
	
	
	public String getGetpoiurl() {
		return getpoiurl;
	}

	

	public void setGetpoiurl(String getpoiurl) {
		this.getpoiurl = getpoiurl;
	}
	public String getLocalquery() {
		return localquery;
	}
	public void setLocalquery(String localquery) {
		this.localquery = localquery;
	}

	public String getAk() {
		return ak;
	}

	public void setAk(String ak) {
		this.ak = ak;
	}

	public String getNearbyurl() {
		return nearbyurl;
	}

	public void setNearbyurl(String nearbyurl) {
		this.nearbyurl = nearbyurl;
	}

	public UserTable getUsertable() {
		return usertable;
	} 

	public void setUsertable(UserTable usertable) {
		this.usertable = usertable;
	}

	public TeacherTable getTeachertable() {
		return teachertable;
	}

	public void setTeachertable(TeacherTable teachertable) {
		this.teachertable = teachertable;
	}

	public BookTable getBooktable() {
		return booktable;
	}

	public void setBooktable(BookTable booktable) {
		this.booktable = booktable;
	}
	

}
