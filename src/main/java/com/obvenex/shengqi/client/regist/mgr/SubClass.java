/*
 * Moves the step chain forward from inside one step. It merges the activity's intent extras into a
 * bundle and reads the remaining classes from NEXT_DEST_KEY. Any steps added with addExerDest go
 * in front, and the next class is launched with the rest re-encoded. If only one step remains and
 * the chain began from that same class, its stored instance is finished instead. When the final
 * step is launched, every class named under PAST_DEST_KEY is finished.
 */
package com.obvenex.shengqi.client.regist.mgr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obvenex.shengqi.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class SubClass{
	private Activity activity;
	private Bundle bundle;
	private List<Class> preExer;
	SubClass(Activity activity){
		this.activity = activity;
		if(activity.getIntent() != null &&activity.getIntent().getExtras() != null)
			bundle = activity.getIntent().getExtras();
		else
			bundle = new Bundle(); 
		
	}

	public void startActivity()  {
		if(activity.getIntent() != null &&activity.getIntent().getExtras() != null)
		{
			// Merging the intent extras again picks up any keys that were not yet available when
			// the bundle was created.
			bundle.putAll(activity.getIntent().getExtras());
		}
		String pathes = bundle.getString(ActivityManager.NEXT_DEST_KEY);
		
		List<Class> dests = JsonUtil.getObjects(pathes,
				Class.class);
		
		// Extra steps run before the chain's remaining steps. For example, preExer [E] and dests
		// [R1, D] gives [E, R1, D].
		if(preExer!=null&&preExer.size() > 0){

			List<Class> chain = new ArrayList<Class>();

			if(dests!=null&&dests.size() > 0){

				chain.addAll(preExer);
				chain.addAll(dests);
				start(chain);
			
			}
			else 
				start(preExer);

		}
		else if(dests!=null&&dests.size()!=0)

			start(dests);
	}
	
	private void start(List<Class> dests){
		
		// Callers pass a non-empty list here, so index 0 is the next step.
		Intent intent = new Intent(activity, dests.get(0));
		
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		ArrayList<String> pastClass = bundle.getStringArrayList(ActivityManager.PAST_DEST_KEY);
		int nextSize = dests.size();
		boolean isOrigin = bundle.getBoolean(ActivityManager.DEST_IS_ORIGIN);
		// Example: dests [X] and DEST_IS_ORIGIN true; the stored X is finished and nothing new is
		// launched.
		if(dests.size()==1&&isOrigin){
			ActivityManager.destoryActivity(dests.get(0).getName());
		}
		else{
			pastClass.add(dests.get(0).getName());
			bundle.putStringArrayList(ActivityManager.PAST_DEST_KEY, pastClass);
			dests.remove(0);
			bundle.putString(ActivityManager.NEXT_DEST_KEY, JsonUtil.createJsonString(dests));
			intent.putExtras(bundle);
			activity.startActivity(intent);
			// A size of 1 means the final step was just launched. Every name in pastClass,
			// including that final class, is then looked up in ActivityManager's map and finished.
			if(nextSize == 1)
				for(String className : pastClass)
				{
					ActivityManager.destoryActivity(className);
				}
		}
	}
	
	public void addExerDest(Class<? extends IRegist>... cls){
		// preExer is created lazily and keeps growing across calls; duplicate classes are kept.
		if(preExer == null)
			preExer = new ArrayList<Class>(0);
		for(Class<? extends IRegist> cl : cls){
			preExer.add(cl);
		}

	}
	
	public Bundle getBundle() {
		// The activity has no intent yet when this helper is built, so its extras are read here.
		if(activity.getIntent() != null &&activity.getIntent().getExtras() != null)
			bundle.putAll(activity.getIntent().getExtras());
		return bundle;
	}
	
}
