/*
 * Turns each step of a book-lending exchange into one call to the workflow endpoint. Every method
 * follows the same path: it fills a new WorkFlowParameter with a command code from
 * IBookWorkFlowService and the two user ids, sets it as the default payload of a new Request,
 * builds a BookExecRequest with the caller's Handler, and hands it to DataServiceHome's service.
 * The class holds no state, so calls do not depend on each other here, and nothing in it enforces
 * the order of the steps. Every method returns void, so any reply must reach the caller through
 * the Handler passed in.
 */
package com.obvenex.shengqi.book.add;

import android.os.Handler;

import com.obvenex.shengqi.book.model.WorkFlowParameter;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.NotInitException;
import com.obvenex.shengqi.tool.request.Request;

public class BookExecService implements IBookWorkFlowService{

	public BookExecService(){}

	@Override
	public void borrow(Long myuserid, Long targetUserid, Long isbn, Handler phandler) {
		Request<WorkFlowParameter> model = new Request<WorkFlowParameter>();
		
		WorkFlowParameter data = new WorkFlowParameter();
		data.setCommand(CMD_IN_BORROW);
		data.setMyuserid(myuserid);
		data.setTargetUserid(targetUserid);
		data.setIsbn(isbn);
		// The parameter object becomes the Request's default payload, and BookExecRequest passes
		// this Request on to its base class.
		model.setDefault(data);
		
		BookExecRequest request = new BookExecRequest(model,phandler);
		try {
			// If the data service is not initialised, NotInitException is printed and swallowed:
			// the method returns normally and this code gives the caller no error signal.
			DataServiceHome.getService().request(request);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void cancelBorrow(Long seqid, Long myuserid, Long targetUserid, Handler phandler) {
		Request<WorkFlowParameter> model = new Request<WorkFlowParameter>();
		
		WorkFlowParameter data = new WorkFlowParameter();
		data.setCommand(CMD_IN_CANCEL_BORROW);
		data.setMyuserid(myuserid);
		data.setTargetUserid(targetUserid);
		data.setSeqid(seqid);
		model.setDefault(data);
		
		BookExecRequest request = new BookExecRequest(model,phandler);
		try {
			DataServiceHome.getService().request(request);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void confirmBorrow(Long seqid, Long myuserid, Long targetUserid, Boolean isPermit, Handler phandler) {
		Request<WorkFlowParameter> model = new Request<WorkFlowParameter>();
		
		WorkFlowParameter data = new WorkFlowParameter();
		data.setCommand(CMD_OUT_CONFIRM_BORROW);
		data.setMyuserid(myuserid);
		data.setTargetUserid(targetUserid);
		data.setSeqid(seqid);
		data.setIsok(isPermit);
		model.setDefault(data);
		
		BookExecRequest request = new BookExecRequest(model,phandler);
		try {
			DataServiceHome.getService().request(request);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void confirmSend(Long seqid, Long myuserid, Long targetUserid, Handler phandler) {
		Request<WorkFlowParameter> model = new Request<WorkFlowParameter>();
		
		WorkFlowParameter data = new WorkFlowParameter();
		data.setCommand(CMD_OUT_CONFIRM_SEND);
		data.setMyuserid(myuserid);
		data.setTargetUserid(targetUserid);
		data.setSeqid(seqid);
		model.setDefault(data);
		
		BookExecRequest request = new BookExecRequest(model,phandler);
		try {
			DataServiceHome.getService().request(request);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void conflictConfirmSend(Long seqid, Long myuserid, Long targetUserid, Boolean isPermit, Handler phandler) {
		Request<WorkFlowParameter> model = new Request<WorkFlowParameter>();
		
		WorkFlowParameter data = new WorkFlowParameter();
		data.setCommand(CMD_OUT_CONFIICT_CONFIRM_SEND);
		data.setMyuserid(myuserid);
		data.setTargetUserid(targetUserid);
		data.setSeqid(seqid);
		data.setIsok(isPermit);
		model.setDefault(data);
		
		BookExecRequest request = new BookExecRequest(model,phandler);
		try {
			DataServiceHome.getService().request(request);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void confirmReceived(Long seqid, Long myuserid, Long targetUserid, Boolean isReceived, Handler phandler) {
		Request<WorkFlowParameter> model = new Request<WorkFlowParameter>();
		
		WorkFlowParameter data = new WorkFlowParameter();
		data.setCommand(CMD_IN_CONFIRM_RECEIVED);
		data.setMyuserid(myuserid);
		data.setTargetUserid(targetUserid);
		data.setSeqid(seqid);
		data.setIsok(isReceived);
		model.setDefault(data);
		
		BookExecRequest request = new BookExecRequest(model,phandler);
		try {
			DataServiceHome.getService().request(request);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void replyBook(Long seqid, Long myuserid, Long targetUserid, Handler phandler) {
		Request<WorkFlowParameter> model = new Request<WorkFlowParameter>();
		
		WorkFlowParameter data = new WorkFlowParameter();
		data.setCommand(CMD_IN_REPLYBOOK);
		data.setMyuserid(myuserid);
		data.setTargetUserid(targetUserid);
		data.setSeqid(seqid);
		model.setDefault(data);
		
		BookExecRequest request = new BookExecRequest(model,phandler);
		try {
			DataServiceHome.getService().request(request);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void confirmReceivedReply(Long seqid, Long myuserid, Long targetUserid, Boolean isReceived,
			Handler phandler) {
		Request<WorkFlowParameter> model = new Request<WorkFlowParameter>();
		
		WorkFlowParameter data = new WorkFlowParameter();
		data.setCommand(CMD_OUT_CONFIRM_RECEVIED_REPLY);
		data.setMyuserid(myuserid);
		data.setTargetUserid(targetUserid);
		data.setSeqid(seqid);
		data.setIsok(isReceived);
		model.setDefault(data);
		
		BookExecRequest request = new BookExecRequest(model,phandler);
		try {
			DataServiceHome.getService().request(request);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void requestExpandDate(Long seqid, Long myuserid, Long targetUserid, Handler phandler) {
		Request<WorkFlowParameter> model = new Request<WorkFlowParameter>();
		
		WorkFlowParameter data = new WorkFlowParameter();
		data.setCommand(CMD_IN_EXPAND_REQ);
		data.setMyuserid(myuserid);
		data.setTargetUserid(targetUserid);
		data.setSeqid(seqid);
		model.setDefault(data);
		
		BookExecRequest request = new BookExecRequest(model,phandler);
		try {
			DataServiceHome.getService().request(request);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void confirmExpandReq(Long seqid, Long myuserid, Long targetUserid, Boolean isExpand, Handler phandler) {
		Request<WorkFlowParameter> model = new Request<WorkFlowParameter>();
		
		WorkFlowParameter data = new WorkFlowParameter();
		data.setCommand(CMD_OUT_CONFIRM_EXPAND_REQ);
		data.setMyuserid(myuserid);
		data.setTargetUserid(targetUserid);
		data.setSeqid(seqid);
		data.setIsok(isExpand);
		model.setDefault(data);
		
		BookExecRequest request = new BookExecRequest(model,phandler);
		try {
			DataServiceHome.getService().request(request);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void execBookStatus(Integer cmd, Long seqid, Long myuserid, Long targetUserid, Boolean permit,
			Handler phandler) {
		Request<WorkFlowParameter> model = new Request<WorkFlowParameter>();
		
		WorkFlowParameter data = new WorkFlowParameter();
		data.setCommand(cmd);
		data.setMyuserid(myuserid);
		data.setTargetUserid(targetUserid);
		data.setSeqid(seqid);
		data.setIsok(permit);
		model.setDefault(data);
		
		BookExecRequest request = new BookExecRequest(model,phandler);
		try {
			DataServiceHome.getService().request(request);
		} catch (NotInitException e) {
			e.printStackTrace();
		}		
	}

}
