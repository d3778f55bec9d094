/*
 * Signs a user in by phone number and SMS code. Typing 11 characters enables the send button, and
 * a tap asks RegistService to send a code and starts a 60-second countdown that blocks resending.
 * When six characters are typed in the code field, a worker thread asks the service to check the
 * code. On success the static msgValid callback puts the number and invite code on the client and
 * starts a login, whose reply comes back to a handler. A new user then goes through the confirm,
 * invite and readme screens chained by request codes in onActivityResult, while a known user
 * leaves for the next activity. isSend holds the button state: 0 at first, 1 when a tap may send,
 * 2 while a countdown runs.
 */
package com.obvenex.shengqi.client.regist;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.InvideActivity;
import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.client.regist.mgr.BaseRegistActivity;
import com.obvenex.shengqi.comp.ActivitySwitchHelper;
import com.obvenex.shengqi.gloable.bean.ClientInfoBack;
import com.obvenex.shengqi.gloable.waactivity.WaActivity;
import com.obvenex.shengqi.tool.request.Result;
import com.obvenex.shengqi.uitool.PhoneUtil;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.uitool.confirm.ConfirmActivity;
import com.obvenex.shengqi.util.ErrorCode;
import com.obvenex.shengqi.volute.R;

import java.util.Timer;
import java.util.TimerTask;

/*  
 * 类名：RegistActivity.java
 */
public class RegistActivity extends BaseRegistActivity {
	/**
	 * 注册服务对象。
	 */
	private RegistService service = RegistService.getInstance();
	/**
	 * 输入电话号码文本框。
	 */
	private EditText phone;
	/**
	 * 输入验证码文本框。
	 */
	private EditText crc;
	/**
	 * 提示错误信息文本框。
	 */
	private TextView error;
	/**
	 * 设置是否能发送验证码按钮控件。
	 */
	private Button countDown;
	/**
	 * 提示倒数时间的Handler
	 */
	private TimerHandle bHandler = null;
	/**
	 * One Timer serves the whole activity; each send schedules a new task on it, and that task is
	 * cancelled when its countdown ends.
	 */
	private Timer timer = new Timer();
	private TimerTask task = null;
	/**
	 * 验证过的手机号。
	 */
	private String phoneNo = "";
	/**
	 * 设置最新的获得验证码按钮的状态。
	 */
	private int isSend = 0;

	/**
	 * 该类的接口对象。
	 */
	public static IPhoneMsgValid msgValid = null;
	
