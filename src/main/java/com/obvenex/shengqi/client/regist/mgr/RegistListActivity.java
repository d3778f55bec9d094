/*
 * ListActivity version of the chain step base. Unlike BaseRegistActivity, startActivity does not
 * add this activity to ActivityManager's finish map.
 */
package com.obvenex.shengqi.client.regist.mgr;

import android.app.ListActivity;

public abstract class RegistListActivity extends ListActivity implements IRegist {
	SubClass sc;
	public RegistListActivity(){
		sc = new SubClass(this);
	}
	
	public void startActivity(){
		sc.startActivity();
	}
	@SuppressWarnings("unchecked")
	public void addExerDest(Class<? extends BaseRegistActivity>... cls){
		sc.addExerDest(cls);
	}
	
	@Override
	public void updateState() {
	}

}
