/*
 * A Result that carries the raw InputStream of a downloaded resource instead of a parsed response.
 */
package com.obvenex.shengqi.data;

import java.io.InputStream;

public class StreamResult extends Result<Object>{

	private static final long serialVersionUID = 1L;
	
	private InputStream httpInput = null;

	public StreamResult(InputStream ins) {
		this.httpInput = ins;
	}

	public InputStream getHttpInput() {
		return httpInput;
	}

	public void setHttpInput(InputStream httpInput) {
		this.httpInput = httpInput;
	}

}
