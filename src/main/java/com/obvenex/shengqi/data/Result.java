/*
 * Plain generic holder for a call's status code, message, parsed body, HTTP status and sequence
 * id.
 */
package com.obvenex.shengqi.data;

import java.io.Serializable;

/**
 * Outcome of one HTTP call: result 0 success, 1 failed; response holds the parsed body.
 */
public class Result<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to 0, so a fresh Result reads as success until set otherwise.
	 */
	private int result = 0;
	private String msg;
	private T response;
	/**
	 * Stays 0 until a status is set.
	 */
	private int httpStatus;
	/**
	 * Stays -1 until a sequence id is assigned.
	 */
	private long sequenceid = -1;

	public int getResult() {
		return result;
	}

	public void setResult(int result) {
		this.result = result;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public T getResponse() {
		return response;
	}

	public void setResponse(T response) {
		this.response = response;
	}

	public int getHttpStatus() {
		return httpStatus;
	}

	public void setHttpStatus(int httpStatus) {
		this.httpStatus = httpStatus;
	}

	public void setSequenceid(long sequenceid) {
		this.sequenceid = sequenceid;
	}
}
