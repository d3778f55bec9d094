/*
 * Builds a filter string from BFilterItem objects, joining items with '|' and writing each item as
 * name:[v1,v2]. main prints schoolid:[1,2,4]|classid:[2,4,6].
 */
package com.obvenex.shengqi.volute.baidu;

import java.util.List;

public class BFilter {
	private  final static  String SEP_AND="|";
	private  final static  String SEP_FIELD=":";
	private  final static  String SEP_VALUE=",";
	
	private  String value="";
	public BFilter(){};
	/**
	 * With no items, value stays empty. A null value list throws RuntimeException naming the item.
	 * An empty list writes just "name:" with no brackets.
	 */
	public BFilter(BFilterItem... items){
		StringBuffer str=new StringBuffer();
		for(int i=0;i<items.length;i++){
			str.append(items[i].getName());
			str.append(SEP_FIELD);
			List<String> iValues=items[i].getValues();
			if(iValues==null){
				throw new RuntimeException("Filter parameter is null which name="+items[i].getName());
			}
			for(int j=0;j<iValues.size();j++){
				// The opening bracket goes before the first value and the closing one after the
				// last value, so a single value gives name:[v].
				if(j==0){
					str.append("[");
				}
				str.append(iValues.get(j));
				if(j<iValues.size()-1){
					str.append(SEP_VALUE);
				}else{
					str.append("]");
				}
			}
			if(i<items.length-1){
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
		BFilterItem sch=new BFilterItem("schoolid");
		sch.append("1");
		sch.append("2");
		sch.append("4");
		
		BFilterItem cla=new BFilterItem("classid");
		cla.append("2");
		cla.append("4");
		cla.append("6");
		
		BFilter filter=new BFilter(sch,cla);
		
		System.out.println(filter.getValue());
	}

}
