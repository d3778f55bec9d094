/*
 * Holds a book's small, medium and large image URLs, and each setter turns the URL's "https:"
 * scheme into "http:" before storing it.
 */
package com.obvenex.shengqi.book.douban;

public class BookImage {
	private String small;
	private String large;
	private String medium;
	
	public String getSmall() {
		return small;
	}
	public void setSmall(String small) {
		this.small = repairInvalidChar(small);
	}
	public String getLarge() {
		return large;
	}
	public void setLarge(String large) {
		this.large = repairInvalidChar(large);
	}
	public String getMedium() {
		return medium;
	}
	public void setMedium(String medium) {
		this.medium = repairInvalidChar(medium);
	}
	
	private String repairInvalidChar(String imgurl) {
		return imgurl.replace("https:", "http:");
	}
}
