/*
 * A flow whose status and two commands are fixed at construction; the factory builds one per table
 * entry.
 */
package com.obvenex.shengqi.book.msg.flow;

public class DefaultBookWorkFlow extends AbstractBookWorkFlow{

	
	/**
	 * Null means the button for this command stays hidden.
	 */
	private Integer okCmd = null ;
	private Integer notCmd = null;
	private String mTitle = null;
	protected Integer mStatus = null;
	public DefaultBookWorkFlow( Integer status,Integer permitCmd,Integer notPermitCmd){
			this.okCmd = permitCmd;
			this.notCmd = notPermitCmd;
			this.mStatus = status;
			
	}
	@Override
	public Integer getPermitCmd() {
		return okCmd;
	}

	@Override
	public Integer getNotPermitCmd() {
		return notCmd;
	}

	@Override
	public String getTitle() {
		return this.mTitle;
	}
	

}
