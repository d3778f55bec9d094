/*
 * Runs a multi-step activity chain. start builds a list of classes: a password step when
 * parentVeri is 1, then the caller's transitional classes, then the IRegist steps registered for
 * the destination (filtered by their stored state), then the destination itself. partRegist
 * launches the first class and passes the rest to it as JSON under NEXT_DEST_KEY; each step then
 * continues the chain through SubClass. A Timer sets parentVeri back to 1 every PARENT_TIME
 * minutes, and the period is persisted through ResourceManagement metadata. destoryMap keeps step
 * activities by class name so the end of a chain can finish them.
 */
package com.obvenex.shengqi.client.regist.mgr;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.PasswordParentActivity;
import com.obvenex.shengqi.resource.ResourceManagement;
import com.obvenex.shengqi.util.JsonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

public class ActivityManager extends Application {
	/**
	 * Maps a destination activity to the IRegist steps start inserts before it. A null list adds
	 * no steps, and an empty list adds none and is removed on the next start for that destination.
	 */
	private static Map<Class<? extends Activity>, List<Class<? extends IRegist>>> actives = new HashMap<Class<? extends Activity>, List<Class<? extends IRegist>>>(
			0);
	/**
	 * On/off state per step class, written by updateState and read by start for each registered
	 * step.
	 */
	private static Map<Class<? extends Activity>, Boolean> regists = new HashMap<Class<? extends Activity>, Boolean>(
			0);
	/**
	 * Keyed by fully qualified class name, so a second instance of the same class replaces the
	 * first entry.
	 */
	private static Map<String, Activity> destoryMap = new HashMap<String, Activity>();
	/**
	 * Rebuilt by every start call and consumed by partRegist; all callers share this one static
	 * list.
	 */
	private static List<Class<?>> dests;

	private static Timer timer;
	public static String NEXT_DEST_KEY = "NEXT_DEST_KEY";
	public static String PAST_DEST_KEY = "PAST_DEST_KEY";
	public static String DEST_IS_ORIGIN = "DEST_IS_ORIGIN";
	/**
	 * Minutes between verification resets; process converts it to milliseconds, so 10 gives 600000
	 * ms. readTime and processThread(int) overwrite it.
	 */
	public static int PARENT_TIME = 10;
	private static int parentVeri = 2;// 0是验证过 1是需要验证
	// 2 验证状态从来没有更新过
	
	private static final String PARENT_TIME_SET = "parent_time_set";

	private ActivityManager() {
	}

	public static void updateState(Class<? extends Activity> key, Boolean state) {
		regists.put(key, state);
	}

	public static void putRegistActivitys(Class<? extends Activity> src,
			List<Class<? extends IRegist>> dests) {
		actives.put(src, dests);
	}

	public static void putRegistActivity(Class<? extends Activity> src,
			Class<? extends IRegist> dest) {
		// A null step class stores a null list, so start inserts no steps for src.
		if (dest == null) {
			putRegistActivitys(src, null);
		} else {
			List<Class<? extends IRegist>> d = new ArrayList<Class<? extends IRegist>>(
					0);
			d.add(dest);
			putRegistActivitys(src, d);
		}
	}

	/**
	 * 功能描述：用可变参数
	 */
	public static void putRegistActivities(Class<? extends Activity> src,
			Class<? extends IRegist>... dest) {
		List<Class<? extends IRegist>> d = new ArrayList<Class<? extends IRegist>>(
				0);
		for (Class<? extends IRegist> x : dest) {
			d.add(x);
		}
		putRegistActivitys(src, d);
	}

	public static boolean startActivity(final Activity packageContext,
			Class<? extends Activity> destClass) {
		// Only adds an empty Bundle; the Bundle overload then passes a null transitional list to
		// start.
		return startActivity(packageContext, destClass, new Bundle());
	}

	/**
	 * 功能描述： 先依次跳转参数2中的过渡Activity，再跳转到目的地。
	 */
	public static boolean startActivity(final Activity packageContext,
			List<Class<?>> ori, Class<? extends Activity> dest) {
		return start(packageContext, ori, dest, new Bundle(), true);
	}

	public static boolean startActivity(final Activity packageContext,
			List<Class<?>> ori, Class<? extends Activity> dest, boolean isRegist) {
		return start(packageContext, ori, dest, new Bundle(), isRegist);
	}

	public static boolean startActivity(final Activity packageContext,
			List<Class<?>> ori, Class<? extends Activity> dest, Bundle bundle,
			boolean isRegist) {
		return start(packageContext, ori, dest, bundle, isRegist);
	}

	public static boolean startActivity(final Activity packageContext,
			Class<?> ori, Class<? extends Activity> dest) {
		List<Class<?>> oriList = new ArrayList<Class<?>>();
		oriList.add(ori);
		return start(packageContext, oriList, dest, new Bundle(), true);
	}

