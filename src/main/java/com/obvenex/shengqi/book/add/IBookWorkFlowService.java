package com.obvenex.shengqi.book.add;

import android.os.Handler;

/**
 * Codes 100 to 109 name the steps of a borrow trade. As the comments below show, IN codes are sent
 * by the borrower and OUT codes by the lender.
 */
public interface IBookWorkFlowService {

	/**
	 * 对交易的执行过程进行更新，申请借书
	 * @param myuserid
	 * @param targetUserid
	 * @param isbn
	 */
	int CMD_IN_BORROW =100;
	
	/**
	 * Only this first step takes an isbn. All later steps refer to the trade by seqid.
	 */
	void borrow(Long myuserid,Long targetUserid,Long isbn,Handler phandler);
	
	
	/**
	 * 取消借书请求
	 * @param seqid
	 * @param myuserid
	 * @param targetUserid
	 */
	int CMD_IN_CANCEL_BORROW = 101;
	
	void cancelBorrow(final Long seqid,final Long myuserid,final Long targetUserid,Handler phandler);

	/**
	 * 同意借出图书请求
	 * @param seqid
	 * @param myuserid
	 * @param targetUserid
	 */
	
	int CMD_OUT_CONFIRM_BORROW = 102;
	
	void confirmBorrow(final Long seqid,final Long myuserid,final Long targetUserid,final Boolean isPermit,Handler phandler);
	
	/**
	 * 确定图书已经寄出
	 * @param seqid
	 * @param myuserid
	 * @param targetUserid
	 */
	int CMD_OUT_CONFIRM_SEND = 103;
	void confirmSend(final Long seqid,final Long myuserid,final Long targetUserid,Handler phandler);
	
	/**
	 * 与其他借阅者存在冲突，是否继续发货
	 * @param seqid
	 * @param myuserid
	 * @param targetUserid
	 */
	int CMD_OUT_CONFIICT_CONFIRM_SEND = 104;
	void conflictConfirmSend(final Long seqid,final Long myuserid,final Long targetUserid,final Boolean isPermit,Handler phandler);
	
	
	/**
	 * 借入方确定图书已经收到
	 * @param seqid
	 * @param myuserid
	 * @param targetUserid
	 */
	int CMD_IN_CONFIRM_RECEIVED =105;
	void confirmReceived(final Long seqid,final Long myuserid,final Long targetUserid,Boolean isReceived,Handler phandler);
	
	/**
	 * 借入方归还图书
	 * @param seqid
	 * @param myuserid
	 * @param targetUserid
	 */
	int CMD_IN_REPLYBOOK = 106;
	void replyBook(final Long seqid,final Long myuserid,final Long targetUserid,Handler phandler);
	
	/**
	 * 借出方确认图书已经接收
	 * @param seqid
	 * @param myuserid
	 * @param targetUserid
	 * @param isReceived
	 */
	int CMD_OUT_CONFIRM_RECEVIED_REPLY = 107;
	void confirmReceivedReply(final Long seqid,final Long myuserid,final Long targetUserid,final Boolean isReceived,Handler phandler);
	
	/**
	 * 请求延长图书归还时间
	 * @param seqid
	 * @param myuserid
	 * @param targetUserid
	 */
	int CMD_IN_EXPAND_REQ = 109;
	void requestExpandDate(final Long seqid,final Long myuserid,final Long targetUserid,Handler phandler);
	
	/**
	 * 借出方确定延长图书归还时间
	 * @param seqid
	 * @param myuserid
	 * @param targetUserid
	 * @param isExpand
	 */
	int CMD_OUT_CONFIRM_EXPAND_REQ = 108;
	void confirmExpandReq(final Long seqid,final Long myuserid,final Long targetUserid,final Boolean isExpand,Handler phandler);
	
	/**
	 * 按指定命令更新交易状态
	 * @param cmd
	 * @param seqid
	 * @param myuserid
	 * @param targetUserid
	 * @param permit
	 */
	void execBookStatus(final Integer cmd,final Long seqid,final Long myuserid,final Long targetUserid,final Boolean permit,Handler phandler);
	
}
