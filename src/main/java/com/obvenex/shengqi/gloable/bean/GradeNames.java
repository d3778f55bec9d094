/*
 * Keeps a static, shared list of grade names that ResourcePool loads asynchronously from a JSON
 * resource. Each lookup calls pre, which starts a load while the list is empty but does not wait
 * for it. So calls made before the handler runs see an empty list.
 */
package com.obvenex.shengqi.gloable.bean;

import android.os.Handler;
import android.os.Message;

import com.obvenex.shengqi.resource.ResourcePool;

import java.util.ArrayList;
import java.util.List;

public class GradeNames {
	private static List<GradeName> grads = new ArrayList<GradeName>(0);
	
	public static void init(){
		// The no-argument Handler binds to the calling thread's Looper, so init must run on a
		// thread that has one.
		Handler hand = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				if(msg.obj == null){
					return;
				}
				GradeNames gdn = (GradeNames)msg.obj;
				if(gdn != null){
					// Replaces the shared list with the loaded one; a null message object leaves
					// the list unchanged.
					grads = gdn.getGrads();
				}
			}
		};
		
		ResourcePool.getInstance().get("/obvenex/data/grads.json", "", hand, GradeNames.class);
	}
	
	public static String[] getAllNames(){
		pre();
		String[] gradesName= new String[grads.size()];
		for(int i=0;i<grads.size();i++){
			gradesName[i]=grads.get(i).getName();
		}
		return gradesName;
	}
	private static void pre() {
		if(grads.isEmpty()){
			init();
		}
	}
	public static int getIdByPosition(int position){
		pre();
		// While the list is still empty, or when the position is out of range, this throws
		// IndexOutOfBoundsException.
		return grads.get(position).getId();
	}
	
	public static String getName(int nameid) {
		pre();
		for(GradeName gn: grads){
			if(gn.getId() == nameid)
			return gn.getName();
		}
		// Returns the literal "not find" when no id matches, including while the list is still
		// loading.
		return "not find";
	}

	public List<GradeName> getGrads() {
		return grads;
	}

	/**
	 * An instance setter writes the static list, so any instance replaces the names seen by every
	 * caller.
	 */
	public void setGrads(List<GradeName> grads) {
		GradeNames.grads = grads;
	}
	
}
