/*
 * Plain holder for one day's forecast, with day and night pairs for description, temperature, wind
 * direction, wind power and image, plus one sun field. Every value is kept as a String and exposed
 * through getters and setters. WeatherCachinfo persists and restores only the day-side fields and
 * the sun field.
 */
package com.obvenex.shengqi.weather;

public class WeaDayObject {
	private String dayinfo;
	/**
	 * WeatherCachinfo never stores the night fields, so a day rebuilt by getOutofdate leaves
	 * nightinfo, nighttemp, night wind and nightinfoimg null.
	 */
	private String nightinfo;
	/**
	 * This field is cached with the day-side fields even though it has no day or night prefix.
	 */
	private String suninfo;
	private String daytemp;
	private String nighttemp;
	private String daywinddirec;
	private String nightwinddirec;
	private String daywindpower;
	private String nightwindpower;
	/**
	 * Both image fields start null. When the dayinfoimg key is absent from the cache, getOutofdate
	 * fills it with "" instead.
	 */
	private String dayinfoimg = null;
	private String nightinfoimg = null;

	public String getNightinfoimg() {
		return nightinfoimg;
	}

	public void setNightinfoimg(String nightinfoimg) {
		this.nightinfoimg = nightinfoimg;
	}

	public String getDayinfoimg() {
		return dayinfoimg;
	}

	public void setDayinfoimg(String dayinfoimg) {
		this.dayinfoimg = dayinfoimg;
	}

	public String getDayinfo() {
		return dayinfo;
	}

	public void setDayinfo(String dayinfo) {
		this.dayinfo = dayinfo;
	}

	public String getNightinfo() {
		return nightinfo;
	}

	public void setNightinfo(String nightinfo) {
		this.nightinfo = nightinfo;
	}

	public String getDaytemp() {
		return daytemp;
	}

	public void setDaytemp(String daytemp) {
		this.daytemp = daytemp;
	}

	public String getNighttemp() {
		return nighttemp;
	}

	public void setNighttemp(String nighttemp) {
		this.nighttemp = nighttemp;
	}

	public String getDaywinddirec() {
		return daywinddirec;
	}

	public void setDaywinddirec(String daywinddirec) {
		this.daywinddirec = daywinddirec;
	}

	public String getNightwinddirec() {
		return nightwinddirec;
	}

	public void setNightwinddirec(String nightwinddirec) {
		this.nightwinddirec = nightwinddirec;
	}

	public String getDaywindpower() {
		return daywindpower;
	}

	public void setDaywindpower(String daywindpower) {
		this.daywindpower = daywindpower;
	}

	public String getNightwindpower() {
		return nightwindpower;
	}

	public void setNightwindpower(String nightwindpower) {
		this.nightwindpower = nightwindpower;
	}

	public String getSuninfo() {
		return suninfo;
	}

	public void setSuninfo(String suninfo) {
		this.suninfo = suninfo;
	}
}
