package com.obvenex.shengqi.volute.baidu;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of an LBS search: status 0 is success, contents holds one page of records, poi the record
 * of a detail search.
 */
public class BResult<T> implements Serializable {
	private static final long serialVersionUID = 1L;
	private int status = -1;
	private String message;
	private int total;
	private List<T> contents;
	private T poi;

	public boolean isSuccess() {
		return status == 0;
	}
	public int getStatus() {
		return status;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public List<T> getContents() {
		return contents;
	}
	public void setContents(List<T> contents) {
		this.contents = contents;
	}
	public T getPoi() {
		return poi;
	}
	public void setPoi(T poi) {
		this.poi = poi;
	}
}
