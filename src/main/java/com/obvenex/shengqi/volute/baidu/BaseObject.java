package com.obvenex.shengqi.volute.baidu;

import java.io.Serializable;

/**
 * The fields of a geotable record in an LBS search reply that the app reads.
 */
public class BaseObject implements Serializable {
	private static final long serialVersionUID = 1L;
	private Long uid;
	private String tags;

	public Long getUid() {
		return uid;
	}
	public void setUid(Long uid) {
		this.uid = uid;
	}
	public String getTags() {
		return tags;
	}
	public void setTags(String tags) {
		this.tags = tags;
	}
}
