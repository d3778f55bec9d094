/*
 * Checks a verification code before saving the password and mobile number held in the registration
 * bean. On create it asks RegistService to send a code, passing null as the number. On submit, an
 * empty field or a code the service rejects only shows a message. A valid code sends pwd and
 * mobile through UserBasicService.update and moves to the next registration step.
 */
package com.obvenex.shengqi.client.regist;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.obvenex.shengqi.client.regist.bean.RegistBeanHelper;
import com.obvenex.shengqi.client.regist.mgr.BaseRegistActivity;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.util.ActivityHelper;
import com.obvenex.shengqi.volute.R;
import com.obvenex.shengqi.volute.client.req.UserBasicService;

import java.util.HashMap;
import java.util.Map;

public class RegistIdentifyActivity extends BaseRegistActivity{
	private IRegistService service;
	private Button submit;
	private EditText unchecked;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_identity);
		getActionBar().hide();
		ActivityHelper.thisMainThreadNeedPost();
		service = RegistService.getInstance();
		service.sendActiveMsg(null);
		submit = (Button)findViewById(R.id.regist_identity_submit);
		unchecked = (EditText)findViewById(R.id.regist_identity_id);
		initListener();
		
	}
	private void initListener(){
		submit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				if(unchecked.getText() == null || unchecked.getText().length() == 0){
					WaMessage.show(RegistIdentifyActivity.this, "请输入校验码");
				}else if(!service.isActiveMsgValid(unchecked.getText().toString())){
					WaMessage.show(RegistIdentifyActivity.this, "校验码错误");
				}else{
					//更新用户的密码和手机号
					Map<String,String> def= new HashMap<String,String>(0);
					RegistBeanHelper help = service.getRegist();
					// Concatenating with "" turns a null value into the text "null" instead of
					// throwing.
					def.put("pwd",""+help.getPwd());
					def.put("mobile",""+help.getMobile());
					new UserBasicService().update(def);
					// The next step starts right after update returns; no reply is awaited on this
					// screen.
					startActivity();
				}
			}
		});
		
	}
}
