/*
 * Parses date strings with a format the caller passes in, into Date or Timestamp values, and
 * compares two date strings. Parse failures become null or -2 instead of exceptions.
 */
package com.obvenex.shengqi.util;

import android.annotation.SuppressLint;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateTimeUtil {
	
	
	@SuppressLint("SimpleDateFormat") 
	public final static DateFormat DATE_FORMAT=new SimpleDateFormat("yyyy年MM月dd日");
	@SuppressLint("SimpleDateFormat") 
	public final static DateFormat DATE_FORMAT_EN=new SimpleDateFormat("yyyy-MM-dd");
	@SuppressLint("SimpleDateFormat") 
	public final static DateFormat DATE_FORMAT_EN2=new SimpleDateFormat("yyyy/MM/dd");
	@SuppressLint("SimpleDateFormat") 
	public final static DateFormat DATE_FORMAT_EN3=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	
	/**
	 * Returns null when the text does not match the format. The method keeps no instance state, so
	 * any DateTimeUtil instance gives the same result.
	 */
	public Timestamp parseTime(DateFormat dateFormat,String dateString) {
		Date date = null;
		Timestamp timestamp = null;
		try {
			date = dateFormat.parse(dateString);
			timestamp = new Timestamp(date.getTime());
		} catch (ParseException e) {
		}
		return timestamp;
	}
	
	/**
	 * Same as parseTime but returns the Date itself, or null on a ParseException.
	 */
	public Date parseDate(DateFormat dateFormat,String dateString){
		Date date = null;
		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {
		}
		
		return date;
	}
	
	/**
i>0  说明date1比date2大，
i=0  相等
i<0   date1 < date2 
i=-2  说明格式有问题
	 * @param df1
	 * @param date1
	 * @param df2
	 * @param date2
	 * @return
	 */
	public static int compare(DateFormat df1,String date1,DateFormat df2,String date2)
	{
	// Stays -2 if either parse throws, including for a null string, because the catch below takes
	// every Exception.
	int i=-2;
	try
	{
	// Each string may use its own format. For example, "2016年03月01日" with DATE_FORMAT against
	// "2016-02-28" with DATE_FORMAT_EN gives a > b, so the result is 1.
	long a=df1.parse(date1).getTime();
	long b=df2.parse(date2).getTime();

	if(a>b){
	i=1;
	}
	if(a==b){
	i=0;
	}
	if(a<b){
	i=-1;
	}
	}catch(Exception exc){

	}
	return i;
	}
	
	

}
