/*
 * Plain holder for an app version: the numeric code, the display name, an update time as a long
 * and a description, each with a getter and setter and no checks.
 */
package com.obvenex.shengqi.volute.update;

/**
 * 应用程序的版本信息<br>
 */
public class ApplicationVersion {
	private int versionCode;
	private String versionName;
	private long updateTime;
	private String description;

	public int getVersionCode() {
		return versionCode;
	}
	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}
	public String getVersionName() {
		return versionName;
	}
	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
	public long getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
}