	/**
	 * 为true时只显示确认提示。
	 */
	public static final String CONFIRM_ONLY = "CONFIRM_ONLY";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getActionBar().hide();
		setContentView(R.layout.activity_regist_start);
		Bundle bunde = getIntent().getExtras();
		if (bunde != null) {
			// With CONFIRM_ONLY set, only the confirm chain runs: the views below are never looked
			// up and no listeners are attached.
			if (bunde.getBoolean(CONFIRM_ONLY)) {
				confirm();
				return;
			}
		}
		phone = (EditText) findViewById(R.id.regist_phoneno);
		crc = (EditText) findViewById(R.id.regist_crc);
		error = (TextView) findViewById(R.id.regist_msg);
		countDown = (Button) findViewById(R.id.regist_getcrc);
		// One 15dp span (the true flag means density-independent units) is applied to both hints,
		// so their size does not follow the fields' text size.
		AbsoluteSizeSpan ass = new AbsoluteSizeSpan(15,true);
		SpannableString ss = new SpannableString("请输入手机号");
		ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		phone.setHint(new SpannedString(ss));
		SpannableString ss1 = new SpannableString("请输入验证码");
		ss1.setSpan(ass, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		crc.setHint(new SpannedString(ss1));
		initListener();
		// Receives the login reply that msgValid starts; msg.obj is expected to be a
		// Result<ClientInfoBack> or null.
		Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				Result<ClientInfoBack> res = (Result<ClientInfoBack>) msg.obj;
				if (res != null && res.getResult() == ErrorCode.OK) {
					int result = res.getResult();
					// The newuser flag of the first returned item chooses the path: a new user
					// goes to the confirm screen, and a known one goes on to the next activity.
					boolean isAddNew = res.getData().get(0).isNewuser();
					if (result == ErrorCode.OK || isAddNew) {
						if (isAddNew) {
							confirm();
						} else {
							startThisActivity();
							finish();
							ActivitySwitchHelper
									.fadeInOut(RegistActivity.this);
						}
					} else {
						error.setText(ErrorCode.getMsg(result));
					}
				} else {
					// A null reply is shown as a network error; otherwise the server's result code
					// is turned into its message.
					error.setText(ErrorCode.getMsg(res == null ? ErrorCode.NETWORK_ERROR : res.getResult()));
				}
				return true;
			}
		});
		// Being public and static, the callback can be reached outside this instance. It stores
		// the number and the intent's invitecode extra on the client, then starts the login with
		// the handler above, and it always returns 0.
		msgValid = new IPhoneMsgValid() {
			@Override
			public int valid(String phoneNo) {
				ClientManger mgr = ClientManger.getInstance();
				mgr.getClient().getUser().setMobile(phoneNo);
				String invitecode = getIntent().getStringExtra("invitecode");
				mgr.getClient().setInviteNumber(invitecode);
				ClientManger.getInstance().loginClient(handler);
				return 0;
			}
		};
		findViewById(R.id.existapp).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
	}

	private void startThisActivity() {
		// Started as a step of an ActivityManager chain (the forgotten-PIN path), the chain goes on.
		if (getIntent().getStringExtra(ActivityManager.NEXT_DEST_KEY) != null) {
			startActivity();
			finish();
			return;
		}
		// The caller may name the next activity through the "obvenex.client.result.view" extra. The
		// default is RegistPersonalMainActivity. An unknown class name is only logged, and this
		// activity stays open.
		String backViewString = getIntent().getStringExtra(
				"obvenex.client.result.view");
		if (backViewString == null) {
			backViewString = RegistPersonalMainActivity.class.getName();
		}
		Class<?> backActivity;
		try {
			backActivity = Class.forName(backViewString);
			Intent intent = new Intent(RegistActivity.this, backActivity);
			startActivity(intent);
			finish();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
	}

	private void initListener() {
		/**
		 * 获取验证码事件
		 */
		countDown.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps only act in state 1, so the button ignores clicks at first (0) and while a
				// countdown runs (2).
				if (isSend == 1) {
					phoneNo = phone.getText().toString();
					if (!PhoneUtil.isMobileNO(phoneNo)) {
						 WaMessage.show(RegistActivity.this, "手机号格式错误");
						return;
					} else {
						// The code is sent, the code field is blanked, and the countdown and state
						// 2 start in the same tap, so a second tap has no effect.
						service.sendActiveMsg(phoneNo);
						WaMessage.show(RegistActivity.this,
								"验证码已发送，请在60秒内输入验证码！");
						crc.setText("");
						startTimer();
						reSetCountDown(2);
						phone.clearFocus();
						crc.requestFocus();
					}
				}
			}
		});
		/**
		 * 监听手机号输入框事件
		 */
		phone.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Reaching 11 characters enables the button, unless a countdown runs. The number
				// format is only checked on click. Other lengths change just the background and
				// leave isSend as it is.
				if (s.length() == 11 && isSend != 2) {
				    countDown.setText("点击获取验证码");
					reSetCountDown(1);
				} else {
					countDown.setBackgroundResource(R.drawable.boder);
				}
			}
		});
		/**
		 * 监听验证码事件
		 */
		crc.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// A new handler is made on the main thread for each edit; message 0 means the code
				// was accepted and 1 that it was rejected.
				final Handler handler = new Handler() {
					public void handleMessage(Message msg) {
						if (msg.what == 0) {
							if (msgValid != null) {
								// The number is read again at check time, so it may differ from
								// the one the code was sent to; a bad format returns before the
								// message is shown and before the field is cleared.
								phoneNo = phone.getText().toString();
								if (PhoneUtil.isMobileNO(phoneNo)) {
									msgValid.valid(phoneNo);
								} else {
									WaMessage.show(RegistActivity.this,
											"手机号格式错误");
									return;
								}
							}
						} else {
							error.setText("验证码错误！");
						}
						// Both outcomes show the message and clear the field. Clearing fires
						// afterTextChanged again, but an empty string is not six characters, so no
						// new check starts.
						error.setVisibility(View.VISIBLE);
						crc.setText("");
					}
				};
				// The text is read here on the main thread; the worker checks this copy.
				final String code = s.toString();
				new Thread() {
					public void run() {
						// Only a six-character code is checked; for any other length the thread
						// ends without sending a message.
						if (code.length() == 6) {
							if (service.isActiveMsgValid(code)) {
								handler.sendEmptyMessage(0);
							} else {
								handler.sendEmptyMessage(1);
							}
						}
					};
				}.start();
			}
		});
	}

	/**
	 * 设置获取验证码Button控件的状态。
	 * 
	 * @param newState
	 *            新的状态。
	 */
	private void reSetCountDown(int newState) {
		isSend = newState;
		// Any state other than 1 shows the greyed border look; only 1 shows the active button with
		// white text.
		if (isSend != 1) {
			countDown.setTextColor(getResources().getColor(R.color.hint_color));
			countDown.setBackgroundResource(R.drawable.boder);
		} else {
		    countDown.setBackgroundResource(R.drawable.normalbutton_tiny);
			countDown.setTextColor(getResources().getColor(R.color.white));
		}
	}

	private void startTimer() {
		// A fresh TimerHandle starts at 60 for each send. The task posts to it after 10 ms and
		// then every second, so the label changes on the main thread, where the handler was made.
		bHandler = new TimerHandle();
		task = new TimerTask() {
			@Override
			public void run() {
				bHandler.sendEmptyMessage(0);
			}
		};
		timer.schedule(task, 10, 1000);
	}

	@Override
	public void updateState() {
	}

	/**
	 * 更新Button上的验证码等待时间。
	 * 
	 */
	class TimerHandle extends Handler {
		int seconds = 60; // 等待的时间，单位是秒。

		public void handleMessage(Message msg) {
			// 判断时间有是否到0
			if (seconds-- <= 0) {
				countDown.setText("重新发送");
				isSend = 1;
				reSetCountDown(1);
				// Only this task stops; the shared Timer stays alive for the next send.
				task.cancel();
			} else {
				countDown.setText("剩余" + seconds + "秒");
			}
		}

		/**
		 * 重置时间。
		 */
		public void reset() {
			seconds = 60;
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
	    super.onNewIntent(intent);
	    // An intent that arrives with FLAG_ACTIVITY_CLEAR_TOP closes the running instance instead
	    // of reusing it.
	    if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
	        this.finish();
	    }
	}



	private void confirm() {
		// ConfirmActivity takes its texts from static fields, so these must be set before it
		// starts: InvideActivity's texts, no cancel text, and an image.
		ConfirmActivity.msg = InvideActivity.confirmContent;
		ConfirmActivity.ok_msg = InvideActivity.confirmOk;
		ConfirmActivity.cansel_msg = null;
		ConfirmActivity.showImage = true;
		Intent intent = new Intent(this, ConfirmActivity.class);
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request codes form a chain: 0 is the confirm screen, 1 the invite screen, 2 the readme.
		if (requestCode == 0) {
			if (resultCode == Activity.RESULT_OK) {
				Intent intent = new Intent(this, InvideActivity.class);
				startActivityForResult(intent, 1);
			} else {
				// Declining the confirm screen closes the main activity and this one, then ends
				// the whole process.
				WaActivity.finishMainAct();
				this.finish();
				super.finish();
				System.exit(0);
			}
		} else if (requestCode == 1) {
			if (resultCode == Activity.RESULT_OK) {
				// OK from the invite screen loops back to the confirm screen; any other result
				// opens the readme.
				confirm();
			} else {
				Intent intent = new Intent(this, ReadmeDetailActivity.class);
				startActivityForResult(intent, 2);
			}
		} else if (requestCode == 2) {
			// Whatever the readme returns, the user is marked not new on the local client and
			// leaves through startThisActivity.
			ClientManger.getInstance().getClient().getUser().setNewuser(false);
			startThisActivity();
			this.finish();
		}
	}
}
