/*
 * Maps workflow status codes to display texts and command ids to action labels. There are two
 * status tables, status_in for the borrowing side and status_out for the lending side, and
 * getStatusTitle picks one by the message's type. A static block fills all three public maps once,
 * when the class is loaded, so lookups only read them.
 */
package com.obvenex.shengqi.book.msg;

import com.obvenex.shengqi.book.add.IBookWorkFlowService;
import com.obvenex.shengqi.book.model.BookMessage;
import com.obvenex.shengqi.book.model.IStatus;

import java.util.HashMap;

public class BookMessageStatus {
  public static HashMap<Integer, String> status_in = new HashMap<Integer, String>();
  public static HashMap<Integer, String> status_out = new HashMap<Integer, String>();

  public static HashMap<Integer, String[]> cmdTitles = new HashMap<Integer, String[]>();

  /**
   * Returns null for a command id with no entry; otherwise one label for a single action, or two
   * for a confirm-or-reject pair such as CMD_OUT_CONFIRM_BORROW.
   */
  public static String[] getCmdTitles(int status) {
    return cmdTitles.get(status);
  }
  /**
   * Returns null for codes with no text, such as ST_ALL_STATUS (100), ST_NOT_FINISHED (200) and
   * ST_FINISHED (300).
   */
  public static String getInStatusTitle(int status) {
	    return status_in.get(status);
	  }
  public static String getOutStatusTitle(int status) {
	    return status_out.get(status);
}
  /**
   * Type equal to TYPE_IN (0) reads status_in, and any other type reads status_out. Example: type
   * 1 with status 12 returns the lender's ST_OUTED_SENDING text. Type and status are both unboxed,
   * so a null in either throws NullPointerException.
   */
  public static String getStatusTitle(BookMessage bmsg) {
    if(bmsg.getType()==BookMessage.TYPE_IN){
        return getInStatusTitle(bmsg.getStatus());
    }
    else{
    	return getOutStatusTitle(bmsg.getStatus());
    }
    
  }

  static {
    // Both tables get the same 15 codes, 10 to 22 plus 30 and 31, so a code found in one is also
    // found in the other.
    status_in.put(IStatus.ST_OUTING_CONFIRM, "待对方同意借阅!");
    status_in.put(IStatus.ST_OUTING_TIMEOUT, "对方借阅确认超时!");

    status_in.put(IStatus.ST_OUTED_SENDING, "对方已同意您的借阅，待交付!");
    status_in.put(IStatus.ST_OUTED_TORECIEVED, "待您确认收货!");

    status_in.put(IStatus.ST_OUTED_RECIEVE_NOT, "待对方确认没有交货!");
    status_in.put(IStatus.ST_OUTED_RECIEVE_TIMEOUT, "您超过指定时间没有确认收货!");

    status_in.put(IStatus.ST_OUTED_SUCCESS, "书已成功借到，待还书!");

    status_in.put(IStatus.ST_RETURN_EXPAND_TOCONFIRM, "您申请续借图书，待对方确认!");
    status_in.put(IStatus.ST_RETURN_TIMEOUT, "借书已经超期，请及时归还!");
    status_in.put(IStatus.ST_RETURN_CONFIRM, "还书申请已发出，待对方确认!");
    status_in.put(IStatus.ST_RETURN_TIMEOUTCONFIRM, "超期状态还书待对方确认!");
    status_in.put(IStatus.ST_RETURN_SUCCESS, "你已还书,流程结束!");

    status_in.put(IStatus.ST_FAILED_LOSS, "书丢失,流程结束!");
    status_in.put(IStatus.ST_FAILED_RECEIVE, "图书交货冲突!");
    status_in.put(IStatus.ST_FAILED_CANCELED, "你的借阅申请已撒销!");

    // Same codes as status_in, worded for the lending side.
    status_out.put(IStatus.ST_OUTING_CONFIRM, "借阅申请");
    status_out.put(IStatus.ST_OUTING_TIMEOUT, "您确认借阅超时!");

    status_out.put(IStatus.ST_OUTED_SENDING, "借阅申请已确认，待您交付图书!");
    status_out.put(IStatus.ST_OUTED_TORECIEVED, "待对方确认收货");

    status_out.put(IStatus.ST_OUTED_RECIEVE_NOT, "请您确认没有交货图书!");
    status_out.put(IStatus.ST_OUTED_RECIEVE_TIMEOUT, "对方确认收货超时了!");

    status_out.put(IStatus.ST_OUTED_SUCCESS, "书已借出，待对方还书!");

    status_out.put(IStatus.ST_RETURN_EXPAND_TOCONFIRM, "对方申请续借延期，待您确认!");
    status_out.put(IStatus.ST_RETURN_TIMEOUT, "对方超期没有还书!");
    status_out.put(IStatus.ST_RETURN_CONFIRM, "请确认对方已经还书!");
    status_out.put(IStatus.ST_RETURN_TIMEOUTCONFIRM, "超期状态还书,请您确认已还书!");
    status_out.put(IStatus.ST_RETURN_SUCCESS, "还书成功,流程结束!");

    status_out.put(IStatus.ST_FAILED_LOSS, "书丢失,流程结束!");
    status_out.put(IStatus.ST_FAILED_RECEIVE, "图书交货冲突!");
    status_out.put(IStatus.ST_FAILED_CANCELED, "对方借阅申请已撒销!");

    // workflow command ids
    cmdTitles.put(IBookWorkFlowService.CMD_IN_BORROW, new String[] { "借阅" });
    cmdTitles.put(IBookWorkFlowService.CMD_IN_CANCEL_BORROW, new String[] { "取消借阅" });

    // Two-label entries give the positive choice first and the negative one second.
    cmdTitles.put(IBookWorkFlowService.CMD_IN_CONFIRM_RECEIVED, new String[] { "收到图书",
        "没有收到" });
    cmdTitles.put(IBookWorkFlowService.CMD_IN_REPLYBOOK, new String[] { "归还图书" });
    cmdTitles.put(IBookWorkFlowService.CMD_IN_EXPAND_REQ, new String[] { "申请延期" });

    cmdTitles.put(IBookWorkFlowService.CMD_OUT_CONFIRM_BORROW, new String[] { "同意", "拒绝" });
    cmdTitles.put(IBookWorkFlowService.CMD_OUT_CONFIRM_SEND, new String[] { "已交", "未交" });
    // The conflict variant reuses the two labels of CMD_OUT_CONFIRM_SEND.
    cmdTitles.put(IBookWorkFlowService.CMD_OUT_CONFIICT_CONFIRM_SEND, new String[] {
        "已交", "未交" });

    cmdTitles.put(IBookWorkFlowService.CMD_OUT_CONFIRM_RECEVIED_REPLY, new String[] {
        "收到图书", "没有收到" });
    cmdTitles.put(IBookWorkFlowService.CMD_OUT_CONFIRM_EXPAND_REQ, new String[] { "同意", "拒绝" });
  }
}
