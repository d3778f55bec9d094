package com.obvenex.shengqi.volute.baidu;

import java.util.ArrayList;
import java.util.List;

/**
 * One field of a filter and the values it may take.
 */
public class BFilterItem {
	private String name;
	private List<String> values = new ArrayList<String>();

	public BFilterItem(String name) {
		this.name = name;
	}

	public void append(String value) {
		values.add(value);
	}

	public String getName() {
		return name;
	}

	public List<String> getValues() {
		return values;
	}
}
