/*
 * Shows a ValuePicker filled from the static DataProvider, which the caller must set before
 * starting this screen; if it is null, a debug message appears and the screen closes at once.
 * Submit returns RESULT_OK with the launching intent, and is hidden when item 1 of the provider's
 * data is null. Two outer areas close the screen without a result.
 */
package com.obvenex.shengqi.uitool.mulitylistview.seprate;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;

import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.uitool.mulitylistview.DataProvider;
import com.obvenex.shengqi.uitool.mulitylistview.ValuePicker;
import com.obvenex.shengqi.util.ActivityHelper;
import com.obvenex.shengqi.volute.R;

public class SeprateSearchActivity extends Activity {
	/**
	 * Static, so it is shared by every instance and outlives this screen; nothing here clears it.
	 */
	public static DataProvider	pro;							//输入数据的数据源
	public static final String	KEY_INPUT	= "info";

	private Button				submit;
	private ValuePicker			vpTest;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.custom_multifold_listview);
		ActivityHelper.thisMainThreadNeedPost();
		vpTest = (ValuePicker) findViewById(R.id.vpTest);

		if(pro == null){
			WaMessage.show(this, "调试信息，输入条件不足 ");
			// onCreate still returns normally after finish(), so the branch below is skipped
			// rather than the method aborted.
			finish();
		}else{
			vpTest.initialize(pro);
			addSubmitListener();
			ActivityManager.addDestoryActivity(this);
		}
	}

	private void addSubmitListener() {
		submit = (Button) findViewById(R.id.multifold_submit);
		// If item 1 is null there is no submit button, and the screen can only be closed through
		// the outer areas or onActivityResult.
		if(pro.getData().get(1) == null){			//有些不需要有提交，只需要选择就返回
			submit.setVisibility(View.GONE);
		}else{
			submit.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Sends back the launching intent unchanged; this listener adds no picked
					// values to it.
					setResult(Activity.RESULT_OK, getIntent());
					finish();
				}
			});
		}
		
		OnClickListener close = new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		findViewById(R.id.multifold_yard1).setOnClickListener(close);
		findViewById(R.id.multifold_yard2).setOnClickListener(close);
		
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any child result closes this screen, whatever the request or result code.
		finish();
	}

}
