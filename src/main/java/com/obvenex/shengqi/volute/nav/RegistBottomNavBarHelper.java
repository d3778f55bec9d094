/*
 * Wires the bottom navigation bar of the given activity. A NavFactory is built, and four buttons,
 * looked up by id in the activity's current layout, each get a label and a click listener. The
 * message, profile and share buttons take their titles from the configuration, and the message and
 * share buttons also take their targets from it. The found button gets a fixed title and a
 * prepared Intent for ReadmeDetailActivity pointing at a page under WaConstant.HOST_URL. The
 * constructor must run after the activity's content view is set, because each findViewById result
 * is cast to Button and used directly.
 */
package com.obvenex.shengqi.volute.nav;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.obvenex.shengqi.client.regist.ReadmeDetailActivity;
import com.obvenex.shengqi.comp.ActivitySwitchHelper;
import com.obvenex.shengqi.util.WaConstant;
import com.obvenex.shengqi.volute.R;

/**
 * 根据NavFactory读取的配置，为底部导航栏的按钮设置标题和跳转的Activity<br>
 */
public class RegistBottomNavBarHelper {

	private Activity currActivity = null;

	public RegistBottomNavBarHelper(Activity activity) {
		currActivity = activity;
		NavFactory factory = new NavFactory(activity);
		
		initListener(R.id.b_cir_message, factory.getMessagetitle(),
				factory.getMessageActivity());
		// A null target makes this button finish the current activity instead of starting another,
		// so the user returns to whatever is beneath it.
		initListener(R.id.b_cir_myprofile, factory.getHometitle(),
				null);
		initListener(R.id.b_cir_shared, factory.getSharetitle(),
				factory.getShareActivity());
		
		// 添加发现按钮，打开发现页面
		Intent intent = new Intent(currActivity, ReadmeDetailActivity.class);
		intent.putExtra("GET_URL", WaConstant.HOST_URL+"/obvenex/washare/wechat/found.html");
		intent.putExtra("CONTENT_TITLE", "发现");
		initListenerByIntent(R.id.b_cir_found, "发现",intent);
	}
	
	/**
	 * Works like initListener but with a ready-made Intent; the same Intent object is started on
	 * every click, and a null Intent makes clicks do nothing.
	 */
	private void initListenerByIntent(Integer resid, String name, final Intent intent){
		Button btton = (Button) currActivity.findViewById(resid);
		// A null title leaves the text the layout already gives the button.
		if (name != null) {
			btton.setText(name);
		}
		btton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (intent != null) { // 为空就留在当前Activity
					currActivity.startActivity(intent);
					currActivity.overridePendingTransition(
							android.R.anim.fade_in,
							android.R.anim.fade_out);
				}
			}
		});
	}
	
	private void initListener(Integer resid, String name,
			final Class<?> targetClass) {
		Button btton = (Button) currActivity.findViewById(resid);
		if (name != null) {
			btton.setText(name);
		}
		btton.setOnClickListener(new Button.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only the profile button is wired with a null target in the constructor, so only
				// it takes this finish-and-fade path.
				if (targetClass == null) {
					currActivity.finish();
					ActivitySwitchHelper.fadeInOut(currActivity);
				} else {
					// Each click builds a fresh Intent and replaces the default transition with
					// the platform fade-in/fade-out animations.
					Intent intent = new Intent(currActivity,
							targetClass);
					currActivity.startActivity(intent);
					currActivity.overridePendingTransition(
							android.R.anim.fade_in,
							android.R.anim.fade_out);
				}
			}
		});
	}

}
