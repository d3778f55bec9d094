/*
 * Takes a new password typed twice, rejects an empty first field or a mismatch with a toast, and
 * otherwise sends it under the key "pwd" through UserBasicService.update before moving on with the
 * base class's startActivity().
 */
package com.obvenex.shengqi.client.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obvenex.shengqi.client.regist.IRegistService;
import com.obvenex.shengqi.client.regist.RegistService;
import com.obvenex.shengqi.client.regist.mgr.BaseRegistActivity;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.volute.R;
import com.obvenex.shengqi.volute.client.req.UserBasicService;

import java.util.HashMap;

/**
 * the activity for choosing the password
 *
 */
public class PasswordActivity extends BaseRegistActivity {
	
	private EditText pwd1;
	private EditText pwd2;
	private Button submit;
	private IRegistService registService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_second);
		registService = RegistService.getInstance();
		submit = (Button)findViewById(R.id.regist_login);
		pwd1 = (EditText)findViewById(R.id.regist_pwd1);
		pwd2 = (EditText)findViewById(R.id.regist_pwd2);
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only an empty first field is caught here; an empty second field fails the
				// equality check below instead.
				if(pwd1.length() == 0){
					WaMessage.show(PasswordActivity.this, "请输入密码");
					return;
				}
				// The comparison is exact, so spaces and letter case must match.
				if(!pwd1.getText().toString().equals(pwd2.getText().toString())){
					WaMessage.show(PasswordActivity.this, "两次密码输入不一致");
					return;
				}
				HashMap<String,String> map = new HashMap<String, String>();
				map.put("pwd", pwd1.getText().toString());
				new UserBasicService().update(map);
				
				// This is the no-argument startActivity() from BaseRegistActivity, called right
				// after the update request, whose result is not checked.
				startActivity();
			}
		});
	}
	@Override
	public void updateState() {
	}

}
