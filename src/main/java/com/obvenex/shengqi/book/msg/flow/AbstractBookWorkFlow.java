/*
 * Fills in the action area of a message's detail view: the status title and up to two buttons, one
 * for the permit command and one for the not-permit command, each shown only when the subclass
 * supplies that command. A press sends the command through BookExecService. When the server
 * reports success, the returned message goes to BookMsgViewHelper.updateDetailView, which picks a
 * new flow and rebuilds the buttons and logs. The permit button first passes through
 * CMDCode.showMsg, which may show a dialog, while the not-permit button sends at once.
 */
package com.obvenex.shengqi.book.msg.flow;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.obvenex.shengqi.book.R;
import com.obvenex.shengqi.book.add.BookExecService;
import com.obvenex.shengqi.book.model.BookMessage;
import com.obvenex.shengqi.book.msg.BookMessageStatus;
import com.obvenex.shengqi.book.msg.BookMsgViewHelper;
import com.obvenex.shengqi.data.ServerData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public abstract class AbstractBookWorkFlow implements IBookWorkFlow{

	@SuppressLint("SimpleDateFormat")
	private final static DateFormat DATE_FORMAT = new SimpleDateFormat("yyyy年M月d日 H:m ");
	
	@Override
	public void initActionView(final ViewGroup bookMsgView, final BookMessage bookMessage,final BookMsgViewHelper helper) {
		TextView bookActionTitle=(TextView) bookMsgView.findViewById(R.id.bookaction_title);
		String actTitle = BookMessageStatus.getStatusTitle(bookMessage);
		bookActionTitle.setText(actTitle);
		if(getPermitCmd()!=null){
			// The permit button takes the first title from getCmdTitles and the not-permit button
			// the second, so a flow that uses one command for both buttons still gets two
			// different labels.
			String [] titles = BookMessageStatus.getCmdTitles(getPermitCmd());
			TextView cmdOkTextView =(TextView)bookMsgView.findViewById(R.id.bookmsg_action_permit);
			cmdOkTextView.setVisibility(View.VISIBLE);
			cmdOkTextView.setText(titles[0]);
			cmdOkTextView.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Built inside the click, so it is tied to the UI thread's looper.
					// CMDCode.showMsg triggers it when the command may go ahead, and only then is
					// the command sent with permit true.
					Handler execHandler = new Handler(new Handler.Callback() {					
						@Override
						public boolean handleMessage(android.os.Message msg) {
							doSelected(bookMsgView, getPermitCmd(), bookMessage, true,helper);
							return false;
						}
					});
					CMDCode.showMsg(bookMsgView.getContext(),getPermitCmd(), execHandler);
				}
			});
			bookMsgView.findViewById(R.id.bookmsg_action_permit).setVisibility(View.VISIBLE);
		}else{
			// The button is hidden explicitly because the same view is reused when a reply changes
			// the flow.
			bookMsgView.findViewById(R.id.bookmsg_action_permit).setVisibility(View.GONE);
		}
		if(getNotPermitCmd()!=null){
			String [] titles = BookMessageStatus.getCmdTitles(getNotPermitCmd());
			TextView  cmdNotTextView =(TextView)bookMsgView.findViewById(R.id.bookmsg_action_notpermit);
			cmdNotTextView.setVisibility(View.VISIBLE);
			bookMsgView.findViewById(R.id.bookmsg_action_sep).setVisibility(View.VISIBLE);	
			cmdNotTextView.setText(titles[1]);
			cmdNotTextView.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					doSelected(bookMsgView, getNotPermitCmd(), bookMessage, false,helper);				
				}
			});	
			bookMsgView.findViewById(R.id.bookmsg_action_sep).setVisibility(View.VISIBLE);	
			bookMsgView.findViewById(R.id.bookmsg_action_notpermit).setVisibility(View.VISIBLE);
		}else{
			// The separator belongs to the not-permit button, so it goes away with that button
			// even when the permit button stays.
			bookMsgView.findViewById(R.id.bookmsg_action_sep).setVisibility(View.GONE);	
			bookMsgView.findViewById(R.id.bookmsg_action_notpermit).setVisibility(View.GONE);
		}
	}
	/**
	 * Sends the command; msg.obj is a ServerData<BookMessage>, or null when no reply came. On
	 * success the same view is redrawn from the returned message.
	 */
	private void doSelected(final ViewGroup bookMsgView, Integer cmd,
			BookMessage bookMessage, boolean permit,final BookMsgViewHelper helper) {
		// Created on the calling thread, which is the UI thread here, so the reply is handled
		// there and may update views.
		Handler handler = new Handler(new Handler.Callback(){
			@Override
			public boolean handleMessage(android.os.Message msg) {
				@SuppressWarnings("unchecked")
				ServerData<BookMessage> res = (ServerData<BookMessage>)msg.obj;
				if(res!=null&&res.isSuccess()){
					// The returned message may carry a new status, so the redraw can show
					// different buttons.
					helper.updateDetailView(bookMsgView, res.getDefaultData());
				}else{
					// Result 111 gets its own toast telling the user the other side has already
					// responded and to reopen the page. Any other failure, or no reply, gets a
					// generic toast.
					if(res!=null&&res.getResult()==111){
						Toast.makeText(bookMsgView.getContext(), "对方已回应，请关闭页面重新进入！", Toast.LENGTH_LONG).show();						
					}else
					    Toast.makeText(bookMsgView.getContext(), "操作失败!", Toast.LENGTH_LONG).show();
				}
				return false;
			}
		});
		BookExecService bookExecService = new BookExecService();
		// Both buttons send the same message fields; only cmd and the permit flag tell the server
		// which choice was made.
		bookExecService.execBookStatus(cmd,
				bookMessage.getSeqid(),
				bookMessage.getUserid(),
				bookMessage.getTargetuser(),
				permit,handler);
	}
	public abstract Integer getPermitCmd() ;

	public abstract Integer getNotPermitCmd() ;

	public abstract String getTitle();

}
