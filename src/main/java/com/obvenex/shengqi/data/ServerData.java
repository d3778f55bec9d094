/*
 * Generic server reply envelope with a result code (0 success, 1 failed, 2 network), a message, a
 * total, a single default item, a list of items, the HTTP status, a sequence id and a token.
 * isSuccess checks only the result code.
 */
package com.obvenex.shengqi.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ServerData<T> implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static final String NETWORK_MSG = "数据传输异常，请检查网络";
	public static final int SUCCESS = 0;
	public static final int FAILED = 1;

	public static final int NETWORK = 2;
	private Long total; // 总记录数
	/**
	 * Defaults to SUCCESS, so an envelope whose result is never set reads as successful.
	 */
	private int result = SUCCESS;
	private String msg = "";
	private T defaultData = null;
	/**
	 * Starts as an empty list, so getData is non-null unless setData(null) is called.
	 */
	private List<T> data = new ArrayList<T>();
	private int httpStatus = 0; // HTTP返回状态
	/**
	 * -1 means no request id was assigned.
	 */
	private long sequenceid = -1;// 流水号
	private String toaken = null;

	public Long getTotal() {
		return total;
	}

	public void setTotal(Long total) {
		this.total = total;
	}

	public boolean isSuccess() {
		return result == SUCCESS;
	}

	public String getToaken() {
		return toaken;
	}

	public void setToaken(String toaken) {
		this.toaken = toaken;
	}

	public long getSequenceid() {
		return sequenceid;
	}

	public void setSequenceid(long sequenceid) {
		this.sequenceid = sequenceid;
	}

	public int getHttpStatus() {
		return httpStatus;
	}

	public void setHttpStatus(int httpStatus) {
		this.httpStatus = httpStatus;
	}

	public T getDefaultData() {
		return defaultData;
	}

	public void setDefaultData(T defaultData) {
		this.defaultData = defaultData;
	}

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public List<T> getData() {
		return data;
	}

	public void setData(List<T> data) {
		this.data = data;
	}

}
