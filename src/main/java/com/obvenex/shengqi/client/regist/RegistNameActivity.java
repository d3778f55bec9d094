/*
 * Asks the user for a display name by opening SingleEditActivity prefilled with the current name,
 * then sends the entered name to the server. If the server accepts it, the name is stored on the
 * local user and this screen returns RESULT_OK. Otherwise it closes with an error message.
 */
package com.obvenex.shengqi.client.regist;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.mgr.BaseRegistActivity;
import com.obvenex.shengqi.data.Result;
import com.obvenex.shengqi.gloable.bean.Person;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.uitool.singleinput.SingleEditActivity;
import com.obvenex.shengqi.util.ErrorCode;
import com.obvenex.shengqi.volute.R;
import com.obvenex.shengqi.volute.client.req.UserBasicService;

import java.util.HashMap;
import java.util.Map;

public class RegistNameActivity extends BaseRegistActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_name);
		getActionBar().hide();
		
		((TextView) findViewById(R.id.regist_name_msg)).setText("为方便交流，请为自己取一个名字。");
		
		// The editor reads the current name from "singleValue" and the "USE_DEFAULT_NAME" flag.
		Bundle bunde = new Bundle();
		bunde.putString("singleValue", ClientManger.getInstance().getUserName());
		bunde.putBoolean("USE_DEFAULT_NAME", true);

		Intent intent = new Intent(this, SingleEditActivity.class);
		intent.putExtras(bunde);

		// A restored screen still has its editor open above it.
		if (savedInstanceState == null)
			startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than OK, including backing out of the editor, also closes this screen.
		if (resultCode != RESULT_OK) { // 关闭
			finish();
			return ;
		}
		switch (requestCode) {
		case 0:
			final String added = data.getExtras().getString("singleInput");

			Map<String, String> params = new HashMap<String, String>(0);
			params.put("name", added);
			Handler modeNameHandler = new Handler(new Handler.Callback() {

				@Override
				public boolean handleMessage(Message msg) {
					Result<Object> res = (Result<Object>) msg.obj;
					// A missing result or any code other than ErrorCode.OK counts as failure.
					if (res == null || res.getResult() != ErrorCode.OK) {
						finish();
						WaMessage.show(RegistNameActivity.this, "修改失败，请检查网络");
					} else {
						// The local Person is changed only after the server confirms, then
						// synUpdateClient keeps the stored client in step.
						Person person = ClientManger.getInstance().getClient().getUser();
						person.setName(added);
						ClientManger.getInstance().synUpdateClient();
						setResult(RESULT_OK, getIntent());
						finish();
					}
					return false;
				}
			});

			// The reply arrives later through modeNameHandler, which finishes this screen in both
			// outcomes.
			new UserBasicService().update(params, modeNameHandler);
			break;
		}
	}
}
