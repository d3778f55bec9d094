package com.obvenex.shengqi.client.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvenex.shengqi.MapActivity;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.uitool.TopButton;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.uitool.mulitylistview.DataProvider;
import com.obvenex.shengqi.uitool.mulitylistview.IDataUpdate;
import com.obvenex.shengqi.uitool.mulitylistview.seprate.SeprateSearchActivity;
import com.obvenex.shengqi.util.ActivityHelper;
import com.obvenex.shengqi.volute.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * the home activity for config parent, it need the address,position and time line and authorization
 *
 */
public class ConfigParentMainActivity extends Activity implements IDataUpdate{
	
	private TextView addr;
	private TextView ptime;
	private CheckBox auth;
	private int duration = ActivityManager.PARENT_TIME;//the ending time value,it is offer by the gloable thread
	private String[] timeStrings = new String[51];//the time array from 1-51
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_config_parent_main);
		ActivityHelper.thisMainThreadNeedPost();
		getActionBar().hide();
		new TopButton(this,"家长设置");
		ActivityManager.readTime();//the stored time, also after a restart
		duration = ActivityManager.PARENT_TIME;
		addr = (TextView)findViewById(R.id.config_parent_adr_value);
		ptime = (TextView)findViewById(R.id.config_parent_time);
		auth = (CheckBox)findViewById(R.id.config_parent_auth);
		auth.setChecked(ClientManger.getInstance().getClientAdition().isOpenreport());//set the auth with the stored value
		
		/** the logic of submit the auth (when CheckBox is clicked,upload the boolean value)
		 */
		initLisoner();
		int i = 0;
		for(;i<timeStrings.length;i++){
			timeStrings[i] = String.valueOf(i+1);
		}
	}
	
	@Override
	protected void onResume() {
		initVaribles();
		super.onResume();
	}
	
	/**
	 * assign the addr and time value for TextView
	 */
	private void initVaribles(){
		addr.setText(ClientManger.getInstance().getHome().getHomeName());
		ptime.setText(String.valueOf(ActivityManager.PARENT_TIME));
	}
	
	/**
	 * this listener is for choose time and entry the system map
	 */
	private void initLisoner(){
		findViewById(R.id.config_parent_adr).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ConfigParentMainActivity.this,MapActivity.class);
				startActivity(intent);
			}
		});
		
		//use the time line search activity
		findViewById(R.id.regist_parent_time_line).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ConfigParentMainActivity.this,SeprateSearchActivity.class);
				DataProvider pro = new DataProvider(ConfigParentMainActivity.this);
				pro.addData(0, timeStrings);
				List<int[]> subrelations = new ArrayList<int[]>(0);
				subrelations.add(new int[]{1});
				subrelations.add(new int[1]);
				subrelations.add(new int[1]);
				pro.setSubrelations(subrelations);
				pro.setSelected(duration-1);
				SeprateSearchActivity.pro = pro;
				startActivity(intent);
			}
		});
		
		auth.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				Map<String,String> map = new HashMap<String, String>();
				map.put("openreport", ""+isChecked);
				ClientManger.getInstance().updateAditionInfo(map);
			}
		});
		findViewById(R.id.regist_parent_wide).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				WaMessage.show(ConfigParentMainActivity.this,"授权范围尚未完善");
			}
		});
	}

	@Override
	public List<String[]> getNewSubs(int line, int row) {
		return null;
	}

	@Override
	public void record(int line, int row) {
		duration = row+1;
		ActivityManager.processThread(duration);//pass the chosen time on
		ActivityManager.destoryActivity(SeprateSearchActivity.class.getName());
	}
	
}
