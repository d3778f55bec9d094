/*
 * Holds one BookTag as tag data for a view, with a plain getter and setter.
 */
package com.obvenex.shengqi.book.comp;

import com.obvenex.shengqi.book.comp.list.TagData;

public class StringTagData extends TagData<BookTag>{
	
	
	private BookTag value;
        
	public StringTagData(BookTag pvalue){
		value = pvalue;
	 
	}
	
	public  BookTag getValue(){
		return value;
	}
	
	public void setValue(BookTag value) {
		this.value = value;
	}
}
