/*
 * Builds a sort string from BSortItem objects as field:order pairs joined by '|'. main prints
 * schoolid:-1|classid:1.
 */
package com.obvenex.shengqi.volute.baidu;

public class BSort {
	private  final static  String SEP_AND="|";
	private  final static  String SEP_FIELD=":";
	private String value="";
	public BSort(){};
	public BSort(BSortItem... sorts){
		// A null or empty argument leaves value as the empty string.
		if(sorts == null || sorts.length<=0) return;
		StringBuffer str=new StringBuffer();
		for(int i=0;i<sorts.length;i++){
			str.append(sorts[i].getField());
			str.append(SEP_FIELD);
			str.append(sorts[i].getSortvalue());
			// The separator goes between pairs only, never after the last one.
			if(i<sorts.length-1){
				str.append(SEP_AND);
			}
		}
		value=str.toString();
	}
	
	/**
	 * @return the value
	 */
	public String getValue() {
		return value;
	}
	/**
	 * @param value the value to set
	 */
	public void setValue(String value) {
		this.value = value;
	}
	
	public static void  main(String[] s){
		BSortItem sch=new BSortItem("schoolid",true);
				
		BSortItem cla=new BSortItem("classid",false);
		
		BSort sort=new BSort(sch,cla);
		
		System.out.println(sort.getValue());
	}
}
