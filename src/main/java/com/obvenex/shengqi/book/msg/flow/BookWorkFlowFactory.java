package com.obvenex.shengqi.book.msg.flow;

import android.annotation.SuppressLint;

import com.obvenex.shengqi.book.model.BookMessage;

import java.util.HashMap;

/**
 * Maps message type and status to a shared flow instance. Type 0 uses in_workflows; every other
 * type uses out_workflows.
 */
@SuppressLint("UseSparseArrays")
public class BookWorkFlowFactory {
	
	private static HashMap<Integer, IBookWorkFlow> in_workflows = new HashMap<Integer, IBookWorkFlow>();
	                               
	private static HashMap<Integer, IBookWorkFlow> out_workflows = new HashMap<Integer, IBookWorkFlow>();
	
	static{
		// flows for messages received (type 0): status -> (permit cmd, not-permit cmd)
		in_workflows.put(10, new DefaultBookWorkFlow(10, 101, null));
		in_workflows.put(11, new DefaultBookWorkFlow(11, 101, null));
		// Null for both commands shows the status title with no buttons.
		in_workflows.put(12, new DefaultBookWorkFlow(12, null, null));
		// The same code on both buttons, for example 105 for incoming status 13. Only the permit
		// flag sent to the server tells them apart.
		in_workflows.put(13, new DefaultBookWorkFlow(13, 105, 105));
		in_workflows.put(14, new DefaultBookWorkFlow(14, 105, 105));
		in_workflows.put(15, new DefaultBookWorkFlow(15, 106, null));
		in_workflows.put(21, new DefaultBookWorkFlow(21, 106, null));
		in_workflows.put(16, new DefaultBookWorkFlow(16, null, null));
		in_workflows.put(17, new DefaultBookWorkFlow(17, 106, null));
		in_workflows.put(18, new DefaultBookWorkFlow(18, null, null));
		in_workflows.put(19, new DefaultBookWorkFlow(19, null, null));
		in_workflows.put(22, new DefaultBookWorkFlow(22, null, null));
		in_workflows.put(31, new DefaultBookWorkFlow(31, null, null));
		in_workflows.put(30, new DefaultBookWorkFlow(30, 106, null));
		in_workflows.put(20, new DefaultBookWorkFlow(20, null, null));
		
	  // flows for all other message types
	  out_workflows.put(10, new DefaultBookWorkFlow(10, 102, 102));
	  out_workflows.put(11, new DefaultBookWorkFlow(11, 102, 102));
	  out_workflows.put(12, new DefaultBookWorkFlow(12, 103, 103));
	  out_workflows.put(13, new DefaultBookWorkFlow(13, null, null));
	  out_workflows.put(14, new DefaultBookWorkFlow(14, 103, 103));
	  out_workflows.put(15, new DefaultBookWorkFlow(15, null, null));
	  out_workflows.put(21, new DefaultBookWorkFlow(21, null, null));
	  out_workflows.put(16, new DefaultBookWorkFlow(16, 108, 108));
	  out_workflows.put(17, new DefaultBookWorkFlow(17, null, null));
	  out_workflows.put(18, new DefaultBookWorkFlow(18, 107, 107));
	  out_workflows.put(19, new DefaultBookWorkFlow(19, 107, 107));
	  out_workflows.put(22, new DefaultBookWorkFlow(22, null, null));
	  out_workflows.put(31, new DefaultBookWorkFlow(31, null, null));
	  out_workflows.put(30, new DefaultBookWorkFlow(30, null, null));
	  out_workflows.put(20, new DefaultBookWorkFlow(20, null, null));
	}
	
	
	/**
	 * type is unboxed for the comparison, so it must not be null. Returns null for a status
	 * missing from the chosen map.
	 */
	public static IBookWorkFlow create(Integer type,Integer bookStatus){
		return  type==BookMessage.TYPE_IN?in_workflows.get(bookStatus):out_workflows.get(bookStatus);
	}

}
