/*
 * Provides one shared ClientInfo that is kept in preferences and built on the first request.
 * Construction makes sure its class list holds at least one ClassInfo.
 */
package com.obvenex.shengqi.volute.client;

import android.content.Context;
import android.util.Log;

import com.obvenex.shengqi.gloable.bean.ClassInfo;
import com.obvenex.shengqi.gloable.bean.ClientInfo;

public class ClientInfoProfile extends SharedPreferenceTemplate<ClientInfo> {

	private static final String PROFILE = "clientinfoprofile";
	private static final Object fileLock = new Object();
	
	private static ClientInfoProfile profile = null;
	private ClientInfoProfile(Context cont) {
		super(cont, PROFILE, new ClientInfo());
		// Runs after the base constructor has attached any saved values, so an empty class list,
		// whether new or loaded, gets one default ClassInfo.
		if(getObject().getClasses().size() ==0){
			getObject().getClasses().add(new ClassInfo());
		}
	}
	
	/**
	 * The context is used only on the first call; later calls return the existing instance
	 * whatever context is passed.
	 */
	public static synchronized ClientInfoProfile getInstance(Context cont) {
		if (profile != null) {
			return profile;
		} else {
			synchronized (fileLock) {
				profile = new ClientInfoProfile(cont);
				Log.i("PROFILE", "USERID:"+profile.getObject().getUser().getUserid());
				return profile;
			}
		}
	}
	
	@Override
	public void clear() {
		synchronized (fileLock) {
			super.clear();
		}
	}

}