	public static boolean startActivity(final Activity packageContext,
			Class<? extends Activity> destClass, Bundle extras) {
		return start(packageContext, null, destClass, extras, true);
	}

	/************************* 核心方法 *********************************/
	private static boolean start(Activity packageContext, List<Class<?>> ori,
			Class<? extends Activity> dest, Bundle bundle, boolean isRegist) {
		// Example: parentVeri 1, ori [A], actives maps dest to [R1, R2], regists holds R2=false,
		// isRegist true; the list becomes [PasswordParentActivity, A, R1, dest].
		dests = new ArrayList<Class<?>>(0);
		// 如果需要验证
		if (parentVeri == 1) {
			 String pwd = ClientManger.getInstance().getClient().getPassword();
			 // A non-empty stored client password selects useDefault; a null or empty one selects
			 // useSet.
			 if(pwd != null&& pwd.length()>0)
				 PasswordParentActivity.useDefault();
			 else 
				 PasswordParentActivity.useSet();
				 
			dests.add(PasswordParentActivity.class);
		}
		// 先添加过度Activity
		if (ori != null && ori.size() > 0)
			dests.addAll(ori);

		// 再添加需要等组的Activity
		List<Class<? extends IRegist>> ds = actives.get(dest);

		if (ds != null) {
			if (ds.size() == 0) {
				actives.remove(dest);
			} else

				for (Class<? extends IRegist> d : ds) {
					// A registered step is kept when its state was never set or is true. Only an
					// explicit false in regists drops it, and only when isRegist is true.
					if (!isRegist
							|| regists.get(d) == null
							|| (regists.get(d) != null && regists.get(d)))
						dests.add(d);
				}
		}
		// 最后添加目的地Activity
		dests.add(dest);
		// 开始分步跳转
		return partRegist(packageContext, bundle);
	}

	private static boolean partRegist(Context packageContext, Bundle bundle) {
		// dests is never empty here, because start always appends dest last.
		Intent intent = new Intent(packageContext, dests.get(0));
		// DEST_IS_ORIGIN is true when the calling activity's class is the final destination, which
		// SubClass uses to finish that instance instead of launching a new one. The caller's
		// Bundle is changed in place.
		bundle.putBoolean(DEST_IS_ORIGIN,
				packageContext.getClass().equals(dests.get(dests.size() - 1)));
		ArrayList<String> pasts = new ArrayList<String>();
		// The past-steps list starts with just the class being launched; SubClass appends each
		// later step to it.
		pasts.add(dests.get(0).getName());
		bundle.putStringArrayList(PAST_DEST_KEY, pasts);
		dests.remove(0);
		// The launched class is removed first, so the JSON holds only the steps still to come.
		bundle.putString(NEXT_DEST_KEY, JsonUtil.createJsonString(dests));
		intent.putExtras(bundle);
		packageContext.startActivity(intent);
		return true;

	}

	public static void setParentVeri(int parentVeri) {
		ActivityManager.parentVeri = parentVeri;
	}

	public static void processThread(int time) {
		// An existing timer is cancelled and cleared because process only schedules when timer is
		// null; without this the new period would not take effect.
		if (timer != null) {
			timer.cancel();
			timer = null;
			System.gc();
		}
		setTime(time);
		PARENT_TIME = time;
		process();
	}

	private static void setTime(int time) {
		ResourceManagement.getInstance()
				.setMetaData(PARENT_TIME_SET, String.valueOf(time));
	}

	public static void readTime() {
		String old = ResourceManagement.getInstance().readMetaData(
				PARENT_TIME_SET);
		// A missing or non-numeric stored value leaves PARENT_TIME as it is.
		if (old != null) {
			try {
				PARENT_TIME = Integer.valueOf(old);
			} catch (NumberFormatException e) {
				Log.i("aaaaa", "bbbb", e);
			}
		}
	}

	// 定时器每一段时间提交一个变化到程序
	public static void processThread() {
		readTime();
		process();
	}

	private static void process() {

		// Only one timer runs at a time. The first run comes one full period after scheduling and
		// repeats every period after that.
		if (timer == null) {
			timer = new Timer();

			TimerTask t = new TimerTask() {
				public void run() {
					// Only the verified (0) and never-updated (2) states move to 1; state 1 stays
					// as it is.
					if (parentVeri == 0 || parentVeri == 2)
						parentVeri = 1;
				}
			};
			timer.schedule(t, PARENT_TIME * 60 * 1000, PARENT_TIME * 60 * 1000);
		}
	}

	public static void addDestoryActivity(Activity activity) {
		destoryMap.put(activity.getClass().getName(), activity);
	}

	public static void destoryActivity(String activityName) {
		// Finishes the stored activity whose name matches and leaves its entry in the map; an
		// unknown name does nothing.
		Set<String> sets = destoryMap.keySet();
		for (String key : sets) {
			if (key.equals(activityName))
				destoryMap.get(key).finish();
		}
	}

}
