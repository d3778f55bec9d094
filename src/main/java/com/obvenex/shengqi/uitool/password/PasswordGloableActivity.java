/*
 * A numeric password pad configured through the static panel, which must be set before launch.
 * onCreate reads a PwdGloable from it, builds one box per digit, and wires the ten digit views and
 * the submit view. Each digit tap writes into the box at cursor and moves cursor on. Submit calls
 * panel.onSubmit(). A progress dialog is shown and is dismissed by a background thread.
 */
package com.obvenex.shengqi.uitool.password;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvenex.shengqi.client.regist.mgr.BaseRegistActivity;
import com.obvenex.shengqi.client.regist.mgr.IMainThreadPost;
import com.obvenex.shengqi.volute.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PasswordGloableActivity extends BaseRegistActivity implements IMainThreadPost {

	private TextView				submit;
	private TextView				title;

	/** Set by the caller before it starts this screen, as SeprateSearchActivity.pro is. */
	public static IPasswordPanel	panel;
	private LinearLayout			showFieldLinear;
	private List<TextView>			showFields;
	private int						backid;					// 按钮背景ID
	private int						selectedBackId;			// 选择项的背景ID
	private LinearLayout.LayoutParams		boxParams;				// 现实框的属性
	private int						type;					// 显示的类型
	/**
	 * Index of the next empty box. Nothing here moves it back, so digits cannot be erased.
	 */
	private int						cursor;					// 在第几个按钮上工作？0开始

	public PasswordGloableActivity() {
		cursor = 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_gloable);
		getActionBar().hide();
		// Must run before initListener, since click handlers read showFields and selectedBackId. A
		// null panel throws here.
		initVariable();
		initListener();
		asyLoadData();
	}

	/**
	 * 初始化监听器
	 */
	private void initListener() {
		for (int i = 0; i < 10; i++) {
			final int num = i;
			try {
				// Looks up ids pwd_glb_0 to pwd_glb_9 by name. getInt reads a static field, so the
				// R.id instance passed is ignored.
				Field field = R.id.class.getField("pwd_glb_" + i);
				View v = findViewById(field.getInt(new R.id()));
				v.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Each digit goes into the next box; taps after the last box are ignored.
						TextView showTv = cursor < showFields.size() ? showFields.get(cursor++) : null;
						if (showTv != null) {
							showTv.setBackgroundResource(selectedBackId);
							showTv.setText(String.valueOf(num));
						}
					}
				});
			} catch (Exception e) {
				Log.i("PasswordGloableActivity", "initListener", e);
				// Stops at the first id that fails. For example, if pwd_glb_3 is missing, digits 3
				// to 9 get no listener, but submit is still wired below.
				break;
			}
		}
		
		submit = (TextView) findViewById(R.id.pwd_glb_10);
		submit.setVisibility(View.VISIBLE);
		submit.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The returned Result is discarded, and the screen stays open.
				panel.onSubmit();
			}
		});
	}

	/**
	 * 初始化变量
	 */
	private void initVariable() {
		PwdGloable pwd = panel.getParamsOnCreate();
		showFieldLinear = (LinearLayout) findViewById(R.id.pwd_glb_showfield);
		title = (TextView) findViewById(R.id.pwd_glb_title);
		title.setText(pwd.getTitle());
		title.setTextSize(pwd.getTilteSize());
		type = pwd.getShowType();
		showFields = new ArrayList<TextView>();

		// Type 0 gives 20x30 px boxes with a 5 px left margin. Any other type gives 15x15 px boxes
		// with a 21 px margin.
		if (type == 0) {
			backid = R.drawable.rect_boader_gray;
			selectedBackId = R.drawable.rect_boader;
			boxParams = new LinearLayout.LayoutParams(20, 30);
			boxParams.setMargins(5, 0, 0, 0);
		} else {
			backid = R.drawable.numberbutton_normal;
			selectedBackId = R.drawable.numberbutton_selected;
			boxParams = new LinearLayout.LayoutParams(15, 15);
			boxParams.setMargins(21, 0, 0, 0);
		}
		
		// The box count equals the digits accepted. A length of zero or less builds no boxes, so
		// every tap is ignored.
		for (int i = 0; i < pwd.getShowLength(); i++) {
			TextView tv = newTextView(type);
			showFieldLinear.addView(tv);
			showFields.add(tv);
		}
	}

	/**
	 * Uses backid and boxParams, so initVariable must set them first; all boxes share one
	 * LayoutParams object.
	 */
	private TextView newTextView(int type) {
		TextView tv = new TextView(this);
		tv.setBackgroundResource(backid);
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(this.getResources().getColor(R.color.whiteword));
		tv.setTextSize(22);
		tv.setLayoutParams(boxParams);
		return tv;
	}

	/**
	 * 显示“正在同步…”进度框，后台线程完成后关闭
	 */
	@Override
	public void asyLoadData() {
		processThread();
	}

	private void processThread() {
		final ProgressDialog pd = ProgressDialog.show(this, "同步", "正在同步…");

		// Created on the main thread, so dismiss() runs there and not on the worker thread.
		final Handler handler = new Handler() {
			public void handleMessage(Message msg) {
				pd.dismiss();
			}
		};
		Thread thread = new Thread() {
			@Override
			public void run() {
				// The thread posts at once with no work first, so the dialog closes almost
				// immediately.
				handler.sendEmptyMessage(0);
			}
		};
		thread.start();

	}
}
