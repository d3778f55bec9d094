/*
 * Collects a password, its repeat and a mobile number, checks them, and stores them in the shared
 * RegistBeanHelper from RegistService. Then it moves on to RegistIdentifyActivity through
 * addExerDest and startActivity from BaseRegistActivity.
 */
package com.obvenex.shengqi.client.regist;

import android.os.Bundle;
import android.text.method.DialerKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obvenex.shengqi.client.regist.bean.RegistBeanHelper;
import com.obvenex.shengqi.client.regist.mgr.BaseRegistActivity;
import com.obvenex.shengqi.uitool.PhoneUtil;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.util.ActivityHelper;
import com.obvenex.shengqi.volute.R;

public class RegistPasswordActivity extends BaseRegistActivity {
	private EditText psw,pswag;
	private EditText phone;
	private Button submit;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_regist_password);
		getActionBar().hide();
		ActivityHelper.thisMainThreadNeedPost();
		psw = (EditText) this.findViewById(R.id.regist_pw_id);
		pswag = (EditText) this.findViewById(R.id.regist_pw_repeate);
		phone = (EditText) this.findViewById(R.id.regist_phone);
		submit = (Button) this.findViewById(R.id.regist_pw_submit);
		initListener();
		
	}
	private void initListener(){
		submit.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				String pwd = psw.getText().toString();
				String pwdAgain = pswag.getText().toString();
				// The match check runs before the phone check, so only one message shows per tap.
				// Two empty fields count as matching.
				if(!pwd.equals(pwdAgain)){
					WaMessage.show(RegistPasswordActivity.this, "两次密码输入不一致");
				}
				else if(!PhoneUtil.isMobileNO(phone.getText().toString())){
					WaMessage.show(RegistPasswordActivity.this, "手机号格式错误");
				}else {
					// The values are written to the shared helper before navigating, so the next
					// step reads them from there.
					RegistBeanHelper help = RegistService.getInstance().getRegist();
					help.setPwd(psw.getText().toString());
					help.setMobile(phone.getText().toString());
					addExerDest(RegistIdentifyActivity.class);
					startActivity();
				}
			}
		});
		// DialerKeyListener limits both password fields to characters a phone dialer accepts, such
		// as digits.
		psw.setKeyListener(DialerKeyListener.getInstance());
		pswag.setKeyListener(DialerKeyListener.getInstance());
	}
}
