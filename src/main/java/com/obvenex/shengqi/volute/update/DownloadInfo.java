package com.obvenex.shengqi.volute.update;

/**
 * One row of filedownlog: how many bytes thread threadid has saved of the file at downpath.
 */
public class DownloadInfo {
	private int id;
	private String downpath;
	private int threadid;
	private int downlength;

	public void setId(int id) {
		this.id = id;
	}
	public void setDownpath(String downpath) {
		this.downpath = downpath;
	}
	public int getThreadid() {
		return threadid;
	}
	public void setThreadid(int threadid) {
		this.threadid = threadid;
	}
	public int getDownlength() {
		return downlength;
	}
	public void setDownlength(int downlength) {
		this.downlength = downlength;
	}
}
