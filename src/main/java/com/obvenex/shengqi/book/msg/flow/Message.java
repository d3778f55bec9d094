/*
 * Pairs a dialog kind with its text for CMDCode; showType matches CMDCode's dialog type constants.
 */
package com.obvenex.shengqi.book.msg.flow;

class  Message{	
		private int showType ;		
		private String msg;		
		Message(int showType,String msg){
			this.showType = showType ;
			this.msg = msg;
		}
		
		public int getShowType() {
			return showType;
		}
		public String getMsg() {
			return msg;
		}
}
