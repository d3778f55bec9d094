package com.obvenex.shengqi.book.msg;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.book.add.BookMsgList;
import com.obvenex.shengqi.book.add.BookMsgQueryRequest;
import com.obvenex.shengqi.book.add.BookMsgReadokRequest;
import com.obvenex.shengqi.book.comp.BookTagData;
import com.obvenex.shengqi.book.model.BookMessage;
import com.obvenex.shengqi.book.model.BookMessageParameter;
import com.obvenex.shengqi.book.model.IStatus;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.comp.BookMsgBroadcastReceiver;
import com.obvenex.shengqi.data.BookMsgBroadcastManager;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.resource.ResourcePool;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.tool.request.Result;

import java.util.ArrayList;
import java.util.HashMap;

public class BookMessageControler {

  /**
   * Queries the current user's book messages, filtered by an IStatus code such as ST_NOT_FINISHED.
   * The reply is delivered to handler as a ServerData.
   */
  public static void request(Handler handler, Activity msgActivity,
      int status) {
    Request<BookMessageParameter> data = new Request<BookMessageParameter>();
    BookMessageParameter paras = new BookMessageParameter();
    Long userid = ClientManger.getInstance().getUserId();
    paras.setUserid(userid);
    data.setDefault(paras);

    // Only page 0 is requested, so later pages are never fetched here.
    data.setPageIndex(0);
    DataServiceHome.getService(msgActivity).request(
        new BookMsgQueryRequest(data, handler, status));

  }

  /**
   * request one book message from remote
   * 
   * @param handler
   * @param workflowid
   */
  public static void requestOneBookMsg(Handler handler, Long workflowid) {
    Request<Long> requestBean = new Request<Long>();
    // The user id goes in as the default value, and the workflow id goes in the data map under the
    // key "workflowid".
    requestBean.setDefault(ClientManger.getInstance().getUserId());
    HashMap<String, Object> data = new HashMap<String, Object>(0);
    data.put("workflowid", workflowid);
    requestBean.setData(data);
    ResourcePool.getInstance().asyLoadFromRemote("/obvenex/um/getbookmsg.do",
        handler, requestBean, new TypeReference<Result<BookMessage>>() {});
  }

  /**
   * async method: requests the user's unfinished book messages and sends the
   * one matching the tag's isbn and userid to the handler (what 0), or an
   * empty message (what 1) when none is found
   * 
   * @param msgActivity
   * @param handler
   * @param tdata
   */
  public static void requestOneBookMsgWithoutId(Activity msgActivity,
      final Handler handler, BookTagData tdata) {

    // handles the message list and looks for the matching book message
    Handler myhandler = new Handler() {
      @Override
      public void handleMessage(Message msg) {
        // A null message or payload counts as not found and is sent as what 1.
        if (msg == null || msg.obj == null) {
          handler.sendEmptyMessage(1);
          return;
        }
        @SuppressWarnings("unchecked")
        ServerData<BookMsgList<BookMessage>> res = (ServerData<BookMsgList<BookMessage>>) msg.obj;
        // A result of 0 means success. Any other code, like a null list, falls through to what 1.
        if (res != null && res.getResult()==ServerData.SUCCESS) {
          BookMsgList<BookMessage> datas = res.getDefaultData();
          if (datas != null ) {
        	// find the book message
              for (BookMessage bookmsg : datas) {
                // Both tdata.getISBN() and tdata.getUserid() must be non-null, because equals is
                // called on them. Only the first match is sent.
                if (tdata.getISBN().equals(bookmsg.getIsbn())
                    && tdata.getUserid().equals(bookmsg.getUserid())) {
                  Message m = handler.obtainMessage(0, bookmsg);
                  handler.sendMessage(m);
                  return;
                }
              }
		  }
        }
        // Reached when the list is empty, when nothing matches, or when the query failed.
        handler.sendEmptyMessage(1);
      }

    };

    // request book msg
    request(myhandler, msgActivity, IStatus.ST_NOT_FINISHED);
  }

  /**
   * send to server and remove notification when success
   * 
   * @param msgActivity
   * @param notReadSeqids
   * @param notReadCount
   */
  public static void notifyLocalActivity(Activity msgActivity,
      ArrayList<Long> notReadSeqids, Integer notReadCount) {
    // (0)notify message to loading activity,show dialog
    new BookMsgBroadcastManager().notifyLocalActivity(msgActivity, "not read msg:"
        + notReadCount, "", "");

    // (1)notify server,clear notification when success
    Handler handler = new Handler(new Handler.Callback() {
      @Override
      public boolean handleMessage(Message msg) {
        @SuppressWarnings("unchecked")
        ServerData<Object> resData = (ServerData<Object>) msg.obj;
        // msg.obj is null when no reply came; then nothing is reset.
        if (resData != null && resData.isSuccess()) {
          // notify successly,removing the manager to show
          BookMsgBroadcastReceiver.getInstance(msgActivity).reset();
        }
        // Returning false lets the Handler's own handleMessage still run after this callback.
        return false;
      }
    });
    
    Request<ArrayList<Long>>paras=new Request<ArrayList<Long>>();
    // The token comes from the logged-in client. The seqids in the default value are the ones the
    // server marks as read.
    paras.setToaken(ClientManger.getInstance().getClient().getToaken());
    paras.setDefault(notReadSeqids);
    BookMsgReadokRequest readOkReq = new BookMsgReadokRequest(paras,handler);
    
    DataServiceHome.getService(msgActivity).request(readOkReq);
    
  }

}
