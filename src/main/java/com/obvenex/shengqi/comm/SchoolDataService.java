/*
 * Front for the zone, city, school and grade requests. The load and update methods build a request
 * object with the caller's Handler and pass it to the shared data service through request. The two
 * sync methods post on the calling thread through HttpClientHelper and return the parsed reply
 * directly.
 */
package com.obvenex.shengqi.comm;

import android.os.Handler;

import com.obvenex.shengqi.client.regist.bean.ZoneItem;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.HttpClientHelper;
import com.obvenex.shengqi.data.NotInitException;
import com.obvenex.shengqi.data.Result;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.gloable.bean.City;

public class SchoolDataService {
	public static final int SCH_TYPE_PRIMARY=1;
	public static final int SCH_TYPE_JUNIOR=2;
	public static final int SCH_TYPE_SENIOR=3;
	public static final int SCH_TYPE_UNIVERSITY=4;
	public static final int SCH_TYPE_KINDERGARTEN=5;
	
	//获取所有区域信息
	public void loadSchool(Integer cityid,Handler handler)
	{
		try {
			DataServiceHome.getService().request(new SchoolLookRequest(cityid,handler));
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Builds the same zone request with no Handler, sets its url from the server url and posts it.
	 * It returns the reply only when the result code is 0, and null otherwise.
	 */
	public ServerData<ZoneItem> syncLoadSchools(Integer cityid)
	{
		Result<ServerData<ZoneItem>> res =null;
		ServerData<ZoneItem> data=null;
		 SchoolLookRequest reqObject = new SchoolLookRequest(cityid,null);
			try {
				// If the data service is not initialized, the exception is printed and the post
				// below still runs.
				String host = DataServiceHome.getService().getServerUrl();
				reqObject.initUrl(host);
			} catch (NotInitException e) {
				e.printStackTrace();
			}
			res = new HttpClientHelper().postJson(reqObject.getUrl(), reqObject.getData(), reqObject.getClasstype());
			if(res!=null && res.getResult()==0)
				 data = res.getResponse();
		 return  data; 
	}
	
	/**
	 * Follows the same flow as syncLoadSchools for a single city and returns null unless the
	 * result code is 0.
	 */
	public ServerData<City> syncGetCity(Integer cityid)
	{
		Result<ServerData<City>> res =null;
		ServerData<City> data=null;
		 CityGetRequest reqObject = new CityGetRequest(cityid,null);
			try {
				String host = DataServiceHome.getService().getServerUrl();
				reqObject.initUrl(host);
			} catch (NotInitException e) {
				e.printStackTrace();
			}
			res = new HttpClientHelper().postJson(reqObject.getUrl(), reqObject.getData(), reqObject.getClasstype());
			if(res!=null && res.getResult()==0)
				 data = res.getResponse();
		 return  data; 
	}
	
	public void updateSchoolOnly(Integer schIndex,Integer schoolid,Handler handler)
	{
		try {
			DataServiceHome.getService().request(new SchoolChangeRequest(schIndex,schoolid,handler));
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}
	public void updateGrade(Integer nameid,Integer classno, Integer studyno,Handler handler)
	{
		try {
			DataServiceHome.getService().request(new GradeChangeRequest(nameid,classno,studyno,handler));
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}
	public void loadGrades(Integer schoolid,Handler handler)
	{
		try {
			DataServiceHome.getService().request(new GradeLookRequest(schoolid,handler));
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}
	
	
}
