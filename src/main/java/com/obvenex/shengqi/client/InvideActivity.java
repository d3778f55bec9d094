/*
 * Shows the invite-code screen and drives a new user's sign-up in two server steps. The submit
 * button sends the trimmed code to check. Only a success result leads to addUser; every other
 * outcome writes a message into the error view. addUser makes sure the user's mobile is known,
 * registers with the code, stores the reply through ClientManger.applyClient and waits for
 * refreshUserAdd before finishing.
 */
package com.obvenex.shengqi.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.gloable.bean.ClientInfoBack;
import com.obvenex.shengqi.gloable.waactivity.WaActivity;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.tool.request.Result;
import com.obvenex.shengqi.util.ErrorCode;
import com.obvenex.shengqi.volute.R;
import com.obvenex.shengqi.volute.client.invi.InvitecodeRequest;
import com.obvenex.shengqi.volute.client.req.UserBasicService;

/**
 * 新用户填写邀请人的邀请码: 先验证邀请码, 再注册用户.
 * 注册成功返回RESULT_FIRST_USER; 未注册就返回时为RESULT_OK, RegistActivity会再次提示.
 */
public class InvideActivity extends WaActivity {

	public static String confirmContent = "新用户需要填写好友的邀请码才能加入，请向已加入的同学索取邀请码。";
	public static String confirmOk = "填写邀请码";

	private EditText code;
	private TextView error;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setContentView(R.layout.activity_invide);
		// Set at once so that leaving by Back, or any way other than a finished sign-up, returns
		// RESULT_OK.
		setResult(RESULT_OK);
		code = (EditText) findViewById(R.id.edit1);
		error = (TextView) findViewById(R.id.regist_msg);
		findViewById(R.id.regist_id_submit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				check(code.getText().toString().trim());
			}
		});
	}

	private void showError(String msg) {
		error.setText(msg);
		error.setVisibility(View.VISIBLE);
	}

	/**
	 * 验证邀请码
	 */
	private void check(final String invitecode) {
		Request<String> requestBean = new Request<String>();
		requestBean.setDefault(invitecode);
		requestBean.setToaken(ClientManger.getInstance().getClient().getToaken());
		InvitecodeRequest request = new InvitecodeRequest();
		request.setData(requestBean);
		// new Handler(Callback) binds to the calling thread's Looper, here the main one from the
		// click, so showError can touch views.
		request.setHandler(new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				ServerData<?> res = (ServerData<?>) msg.obj;
				// A null reply is treated as a network failure.
				if (res == null) {
					showError(ErrorCode.getMsg(ErrorCode.NETWORK_ERROR));
				} else if (res.getResult() == ServerData.SUCCESS) {
					addUser(invitecode);
				} else if (res.getResult() == InvitecodeRequest.ERR_NOTEXIST) {
					showError("邀请码不存在");
				} else if (res.getResult() == InvitecodeRequest.ERR_OUTDATE) {
					showError("邀请码已过期");
				} else if (res.getResult() == InvitecodeRequest.ERR_BADFORMAT) {
					showError("邀请码格式错误");
				} else {
					// Any other code falls back to the shared ErrorCode message text.
					showError(ErrorCode.getMsg(res.getResult()));
				}
				return true;
			}
		}));
		DataServiceHome.getService(this).request(request);
	}

	/**
	 * 注册用户, 成功后载入附加信息(邀请人)再返回
	 */
	private void addUser(final String invitecode) {
		final ClientManger mgr = ClientManger.getInstance();
		// 重新启动后用户只从o_users载入, 没有手机号: 先从服务器重新获取
		if (mgr.getPhone() == null) {
			// addUser is tried again once the refresh reply arrives; if the mobile is still
			// missing, a network error is shown instead of trying again.
			mgr.refreshClient(new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					if (mgr.getPhone() != null)
						addUser(invitecode);
					else
						showError(ErrorCode.getMsg(ErrorCode.NETWORK_ERROR));
					return true;
				}
			}));
			return;
		}
		new UserBasicService().addUser(invitecode, new Handler(new Handler.Callback() {
			@SuppressWarnings("unchecked")
			@Override
			public boolean handleMessage(Message msg) {
				Result<ClientInfoBack> res = (Result<ClientInfoBack>) msg.obj;
				// applyClient both checks the reply and stores it locally; only after that is the
				// extra info loaded.
				if (ClientManger.getInstance().applyClient(res)) {
					ClientManger.getInstance().refreshUserAdd(new Handler(new Handler.Callback() {
						@Override
						public boolean handleMessage(Message msg) {
							// Set when the extra-info reply arrives, whether or not it succeeded,
							// since refreshUserAdd always calls a non-null handler.
							setResult(RESULT_FIRST_USER);
							finish();
							return true;
						}
					}));
				} else {
					// res is null on a network failure, so its result code is read only otherwise.
					showError(ErrorCode.getMsg(res == null ? ErrorCode.NETWORK_ERROR : res.getResult()));
				}
				return true;
			}
		}), this);
	}
}
