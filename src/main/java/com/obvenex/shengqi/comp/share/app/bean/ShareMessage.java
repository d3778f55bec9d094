package com.obvenex.shengqi.comp.share.app.bean;

/**
 * 分享的消息. Built by ShareMainActivity or parsed from a web page's JSON.
 */
public class ShareMessage {

	private String url;
	private String userName;
	private String title;
	private String inviteCode;
	private String localIcon;
	private String urlIcon = "";

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getInviteCode() {
		return inviteCode;
	}

	public void setInviteCode(String inviteCode) {
		this.inviteCode = inviteCode;
	}

	public String getLocalIcon() {
		return localIcon;
	}

	public void setLocalIcon(String localIcon) {
		this.localIcon = localIcon;
	}

	public String getUrlIcon() {
		return urlIcon;
	}

	public void setUrlIcon(String urlIcon) {
		this.urlIcon = urlIcon;
	}

	/**
	 * The share's summary text: the title, followed by the invite code when there is one.
	 */
	@Override
	public String toString() {
		return inviteCode == null ? title : title + " 邀请码：" + inviteCode;
	}
}
