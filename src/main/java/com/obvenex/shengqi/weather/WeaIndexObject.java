package com.obvenex.shengqi.weather;

/**
 * One life index of a forecast; type 3 is the clothing index.
 */
public class WeaIndexObject {
	private int type;

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
}
