package com.obvenex.shengqi.volute.client;

/**
 * A property key, its value and its SharedObjectHelper TYPE_* code.
 */
public class FieldValuePair {
	private String field;
	private Object value;
	private int type;

	public FieldValuePair(String field, Object value, int type) {
		this.field = field;
		this.value = value;
		this.type = type;
	}

	public String getField() {
		return field;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public int getType() {
		return type;
	}
}
