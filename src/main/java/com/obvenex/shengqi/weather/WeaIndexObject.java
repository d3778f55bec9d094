package com.obvenex.shengqi.weather;

/**
 * One life index of a forecast; type 3 is the clothing index.
 */
public class WeaIndexObject {
	private int type;
	private String name;
	private String value;
	private String description;

	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public String toString() {
		return type + ":" + name + "=" + value + " " + description;
	}
}
