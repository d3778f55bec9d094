/*
 * Stores a home location and name. enCode joins latitude, longitude and name with "~", and the
 * String constructor splits that text back apart.
 */
package com.obvenex.shengqi.gloable.bean;

import com.obvenex.shengqi.volute.profile.IProfileField;

public class Home implements IProfileField{

	private double latitude;
	private double longtitude;
	private String homeName = "";
	private static String tag = "~";
	
	public Home() {
	}
	
	public Home(String strFromSerice) {
		// split takes a regular expression, and "~" matches itself literally.
		String[] splicted= strFromSerice.split(tag);
		// Fields are parsed in order, and a failure stops the rest. For "30.5~x", latitude becomes
		// 30.5, the longitude parse fails, and homeName stays "". A name with "~" in it is cut at
		// the first "~".
		try {
			latitude=Double.valueOf(splicted[0]);
			longtitude=Double.valueOf(splicted[1]);
			homeName = splicted[2];
		} catch (NumberFormatException e) {
		}catch (IndexOutOfBoundsException e) {
		}
	}
	public double getLatitude() {
		return latitude;
	}
	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}
	public double getLongtitude() {
		return longtitude;
	}
	public void setLongtitude(double longtitude) {
		this.longtitude = longtitude;
	}
	public String getHomeName() {
		return homeName;
	}
	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}
	
	/**
	 * For example, enCode(1.0, 2.0, "a") returns "1.0~2.0~a".
	 */
	public static String enCode(double latitude,double longtitude, String homeName){
		StringBuilder sb = new StringBuilder();
		sb.append(latitude);
		sb.append(tag);
		sb.append(longtitude);
		sb.append(tag);
		sb.append(homeName);
		return sb.toString();
	}
}
