/*
 * Base Activity for chain steps that hands all chain work to a SubClass helper. startActivity
 * first adds itself to ActivityManager's finish map, so the end of the chain can close it.
 */
package com.obvenex.shengqi.client.regist.mgr;

import android.app.Activity;
import android.os.Bundle;

public abstract class BaseRegistActivity extends Activity implements IRegist {
	SubClass sc;

	public BaseRegistActivity() {
		sc = new SubClass(this);
	}

	public void startActivity() {
		ActivityManager.addDestoryActivity(this);
		sc.startActivity();
	}

	@SuppressWarnings("unchecked")
	public void addExerDest(Class<? extends IRegist>... cls) {
		sc.addExerDest(cls);
	}

	@Override
	public void updateState() {
	}

	public Bundle getBundle() {
		return sc.getBundle();
	}

}
