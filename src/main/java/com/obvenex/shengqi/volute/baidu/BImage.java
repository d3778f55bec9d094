package com.obvenex.shengqi.volute.baidu;

import java.io.Serializable;

/**
 * An image column of a geotable: the url of its big picture.
 */
public class BImage implements Serializable {
	private static final long serialVersionUID = 1L;
	private String big;

	public String getBig() {
		return big;
	}
	public void setBig(String big) {
		this.big = big;
	}
}
