/*
 * Maps a message's status to the flow that decides which action buttons it shows, with one table
 * for incoming messages and one for all others. Both tables are filled once in the static block
 * and only read afterwards, so every message view shares the same flow objects. create picks the
 * table by type and looks up the status; a status absent from that table yields null.
 */
package com.obvenex.shengqi.book.msg.flow;

import android.annotation.SuppressLint;

import com.obvenex.shengqi.book.add.IBookWorkFlowService;
import com.obvenex.shengqi.book.model.BookMessage;
import com.obvenex.shengqi.book.model.IStatus;

import java.util.HashMap;

@SuppressLint("UseSparseArrays")
public class BookWorkFlowFactory {
	
	/**
	 * Flows for incoming messages, keyed by status. Each entry gives the permit and not-permit
	 * command, and null means that button is hidden.
	 */
	private static HashMap<Integer, IBookWorkFlow> in_workflows = new HashMap<Integer, IBookWorkFlow>();
	                               
	/**
	 * Flows for every other type, laid out the same way as the incoming table.
	 */
	private static HashMap<Integer, IBookWorkFlow> out_workflows = new HashMap<Integer, IBookWorkFlow>();
	
	static{
		// flows for messages received (type 0): status -> (permit cmd, not-permit cmd)
		in_workflows.put(IStatus.ST_OUTING_CONFIRM, new DefaultBookWorkFlow(IStatus.ST_OUTING_CONFIRM, IBookWorkFlowService.CMD_IN_CANCEL_BORROW, null));
		// Like the entry above, this has only a permit command, so the detail view shows one
		// button and hides the second button and its separator.
		in_workflows.put(IStatus.ST_OUTING_TIMEOUT, new DefaultBookWorkFlow(IStatus.ST_OUTING_TIMEOUT, IBookWorkFlowService.CMD_IN_CANCEL_BORROW, null));
		// Both commands are null, so neither button is shown and the user can only read the status
		// and logs.
		in_workflows.put(IStatus.ST_OUTED_SENDING, new DefaultBookWorkFlow(IStatus.ST_OUTED_SENDING, null, null));
		// The same command backs both buttons. Permit sends it with permit true and not-permit
		// with permit false, and getCmdTitles supplies two labels for the one command.
		in_workflows.put(IStatus.ST_OUTED_TORECIEVED, new DefaultBookWorkFlow(IStatus.ST_OUTED_TORECIEVED, IBookWorkFlowService.CMD_IN_CONFIRM_RECEIVED, IBookWorkFlowService.CMD_IN_CONFIRM_RECEIVED));
		in_workflows.put(IStatus.ST_OUTED_RECIEVE_NOT, new DefaultBookWorkFlow(IStatus.ST_OUTED_RECIEVE_NOT, IBookWorkFlowService.CMD_IN_CONFIRM_RECEIVED, IBookWorkFlowService.CMD_IN_CONFIRM_RECEIVED));
		in_workflows.put(IStatus.ST_OUTED_RECIEVE_TIMEOUT, new DefaultBookWorkFlow(IStatus.ST_OUTED_RECIEVE_TIMEOUT, IBookWorkFlowService.CMD_IN_REPLYBOOK, null));
		in_workflows.put(IStatus.ST_OUTED_SUCCESS, new DefaultBookWorkFlow(IStatus.ST_OUTED_SUCCESS, IBookWorkFlowService.CMD_IN_REPLYBOOK, null));
		in_workflows.put(IStatus.ST_RETURN_EXPAND_TOCONFIRM, new DefaultBookWorkFlow(IStatus.ST_RETURN_EXPAND_TOCONFIRM, null, null));
		in_workflows.put(IStatus.ST_RETURN_TIMEOUT, new DefaultBookWorkFlow(IStatus.ST_RETURN_TIMEOUT, IBookWorkFlowService.CMD_IN_REPLYBOOK, null));
		in_workflows.put(IStatus.ST_RETURN_CONFIRM, new DefaultBookWorkFlow(IStatus.ST_RETURN_CONFIRM, null, null));
		in_workflows.put(IStatus.ST_RETURN_TIMEOUTCONFIRM, new DefaultBookWorkFlow(IStatus.ST_RETURN_TIMEOUTCONFIRM, null, null));
		in_workflows.put(IStatus.ST_RETURN_SUCCESS, new DefaultBookWorkFlow(IStatus.ST_RETURN_SUCCESS, null, null));
		in_workflows.put(IStatus.ST_FAILED_LOSS, new DefaultBookWorkFlow(IStatus.ST_FAILED_LOSS, null, null));
		in_workflows.put(IStatus.ST_FAILED_RECEIVE, new DefaultBookWorkFlow(IStatus.ST_FAILED_RECEIVE, IBookWorkFlowService.CMD_IN_REPLYBOOK, null));
		in_workflows.put(IStatus.ST_FAILED_CANCELED, new DefaultBookWorkFlow(IStatus.ST_FAILED_CANCELED, null, null));
		
	  // flows for all other message types
	  out_workflows.put(IStatus.ST_OUTING_CONFIRM, new DefaultBookWorkFlow(IStatus.ST_OUTING_CONFIRM, IBookWorkFlowService.CMD_OUT_CONFIRM_BORROW, IBookWorkFlowService.CMD_OUT_CONFIRM_BORROW));
	  out_workflows.put(IStatus.ST_OUTING_TIMEOUT, new DefaultBookWorkFlow(IStatus.ST_OUTING_TIMEOUT, IBookWorkFlowService.CMD_OUT_CONFIRM_BORROW, IBookWorkFlowService.CMD_OUT_CONFIRM_BORROW));
	  out_workflows.put(IStatus.ST_OUTED_SENDING, new DefaultBookWorkFlow(IStatus.ST_OUTED_SENDING, IBookWorkFlowService.CMD_OUT_CONFIRM_SEND, IBookWorkFlowService.CMD_OUT_CONFIRM_SEND));
	  out_workflows.put(IStatus.ST_OUTED_TORECIEVED, new DefaultBookWorkFlow(IStatus.ST_OUTED_TORECIEVED, null, null));
	  out_workflows.put(IStatus.ST_OUTED_RECIEVE_NOT, new DefaultBookWorkFlow(IStatus.ST_OUTED_RECIEVE_NOT, IBookWorkFlowService.CMD_OUT_CONFIRM_SEND, IBookWorkFlowService.CMD_OUT_CONFIRM_SEND));
	  out_workflows.put(IStatus.ST_OUTED_RECIEVE_TIMEOUT, new DefaultBookWorkFlow(IStatus.ST_OUTED_RECIEVE_TIMEOUT, null, null));
	  out_workflows.put(IStatus.ST_OUTED_SUCCESS, new DefaultBookWorkFlow(IStatus.ST_OUTED_SUCCESS, null, null));
	  out_workflows.put(IStatus.ST_RETURN_EXPAND_TOCONFIRM, new DefaultBookWorkFlow(IStatus.ST_RETURN_EXPAND_TOCONFIRM, IBookWorkFlowService.CMD_OUT_CONFIRM_EXPAND_REQ, IBookWorkFlowService.CMD_OUT_CONFIRM_EXPAND_REQ));
	  out_workflows.put(IStatus.ST_RETURN_TIMEOUT, new DefaultBookWorkFlow(IStatus.ST_RETURN_TIMEOUT, null, null));
	  // Return confirmations follow the same pattern of one command for both answers.
	  out_workflows.put(IStatus.ST_RETURN_CONFIRM, new DefaultBookWorkFlow(IStatus.ST_RETURN_CONFIRM, IBookWorkFlowService.CMD_OUT_CONFIRM_RECEVIED_REPLY, IBookWorkFlowService.CMD_OUT_CONFIRM_RECEVIED_REPLY));
	  out_workflows.put(IStatus.ST_RETURN_TIMEOUTCONFIRM, new DefaultBookWorkFlow(IStatus.ST_RETURN_TIMEOUTCONFIRM, IBookWorkFlowService.CMD_OUT_CONFIRM_RECEVIED_REPLY, IBookWorkFlowService.CMD_OUT_CONFIRM_RECEVIED_REPLY));
	  out_workflows.put(IStatus.ST_RETURN_SUCCESS, new DefaultBookWorkFlow(IStatus.ST_RETURN_SUCCESS, null, null));
	  out_workflows.put(IStatus.ST_FAILED_LOSS, new DefaultBookWorkFlow(IStatus.ST_FAILED_LOSS, null, null));
	  out_workflows.put(IStatus.ST_FAILED_RECEIVE, new DefaultBookWorkFlow(IStatus.ST_FAILED_RECEIVE, null, null));
	  out_workflows.put(IStatus.ST_FAILED_CANCELED, new DefaultBookWorkFlow(IStatus.ST_FAILED_CANCELED, null, null));
	}
	
	
	public static IBookWorkFlow create(Integer type,Integer bookStatus){
		// Any type other than TYPE_IN uses out_workflows. For example, an incoming message in
		// ST_OUTED_SUCCESS gets a reply-book button, while the same status on the other side gets
		// none.
		return  type==BookMessage.TYPE_IN?in_workflows.get(bookStatus):out_workflows.get(bookStatus);
	}

}
