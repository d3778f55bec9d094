package com.obvenex.shengqi.volute.baidu;

/**
 * Pairs a field name with an order code for BSort.
 */
public class BSortItem {
	private static final String ORDER_DESC="-1";
	private static final String ORDER_ASCE="1";
	private String field;
	private String sortvalue;
	/**
	 * true selects ORDER_DESC and false selects ORDER_ASCE. A null desc throws
	 * NullPointerException on unboxing.
	 */
	public BSortItem(String field,Boolean desc ){
		this.field=field;
		if(desc){
			sortvalue=ORDER_DESC;
		}else{
			sortvalue=ORDER_ASCE;
		}
	}
	public String getField() {
		return field;
	}
	public void setField(String field) {
		this.field = field;
	}
	public String getSortvalue() {
		return sortvalue;
	}
	public void setSortvalue(String sortvalue) {
		this.sortvalue = sortvalue;
	}
	
}
