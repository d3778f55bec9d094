/*
 * Carries the user and school fields that come back from the server, and
 * ClientInfo.initFromRequest reads it to rebuild the client's state. Several fields are primitives
 * (nameid, studyno, cityid, zoneid, provinceid, sex, userid), while their getters return Integer
 * or Long and their setters take them. So those getters never return null, and calling one of
 * those setters with null throws a NullPointerException on unboxing.
 */
package com.obvenex.shengqi.gloable.bean;

public class ClientInfoBack {
	private String pwd;
	private String mobile;
	private String name;
	private String icon;
	/**
	 * Boxed by getNameid, which therefore never returns null. ClientInfo compares it with 41 to
	 * pick how the class name is built.
	 */
	private int nameid;
	private int studyno;
	private Integer countryid;
	private Integer gradeid;
	private int cityid;
	private String cityname;
	private String zonename;
	private int zoneid;
	private String provincename;
	private int provinceid;
	private String gradename;
	/**
	 * ClientInfo derives the class name from this id whenever the server class name is not used.
	 */
	private Integer classtid;
	/**
	 * Primitive long, so getUserid boxes it and setUserid(null) throws.
	 */
	private long userid;
	private Integer primarySchid;
	private Integer seniorSchid;
	private Integer juniorSchid;
	private Integer kindergardenSchid;
	private int sex;
	/**
	 * Read into ClientInfo.childrens; it may be null.
	 */
	private Long childrens;
	private String schoolname;
	/**
	 * A null or blank value makes ClientInfo store "NULL" as the user's channel.
	 */
	private String channelid;
	private Integer bookcredit;
	/**
	 * Used as the class name only when nameid is 41 and this value is non-empty.
	 */
	private String classname;
	private Integer university;
	private Integer schIndex;
	/**
	 * Plain boolean, false unless the server sets it.
	 */
	private boolean newuser;	
	private String regeditdate;	

	public boolean isNewuser() {
		return newuser;
	}
	public void setNewuser(boolean newuser) {
		this.newuser = newuser;
	}
	public String getChannelid() {
		return channelid;
	}
	
	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}
	
	public Integer getBookcredit() {
		return bookcredit;
	}
	public void setBookcredit(Integer bookcredit) {
		this.bookcredit = bookcredit;
	}
	
	public Integer getUniversity() {
		return university;
	}
	public void setUniversity(Integer university) {
		this.university = university;
	}
	
	public Integer getJuniorSchid() {
		return juniorSchid;
	}
	public void setJuniorSchid(Integer juniorSchid) {
		this.juniorSchid = juniorSchid;
	}
	public Integer getSeniorSchid() {
		return seniorSchid;
	}
	public void setSeniorSchid(Integer seniorSchid) {
		this.seniorSchid = seniorSchid;
	}
	/**
	 * There are two setProvinceid overloads, int and Integer. Both write the same primitive field,
	 * and the Integer one throws on null.
	 */
	public void setProvinceid(int provinceid) {
		this.provinceid = provinceid;
	}
	public String getSchoolname() {
		return schoolname;
	}
	public void setSchoolname(String schoolname) {
		this.schoolname = schoolname;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public Integer getCityid() {
		return cityid;
	}
	/**
	 * The Integer argument is unboxed into an int field, so null throws here; setZoneid,
	 * setStudyno, setNameid and setSex behave the same way.
	 */
	public void setCityid(Integer cityid) {
		this.cityid = cityid;
	}
	public String getCityname() {
		return cityname;
	}
	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
	public Integer getProvinceid() {
		return provinceid;
	}
	public void setProvinceid(Integer provinceid) {
		this.provinceid = provinceid;
	}
	public String getProvincename() {
		return provincename;
	}
	public void setProvincename(String provincename) {
		this.provincename = provincename;
	}
	public Integer getZoneid() {
		return zoneid;
	}
	public void setZoneid(Integer zoneid) {
		this.zoneid = zoneid;
	}
	public String getZonename() {
		return zonename;
	}
	public void setZonename(String zonename) {
		this.zonename = zonename;
	}
	public Integer getStudyno() {
		return studyno;
	}
	public void setStudyno(Integer studyno) {
		this.studyno = studyno;
	}
	public String getPwd() {
		return pwd;
	}
	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public Integer getNameid() {
		return nameid;
	}
	public void setNameid(Integer nameid) {
		this.nameid = nameid;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Integer getCountryid() {
		return countryid;
	}
	public void setCountryid(Integer countryid) {
		this.countryid = countryid;
	}
	public Integer getPrimarySchid() {
		return primarySchid;
	}
	public void setPrimarySchid(Integer primarySchid) {
		this.primarySchid = primarySchid;
	}
	public Integer getSchIndex() {
		return schIndex;
	}
	public void setSchIndex(Integer schIndex) {
		this.schIndex = schIndex;
	}
	public Integer getGradeid() {
		return gradeid;
	}
	public void setGradeid(Integer gradeid) {
		this.gradeid = gradeid;
	}
	public Long getUserid() {
		return userid;
	}
	/**
	 * Unboxes into a primitive long, so a null id throws instead of being stored.
	 */
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	public Integer getClasstid() {
		return classtid;
	}
	public void setClasstid(Integer classtid) {
		this.classtid = classtid;
	}
	public Integer getSex() {
		return sex;
	}
	public void setSex(Integer sex) {
		this.sex = sex;
	}
	public Long getChildrens() {
		return childrens;
	}
	public void setChildrens(Long childrens) {
		this.childrens = childrens;
	}
	public String getGradename() {
		return gradename;
	}
	public void setGradename(String gradename) {
		this.gradename = gradename;
	}
	public Integer getKindergardenSchid() {
		return kindergardenSchid;
	}
	public void setKindergardenSchid(Integer kindergardenSchid) {
		this.kindergardenSchid = kindergardenSchid;
	}
	public String getClassname() {
		return classname;
	}
	public void setClassname(String classname) {
		this.classname = classname;
	}
	public String getRegeditdate() {
		return regeditdate;
	}
	public void setRegeditdate(String regeditdate) {
		this.regeditdate = regeditdate;
	}

}
