/*
 * An Intent that also carries, under a fixed extra key, the class name of the activity to go back
 * to. That name is either given explicitly or taken from the launching activity.
 */
package com.obvenex.shengqi.book.comp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class BackIntent  extends Intent {

	protected static final String KEY_BACK_VIEW = "back_view_name";
	
	public BackIntent(String backActivity,Context currActi,Class<?> targetClazz){
		super(currActi, targetClazz);
		this.putExtra(KEY_BACK_VIEW, backActivity);
	}
	
	public BackIntent(Activity currActi,Class<?> targetClazz){
		super(currActi, targetClazz);
		this.putExtra(KEY_BACK_VIEW, currActi.getClass().getName());
	}
	
	
}
