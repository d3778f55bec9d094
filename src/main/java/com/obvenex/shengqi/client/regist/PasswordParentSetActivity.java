/*
 * Turns the PIN screen into a set-password step. It writes a title and show type 1 into the shared
 * pwdGloable and hides the forgot link. On a full entry it shows the typed value, sets parent
 * verification to 2 and moves on without sending the value.
 */
package com.obvenex.shengqi.client.regist;

import android.os.Bundle;
import android.view.View;

import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.volute.R;

/**
 * the activity for setting the password
 */
public class PasswordParentSetActivity extends PasswordParentActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This replaces the views inflated by super.onCreate, so initVariable() is run again so
		// that error and showFieldLinear point at the new views.
		setContentView(R.layout.activity_password_gloable);
		getActionBar().hide();
		pwdGloable.setTitle("请设置密码");
		pwdGloable.setTilteSize(22);
		pwdGloable.setShowType(1);
		pwdGloable.setShowLength(4);
		pwdGloable.setSubmit("确认");
		findViewById(R.id.gloable_forget).setVisibility(View.GONE);
		initVariable();
		asyLoadData();
	}
	
	@Override
	protected void submit() {
		WaMessage.show(this, "加载密码输入是："+value+",但被重置为1234");
		ActivityManager.setParentVeri(2);
		startActivity();
		finish();
	}
	
}
