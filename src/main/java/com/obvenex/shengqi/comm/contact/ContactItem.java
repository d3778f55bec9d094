package com.obvenex.shengqi.comm.contact;

/**
 * A phone contact: mobile and the name in the phone book; userid, name and icon when the mobile
 * belongs to a registered user.
 */
public class ContactItem {

	private Long userid;
	private Long mobile;
	private String name;
	private String icon;
	private String phonePersionName;

	public Long getUserid() {
		return userid;
	}

	public void setUserid(Long userid) {
		this.userid = userid;
	}

	public Long getMobile() {
		return mobile;
	}

	public void setMobile(Long mobile) {
		this.mobile = mobile;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getPhonePersionName() {
		return phonePersionName;
	}

	public void setPhonePersionName(String phonePersionName) {
		this.phonePersionName = phonePersionName;
	}

}
