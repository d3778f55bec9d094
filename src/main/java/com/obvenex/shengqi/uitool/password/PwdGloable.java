/*
 * Settings for the shared password screen, with defaults: the title text and size, the box style,
 * the number of boxes and a submit label.
 */
package com.obvenex.shengqi.uitool.password;

/**
 * 密码公用界面的表信息
 */
public class PwdGloable {

	private String		submit	= "确 认";			// 按钮提示
	private String		title	= "请再次输入密码";		// 标题提示
	private int	tilteSize	= 18;							// 标题字体大小
	/**
	 * PasswordGloableActivity checks only for 0; every other value picks the button style.
	 */
	private int	showType	= 0;							// 显示的类型. 0 小框、其他 数字按钮样式
	/**
	 * The number of boxes, and therefore the number of digits the pad accepts.
	 */
	private int	showLength	= 4;							// 显示的长度

	public String getSubmit() {
		return submit;
	}

	public void setSubmit(String submit) {
		this.submit = submit;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTilteSize() {
		return tilteSize;
	}

	public void setTilteSize(int tilteSize) {
		this.tilteSize = tilteSize;
	}

	public int getShowType() {
		return showType;
	}

	public void setShowType(int showType) {
		this.showType = showType;
	}

	public int getShowLength() {
		return showLength;
	}

	public void setShowLength(int showLength) {
		this.showLength = showLength;
	}

}
