/*
 * Holds a user's extra profile values, each with a preset default, behind plain getters and
 * setters that do no checks. ClientInfo keeps one instance and copies its inviter id onto its
 * current user whenever it is replaced through setClientAdit.
 */
package com.obvenex.shengqi.gloable.bean;

import com.obvenex.shengqi.volute.profile.IProfileField;

public class ClientAditionInfo implements IProfileField{
	/**
	 * This is the first user id value, and it is used as the default userid until a real id is
	 * set.
	 */
	public final static int USERID_BEGIN_NO = 1001;
	
	private Long userid = new Long(USERID_BEGIN_NO);;//用户id
	/**
	 * Longitude and latitude start at fixed preset coordinates, not zero, so they read as a real
	 * location until they are overwritten.
	 */
	private double longitude = 104.016168;
	private double latitude = 30.660533;
	private Long baiduid = new Long(1034623577);//百度消息推送ID
	private boolean openreport = true;//是否允许上传个人手机信息资料
	private String address1 = ""; 
	private String address2 = "";
	private String address3 = "";
	/**
	 * Score time is kept as text and starts as "0:0".
	 */
	private String scoretime = "0:0";
	/**
	 * Book credit is a String here, while ClientInfoBack carries it as an Integer.
	 */
	private String bookcredit = "100";
	private Integer goldcoin = new Integer(0);
	/**
	 * Inviter id has no default and stays null until it is set; ClientInfo passes this value on to
	 * the user and to the account database.
	 */
	private Long inviterid;
	
	public Long getUserid() {
		return userid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	public double getLongitude() {
		return longitude;
	}
	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public String getBookcredit() {
		return bookcredit;
	}
	public void setBookcredit(String bookcredit) {
		this.bookcredit = bookcredit;
	}
	public Long getBaiduid() {
		return baiduid;
	}
	public void setBaiduid(Long baiduid) {
		this.baiduid = baiduid;
	}
	public boolean isOpenreport() {
		return openreport;
	}
	public void setOpenreport(boolean openreport) {
		this.openreport = openreport;
	}
	public String getAddress1() {
		return address1;
	}
	public void setAddress1(String address1) {
		this.address1 = address1;
	}
	public String getScoretime() {
		return scoretime;
	}
	public void setScoretime(String scoretime) {
		this.scoretime = scoretime;
	}
	public String getAddress2() {
		return address2;
	}
	public void setAddress2(String address2) {
		this.address2 = address2;
	}
	public String getAddress3() {
		return address3;
	}
	public void setAddress3(String address3) {
		this.address3 = address3;
	}
	public Integer getGoldcoin() {
		return goldcoin;
	}
	public void setGoldcoin(Integer goldcoin) {
		this.goldcoin = goldcoin;
	}
	public Long getInviterid() {
		return inviterid;
	}
	public void setInviterid(Long inviterid) {
		this.inviterid = inviterid;
	}
	
}
