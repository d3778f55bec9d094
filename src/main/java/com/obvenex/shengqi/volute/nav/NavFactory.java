/*
 * Loads the raw resource navbar as a Java Properties file and keeps three tab titles plus three
 * Activity classes resolved by name with Class.forName. All loading happens once, in the
 * constructor; afterwards the getters only return the stored values. Fields are set in a fixed
 * order: the message, home and share view classes first, then the titles. If loading or any class
 * lookup throws, the exception is printed and every field not yet assigned stays null.
 */
package com.obvenex.shengqi.volute.nav;

import android.content.Context;

import com.obvenex.shengqi.volute.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 从配置文件中读取mainTabBar的显示标题和对应的Activity<br>
 */

public class NavFactory {
	private static final String KEY_MSG_TITLE = "messagetitle";
	private static final String KEY_HOME_TITLE = "hometitle";
	private static final String KEY_SHARE_TITLE = "sharetitle";

	private static final String KEY_MSG_VIEW = "messageview";
	private static final String KEY_HOME_VIEW = "homeview";
	private static final String KEY_SHARE_VIEW = "shareview";

	private Class<?> messageActivity = null;
	private Class<?> homeActivity = null;
	private Class<?> shareActivity = null;
	private Class<?> foundActivity = null;

	private String messagetitle;
	private String hometitle;
	private String sharetitle;

	public String getMessagetitle() {
		return messagetitle;
	}

	public String getHometitle() {
		return hometitle;
	}

	public String getSharetitle() {
		return sharetitle;
	}

	public Class<?> getMessageActivity() {
		return messageActivity;
	}

	public Class<?> getHomeActivity() {
		return homeActivity;
	}

	public Class<?> getShareActivity() {
		return shareActivity;
	}

	public Class<?> getFoundActivity() {
		return foundActivity;
	}

	public NavFactory(Context context) {
		init(context);
	}

	private void init(Context context) {
		InputStream in = context.getResources().openRawResource(R.raw.navbar);
		Properties config = new Properties();
		try {

			config.load(in);
			// Class.forName throws if the property is missing (a null name gives a
			// NullPointerException) or names no class. The catch below then skips every later
			// assignment, so one bad view entry also leaves all three titles null.
			messageActivity = Class.forName(config
					.getProperty(KEY_MSG_VIEW)); // 初始化各个状态
			homeActivity = Class.forName(config
					.getProperty(KEY_HOME_VIEW));
			shareActivity = Class.forName(config
					.getProperty(KEY_SHARE_VIEW));
			
			 messagetitle = config.getProperty(KEY_MSG_TITLE);
			 hometitle = config.getProperty(KEY_HOME_TITLE);
			 sharetitle = config.getProperty(KEY_SHARE_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Closing in finally releases the resource stream whether loading succeeded or failed.
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	

}
