package com.obvenex.shengqi.volute.baidu;

import java.io.Serializable;

/**
 * An image column of a geotable: the urls of its big and small picture.
 */
public class BImage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String big;
	private String small;

	public String getBig() {
		return big;
	}
	public void setBig(String big) {
		this.big = big;
	}
	public String getSmall() {
		return small;
	}
	public void setSmall(String small) {
		this.small = small;
	}
}
