/*
 * Holds the mobile number and the latitude and longitude sent at sign-in; all three are boxed, so
 * an unset value stays null rather than 0.
 */
package com.obvenex.shengqi.volute.client.req;

/**
 * The phone number and position sent when signing in.
 */
public class UserBasic {
	private Long mobile;
	private Double latitude;
	private Double longitude;

	public Long getMobile() {
		return mobile;
	}
	public void setMobile(Long mobile) {
		this.mobile = mobile;
	}
	public Double getLatitude() {
		return latitude;
	}
	public void setLatitude(Double latitude) {
		this.latitude = latitude;
	}
	public Double getLongitude() {
		return longitude;
	}
	public void setLongitude(Double longitude) {
		this.longitude = longitude;
	}
}
