/*
 * Backs the school step of registration: it sets RegistSchoolActivity.IS_REGIST to true, registers
 * itself with ActivityManager so that later steps can close it, and calls startActivity(). On each
 * resume it asks the server for a count for the registration's city and shows the returned text.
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

public class RegistSchoolBgActivity extends BaseRegistActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_school_bg);
		this.getActionBar().hide();
		this.addExerDest(RegistSchoolActivity.class);
		ActivityManager.addDestoryActivity(this);
		// Set before startActivity() so the launched RegistSchoolActivity runs in registration
		// mode.
		RegistSchoolActivity.IS_REGIST = true;
		this.startActivity();
	}

	@Override
	protected void onResume() {
		this.showUesd();
		super.onResume();
	}

	/*
	 * 显示常用
	 */
	private void showUesd() {
		// The int city id is widened to long; a city id of 0 or below sends no request.
		long cityid = RegistService.getInstance().getRegist().getCityId().intValue();
		if (cityid > 0) {
			Handler usedHandler = new Handler() {
				public void handleMessage(Message msg) {
					if (msg != null) {
						@SuppressWarnings("unchecked")
						Result<String> res = (Result<String>) msg.obj;
						if (res != null && res.getResult() == ErrorCode.OK) {
							TextView show = (TextView) findViewById(R.id.regist_name_used);
							// The text changes only on an OK result; otherwise the field keeps its
							// previous content.
							show.setText(res.getDefaultData());
						}
					}
				}
			};
			Request<Integer> requestBean = new Request<Integer>();
			// The request carries default 1 and the city id under "cityid".
			requestBean.setDefault(1);
			HashMap<String, Object> data = new HashMap<String, Object>(0);
			data.put("cityid", cityid);
			requestBean.setData(data);
			ResourcePool.getInstance().asyLoadFromRemote("/obvenex/um/countuser.do",
					usedHandler, requestBean, new TypeReference<Result<String>>(){});
		}
	}

}
