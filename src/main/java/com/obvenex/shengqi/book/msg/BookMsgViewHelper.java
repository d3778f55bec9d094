/*
 * Builds the book-message views: a list row with the other user's name, icon and newest non-empty
 * log, and a detail screen with that user's details, the action buttons for the message's current
 * state and one text line per log entry. updateDetailView asks BookWorkFlowFactory for the flow
 * that matches the message's type and status and lets it set the buttons. That flow calls back
 * into updateDetailView with the server's reply, so one helper instance tracks the log lines it
 * added and replaces them on each redraw.
 */
package com.obvenex.shengqi.book.msg;

import android.app.Activity;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvenex.shengqi.book.R;
import com.obvenex.shengqi.book.model.BookMessage;
import com.obvenex.shengqi.book.msg.flow.BookWorkFlowFactory;
import com.obvenex.shengqi.volute.img.WImageLoader;

import java.util.ArrayList;
import java.util.List;

public class BookMsgViewHelper {
	
	/**
	 * Log lines added to the detail container by the last updateDetailView call. The next call
	 * removes exactly these and leaves the layout's own children alone, so one helper should serve
	 * one container.
	 */
	private List<View> logViews = new ArrayList<View>();
	/**
	 * Logs of this many characters or fewer are not shown: a 10-character log is skipped and an
	 * 11-character one is shown.
	 */
	private final static int MIN_MSG = 10;
			
	public ViewGroup genView(ViewGroup parentView,BookMessage theBookMsg,WImageLoader imageLoader){
		// Inflated with no parent, so the caller adds the returned row itself.
		ViewGroup bookMsgView = (ViewGroup) LayoutInflater.from(parentView
				.getContext()).inflate(R.layout.temp_bookitem, null);
		TextView bookOwner = (TextView) bookMsgView.findViewById(R.id.bookowner);
		TextView lastmsg = (TextView) bookMsgView.findViewById(R.id.booklastmsg);
		ImageView usericon = (ImageView) bookMsgView.findViewById(R.id.usericon);
		bookOwner.setText(theBookMsg.getTargetUserName());
		String[] logs = theBookMsg.getLogs();
		String msg = "";
		// Walks from the end so the last non-empty log is shown. With logs {"a", "b", null} the
		// row shows "b", and if every log is null or empty it shows an empty string.
		for(int i = logs.length-1;i>=0;i--){
			if(logs[i]!=null && !logs[i].isEmpty()){
				msg = logs[i];
				break;
			}
		}
		lastmsg.setText(msg);
		imageLoader.displayImage(theBookMsg.getTargetUserIcon(), usericon);
		return bookMsgView;
	}
	
	public void genView(Activity  activity,BookMessage  theBookMsg){
		ImageView bookImage = (ImageView) activity.findViewById(R.id.bookimage);
		TextView bookOwner =(TextView)activity.findViewById(R.id.bookowner);
		TextView userTrustBtt=(TextView)activity.findViewById(R.id.bookownertrust);
		TextView userMobileBtt=(TextView)activity.findViewById(R.id.bookownermobile);
		TextView userSchool    =(TextView)activity.findViewById(R.id.bookownerschool);
		ImageView userIcon    =(ImageView)activity.findViewById(R.id.usericon);
		// Each field is set only when its value is non-null, so a missing value leaves the
		// layout's own text in place.
		if(theBookMsg.getTargetUserName()!=null)
		    bookOwner.setText(theBookMsg.getTargetUserName());
		if(theBookMsg.getUserCredit()!=null)
		    userTrustBtt.setText(theBookMsg.getUserCredit().toString());
		if(theBookMsg.getMobile()!=null)
	        userMobileBtt.setText(theBookMsg.getMobile());
		if(theBookMsg.getSchname()!=null)
			userSchool.setText(
					theBookMsg.getSchname() + theBookMsg.getGradename() + theBookMsg.getClassname()
					);
		ViewGroup bookMsgView = (ViewGroup) activity.findViewById(R.id.main2);
		updateDetailView(bookMsgView,theBookMsg);
	
	}
	
	public void updateDetailView(ViewGroup bookMsgView,BookMessage theBookMsg){
		
		BookWorkFlowFactory.create(theBookMsg.getType(),theBookMsg.getStatus()).initActionView(bookMsgView, theBookMsg,this)	;	
		String[] logs = theBookMsg.getLogs();
		Context context = bookMsgView.getContext();
		int leftpading = context.getResources().getDimensionPixelSize(
				R.dimen.book_msg_detail_leftpadding);
		int toppading = context.getResources().getDimensionPixelSize(
				R.dimen.book_msg_detail_toppadding);
		int textColor = context.getResources().getColor(R.color.blackword1);
		int textSize = context.getResources().getDimensionPixelSize(
				R.dimen.book_detail_normal);
		// Removing the previous lines first keeps a redraw after a command from listing the logs
		// twice.
		for (View logView : logViews) {
			bookMsgView.removeView(logView);
		}
		logViews.clear();
		if (logs != null) {
			for (String log : logs) {
				if (log == null || log.length() <= MIN_MSG)
					continue;
				TextView logTextView=new TextView(context);
				logTextView.setText(log);
				LinearLayout.LayoutParams paras = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				paras.weight=0;
				paras.gravity=Gravity.CENTER_VERTICAL;
				logTextView.setPadding(leftpading, toppading, leftpading, toppading);
				logTextView.setTextColor(textColor);
				// The size is given in pixels because getDimensionPixelSize has already converted
				// the dimension.
				logTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				bookMsgView.addView(logTextView);
				logViews.add(logTextView);
			}
		}
		
	}
}
