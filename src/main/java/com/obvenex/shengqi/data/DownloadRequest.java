/*
 * Describes a file download that always caches through a new StreamCachService and names its file
 * from the last path segment of the short URL, e.g. a short URL ending "a/b.apk" gives
 * "/downs/b.apk".
 */
package com.obvenex.shengqi.data;

import android.os.Handler;

import com.obvenex.shengqi.data.cach.StreamCachService;

public class DownloadRequest extends RequestObject{

	private static final String DIR="/downs/";
	
	private String filename="";
	public DownloadRequest(String purl, Handler phandler)
	{
		super(purl, null, phandler, null);
		setFilename(parseName());
		super.setCach(true);
	}
	
	@Override
	public IRequestCachInterface getCachProc() {
		return new StreamCachService();
	}
	/**
	 * Does nothing, so the stream cache cannot be replaced.
	 */
	@Override
	public void setCachProc(IRequestCachInterface cachProc) {
	}
	
	
	private String parseName(){
		int p=getShortUrl().lastIndexOf("/");
		String nameString=getShortUrl().substring(p+1);
		return DIR+nameString;
	}
	public String getFilename() {
		return filename;
	}
	public void setFilename(String filename) {
		this.filename = filename;
	}

}
