package com.obvenex.shengqi.tool.request;

import com.obvenex.shengqi.data.ServerData;

/**
 * Server reply read by ResourcePool; showmsg carries text the server wants shown to the user.
 */
public class Result<T> extends ServerData<T> {

	private static final long serialVersionUID = 1L;

	private String showmsg;

	public String getShowmsg() {
		return showmsg;
	}

	public void setShowmsg(String showmsg) {
		this.showmsg = showmsg;
	}
}
