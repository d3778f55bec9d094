package com.obvenex.shengqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import standin.server.StandInServer;

/**
 * Runs the app under Robolectric against the server stand-in: the server starts once per JVM and
 * its data, like the app's static state, is reset before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	@BeforeClass
	public static void startServer() {
		StandInServer.start();
	}

	@Before
	public void resetState() throws Exception {
		StandInServer.reset();
		Tencent.reset();
		WXAPIFactory.reset();
	}

	@After
	public void clearStatics() throws Exception {
		LocationClient.reset();
		Object home = get("com.obvenex.shengqi.data.DataServiceHome", "obj");
		((ThreadPoolExecutor) get(home, "thPoolExecutor")).shutdownNow();
		Constructor<?> c = home.getClass().getDeclaredConstructor();
		c.setAccessible(true);
		set(home.getClass(), "obj", c.newInstance());
		set(home.getClass(), "appContext", null);
		set(home.getClass(), "app_server", null);
		String[][] nulls = {
				{"com.obvenex.shengqi.gloable.waactivity.WaActivity", "currentAct", "pd", "mainAct"},
				{"com.obvenex.shengqi.book.CheckMainActivity", "updater"},
				{"com.obvenex.shengqi.client.ClientManger", "instance"},
				{"com.obvenex.shengqi.volute.client.ClientInfoProfile", "profile"},
				{"com.obvenex.shengqi.volute.img.ImgLoaderConfig", "config"},
				{"com.obvenex.shengqi.resource.ResourcePool", "instance"},
				{"com.obvenex.shengqi.resource.ResourceManagement", "manage"},
				{"com.obvenex.shengqi.client.regist.RegistService", "instance"},
				{"com.obvenex.shengqi.comp.BookMsgBroadcastReceiver", "instance"},
				{"com.obvenex.shengqi.comp.share.ShareMainActivity", "mTencent", "smsg"},
				{"com.obvenex.shengqi.client.regist.mgr.ActivityManager", "dests"},
		};
		for (String[] n : nulls) {
			for (int i = 1; i < n.length; i++) {
				set(Class.forName(n[0]), n[i], null);
			}
		}
		((List<?>) get("com.obvenex.shengqi.gloable.waactivity.WaActivity", "acts")).clear();
		for (String f : new String[] {"actives", "regists", "destoryMap"}) {
			((Map<?, ?>) get("com.obvenex.shengqi.client.regist.mgr.ActivityManager", f)).clear();
		}
		ImageLoader.getInstance().destroy();
	}

	/** Runs the main looper until the condition holds (the app's requests run on worker threads). */
	protected static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting for " + what);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Launches the app the way Android does, from its launcher activity. */
	protected static Activity launch() {
		return Robolectric.buildActivity(com.obvenex.shengqi.book.CheckMainActivity.class).setup().get();
	}

	/**
	 * Signs in through the app's own sign-up screen: the phone, the code the server sent, then
	 * waits until the client holds the user. Returns the sign-up screen.
	 */
	protected static Activity signIn(String mobile) {
		Activity regist = followTo(launch(), com.obvenex.shengqi.client.regist.RegistActivity.class);
		((TextView) regist.findViewById(com.obvenex.shengqi.volute.R.id.regist_phoneno)).setText(mobile);
		regist.findViewById(com.obvenex.shengqi.volute.R.id.regist_getcrc).performClick();
		// The code is typed once the app holds the server's reply, as a user reads it from the SMS.
		waitFor("verify code", () -> StandInServer.lastVerifyCode(mobile) != null
				&& com.obvenex.shengqi.client.regist.RegistService.getInstance().isActiveMsgValid(StandInServer.lastVerifyCode(mobile)));
		((TextView) regist.findViewById(com.obvenex.shengqi.volute.R.id.regist_crc)).setText(StandInServer.lastVerifyCode(mobile));
		com.obvenex.shengqi.client.ClientManger mgr = com.obvenex.shengqi.client.ClientManger.getInstance();
		// loginClient loads the user's additional data (inviter) right after the user itself.
		waitFor("sign-in", () -> mgr.getUserId() != -1 && (mgr.getClient().getUser().isNewuser()
				|| mgr.getUserId().equals(mgr.getClientAdition().getUserid())));
		return regist;
	}

	/** Starts the activity that {@code from} asked for, as Android would. */
	protected static Activity follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
		}
		return start(next);
	}

	/** Waits until {@code from} starts an activity of the given class, skipping others, then starts it. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T followTo(Activity from, Class<T> cls) {
		Intent[] found = new Intent[1];
		waitFor(cls.getSimpleName(), () -> {
			Intent i;
			while ((i = shadowOf(from).getNextStartedActivity()) != null) {
				if (i.getComponent().getClassName().equals(cls.getName())) {
					found[0] = i;
					return true;
				}
			}
			return false;
		});
		return (T) start(found[0]);
	}

	@SuppressWarnings("unchecked")
	protected static Activity start(Intent intent) {
		try {
			Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(cls, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** The visible texts of a view tree, in order. */
	protected static List<String> texts(View v) {
		List<String> out = new ArrayList<>();
		collect(v, out);
		return out;
	}

	private static void collect(View v, Collection<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			out.add(((TextView) v).getText().toString());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}

	protected static Object get(String cls, String field) throws Exception {
		return get(Class.forName(cls), null, field);
	}

	protected static Object get(Object target, String field) throws Exception {
		return get(target.getClass(), target, field);
	}

	private static Object get(Class<?> cls, Object target, String field) throws Exception {
		Field f = cls.getDeclaredField(field);
		f.setAccessible(true);
		return f.get(target);
	}

	protected static void set(Class<?> cls, String field, Object value) throws Exception {
		Field f = cls.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}
}
