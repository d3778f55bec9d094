/*
 * Serves as the backdrop for the class step of registration. On create it sets
 * RegistClassActivity's registration flag, queues that activity as the next destination and starts
 * it, and registers itself with ActivityManager so that step can close it. On every resume it
 * refreshes the school name from the registration bean. When the school id is above zero, it also
 * asks the countuser.do service for a figure and shows the returned text.
 */
package com.obvenex.shengqi.client.regist;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.client.regist.mgr.BaseRegistActivity;
import com.obvenex.shengqi.resource.ResourcePool;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.tool.request.Result;
import com.obvenex.shengqi.util.ErrorCode;
import com.obvenex.shengqi.volute.R;

import java.util.HashMap;

public class RegistBgClassActivity extends BaseRegistActivity{
	   
		private RegistService service;
	    @Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);
			setContentView(R.layout.activity_regist_class_bg);
			getActionBar().hide();
			service = RegistService.getInstance();
			addExerDest(RegistClassActivity.class);
			ActivityManager.addDestoryActivity(this);
			// Set before startActivity, because RegistClassActivity reads it in onCreate for its
			// background and later for its submit path.
			RegistClassActivity.IS_REGIST	= true;
			startActivity();
		}

		@Override
		protected void onResume()
		{
			initViable();
		    super.onResume();
		}
	
		/**
		 * 初始化控件变量。
		 */
	    private void initViable()
	    {
	    	// The school may have been picked in the step before: the bean is filled from the client.
	    	service.getRegist().init();
	    	String schoolName = service.getRegist().getSchoolName();
	    	if (schoolName != null){
	    		((TextView) findViewById(R.id.regist_selected_school)).setText(service.getRegist().getSchoolName());
	    	}
	    	long schoolid = service.getRegist().getSchoolId().intValue();
	    	// A school id of 0 or less sends no request, and the count text keeps its previous
	    	// content.
	    	if (schoolid > 0){
	    		Handler handler = new Handler()
	    		{
	    			public void handleMessage(Message msg)
	    			{
	    				if (msg != null)
	    				{
	    					Result<String> res = (Result<String>) msg.obj;
	    					if (res != null && res.getResult() == ErrorCode.OK)
	    					{
	    						((TextView) findViewById(R.id.regist_clsss_used)).setText(res.getDefaultData());
	    					}
	    				}
	    			}
	    		};
	    		getUesedInSchool(handler, schoolid);
	    	}
	    }
	  
		public void getUesedInSchool(Handler handler, long schoolid)
		{
			Request<Integer> requestBean = new Request<Integer>();
			// The reply is parsed as Result<String>; only an OK result changes the count text, and
			// failures are ignored silently.
			requestBean.setDefault(2);
			HashMap<String, Object> data = new HashMap<String, Object>(0);
			data.put("schoolid", schoolid);
			requestBean.setData(data);
			ResourcePool.getInstance().asyLoadFromRemote("/obvenex/um/countuser.do",
					handler, requestBean, new TypeReference<Result<String>>(){});
		}
}
