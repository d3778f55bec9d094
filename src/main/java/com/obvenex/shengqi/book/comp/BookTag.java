/*
 * Holds one filter for the book list, keyed by one of four filter kinds: by user, in class, in
 * school or by book name. getKey turns a tag into a string key: book-name tags use the name, tags
 * with a filter array join its values, and the rest use the user id. equals and hashCode treat a
 * negative user id as "no user" and then fall back to the name.
 */
package com.obvenex.shengqi.book.comp;

public class BookTag{
	/**
	 * Filter kinds stored in filteType; only getKey reads the by-book-name kind.
	 */
	public static final int FILTER_BY_USER=0;
	public static final int FILTER_IN_CLASS=1;
	public static final int FILTER_IN_SCHOOL=2;
	public static final int FILTER_BY_BOOKNAME=3;
	private String name;
	
	private Long userid;
	private long[] myfilters;
	private int filteType=FILTER_BY_USER;
	
	public BookTag(){
		
	}
	public BookTag(String pName){
		filteType=FILTER_BY_BOOKNAME;
		// The user id -1 makes equals compare names and hashCode hash the name.
		init(pName,-1l,null);
	}
	
	public BookTag(String pName,Long pUserid){
		filteType=FILTER_BY_USER;
		init(pName,pUserid,null);
	}
	/**
	 * No filter array is set here, so the key is the user id.
	 */
	public BookTag(String pName,Long pUserid,int filter){
		filteType=filter;
		init(pName,pUserid,null);
	}
	
	public BookTag(String pName,Long pUserid,long[] myfilters){
		filteType=FILTER_IN_SCHOOL;
		init(pName,pUserid,myfilters);
	}
	
	public BookTag(String pName,long[] myfilters){
		filteType=FILTER_IN_SCHOOL;
		init(pName,-1l,myfilters);
	}
	
	/**
	 * Examples: a book-name tag "Java" gives "Java"; filters {3, 7} give "_3_7_"; a user tag with
	 * id 42 gives "42".
	 */
	public String getKey(){
		String key;
		if(filteType==FILTER_BY_BOOKNAME){
			key=this.name;
		}else if(myfilters!=null){
			key="_";
			for(int i=0;i<myfilters.length;i++){
				key+=myfilters[i]+"_";
			}
		}else{
			key=String.valueOf(userid);
		}
		return key;
	}
	
	/**
	 * A null name is replaced by a fixed default label, so getName and hashCode never see null.
	 */
	private void init(String pName,Long pUserid,long... myfilters){
		this.name=(pName==null)?"其它":pName;
		this.userid=pUserid;
		this.myfilters=myfilters;
	}
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public Long getUserid() {
		return userid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	public long[] getMyfilters() {
		return myfilters;
	}
	public void setMyfilters(long[] myfilters) {
		this.myfilters = myfilters;
	}


	/**
	 * The user id and the filter array are compared, and for a negative user id also the name, as
	 * hashCode hashes it; filteType is ignored. A null userid on either side throws.
	 */
	@Override
	public boolean equals(Object o) {
		if(o instanceof BookTag){
			BookTag other=(BookTag) o;
			Long tl=other.getUserid();
			if(tl.longValue()==this.userid.longValue()&&(this.userid.longValue()>=0||this.name.equals(other.getName()))){
				long[] otherf=other.getMyfilters();
				if((otherf==null)&&(this.myfilters==null)){
					return true;
				}else if((otherf!=null)&&(this.myfilters!=null)){
					// Arrays of different lengths fall through to false.
					if(otherf.length==this.myfilters.length){
						for(int i=0;i<this.myfilters.length;i++){
							if(otherf[i]!=this.myfilters[i]){
								return false;
							}
						}
						return true;
					}
				}
					
			}
		}
		
		return false;
	}
	public int getFilteType() {
		return filteType;
	}
	public void setFilteType(int filteType) {
		this.filteType = filteType;
	}
	@Override
	public int hashCode() {
		// Uses the name when the user id is negative and the id's low 32 bits otherwise; a tag
		// from the no-argument constructor has no user id and throws here.
		return (userid.longValue()<0)?name.hashCode():userid.intValue();
	}


}
