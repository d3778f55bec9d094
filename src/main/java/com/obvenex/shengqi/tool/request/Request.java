package com.obvenex.shengqi.tool.request;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON body of a request: the main value goes out as "default", extra named values in "data",
 * plus paging and the user's token.
 */
public class Request<T> {

	private T defaultData = null;
	private Map<String, Object> data = null;
	private int pageIndex = 0;
	private int pageSize = 10;
	private String toaken = null;

	public T getDefault() {
		return defaultData;
	}

	public void setDefault(T defaultData) {
		this.defaultData = defaultData;
	}

	public Map<String, Object> getData() {
		return data;
	}

	public void setData(Map<String, Object> data) {
		this.data = data;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getToaken() {
		return toaken;
	}

	public void setToaken(String toaken) {
		this.toaken = toaken;
	}

	public void nextPage() {
		pageIndex++;
	}

	public void setParameter(String key, Object value) {
		if (data == null) {
			data = new HashMap<String, Object>();
		}
		data.put(key, value);
	}
}
