/*
 * Decides what the user sees before a permit command is sent, then signals the caller's handler so
 * the command can go ahead.
 */
package com.obvenex.shengqi.book.msg.flow;

import android.content.Context;
import android.os.Handler;
import android.util.SparseArray;

import com.obvenex.shengqi.book.add.IBookWorkFlowService;
import com.obvenex.shengqi.uitool.dialog.WaDialog;

public class CMDCode {
	
	private final static int CONFIRM_DIALOG_TYPE = 0;
	private final static int DIALOG_TYPE  = 1;
	/**
	 * Only three commands have text here; any other command goes straight to the handler with no
	 * dialog.
	 */
	private static SparseArray<Message> msg = new SparseArray<Message>();
	static{
		msg.put(IBookWorkFlowService.CMD_OUT_CONFIRM_BORROW, new Message(CONFIRM_DIALOG_TYPE,"同意后请在48小时内将书交给对方，对方将会看见您的电话号码，有可能通过电话和您联系。"));
		msg.put(IBookWorkFlowService.CMD_OUT_CONFIRM_SEND, new Message(DIALOG_TYPE,"信息已发出，请提醒对方尽快确认。"));
		msg.put(IBookWorkFlowService.CMD_IN_REPLYBOOK, new Message(DIALOG_TYPE,"信息已发出，请提醒对方尽快确认。"));
			
	}
	
	public static void showMsg(Context context,Integer cmd,Handler handler){
		Message message = msg.get(cmd);
		if(message==null){
			handler.sendEmptyMessage(0);
			return ;
		}
			
		// For a confirm dialog the handler is not sent here but passed to the dialog. A plain
		// dialog only informs, and the handler fires at once.
		if(message.getShowType()==CONFIRM_DIALOG_TYPE){
			WaDialog.createConfirmDialog(context, handler, message.getMsg(),"同意","取消");		
		}else{
			WaDialog.createDialog(context, message.getMsg());
			handler.sendEmptyMessage(0);
		}			
	}	
	
}
