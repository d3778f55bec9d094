package com.obvenex.shengqi;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvenex.shengqi.book.MainActivity;
import com.obvenex.shengqi.data.ObvenexApplication;
import com.obvenex.shengqi.gloable.bean.Position;
import com.obvenex.shengqi.volute.client.ClientInfoProfile;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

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
		Object home = get("com.obvenex.shengqi.data.DataServiceHome", "instance");
		ClientInfoProfile profile = (ClientInfoProfile) get("com.obvenex.shengqi.volute.client.ClientInfoProfile", "profile");
		if (profile != null) {
			profile.release();
		}
		ThreadPoolExecutor pool = (ThreadPoolExecutor) get(home, "thPoolExecutor");
		pool.shutdownNow();
		// a request still under way answers now, not into the next test
		pool.awaitTermination(2, TimeUnit.SECONDS);
		Constructor<?> c = home.getClass().getDeclaredConstructor();
		c.setAccessible(true);
		set(home.getClass(), "instance", c.newInstance());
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
				{"com.obvenex.shengqi.uitool.password.PasswordGloableActivity", "panel"},
		};
		for (String[] n : nulls) {
			for (int i = 1; i < n.length; i++) {
				set(Class.forName(n[0]), n[i], null);
			}
		}
		set(Class.forName("com.obvenex.shengqi.client.regist.RegistService"), "sentCode", "");
		((List<?>) get("com.obvenex.shengqi.gloable.waactivity.WaActivity", "acts")).clear();
		for (String f : new String[] {"actives", "regists", "destoryMap"}) {
			((Map<?, ?>) get("com.obvenex.shengqi.client.regist.mgr.ActivityManager", f)).clear();
		}
		ImageLoader.getInstance().destroy();
	}

	/**
	 * A new process: once o_users holds the signed-in user as current with its inviter, the
	 * statics are reset and the application starts again on the same files.
	 */
	protected void restart(long userid, String inviter) throws Exception {
		waitFor("o_users", () -> String.valueOf(userid).equals(localUser()[0]) && Objects.equals(inviter, localUser()[1]));
		clearStatics();
		app().onCreate();
	}

	/** The current user's userid, inviterid and name as o_users keeps them (nulls when none). */
	protected static String[] localUser() {
		try (Cursor c = ((ObvenexApplication) app()).getDatabaseHelper().getReadableDatabase()
				.rawQuery("SELECT userid, inviterid, name FROM o_users WHERE logintype='1'", null)) {
			return c.moveToNext() ? new String[] {c.getString(0), c.getString(1), c.getString(2)} : new String[3];
		}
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
		((TextView) regist.findViewById(com.obvenex.shengqi.volute.R.id.regist_crc)).setText(requestCode(regist, mobile));
		com.obvenex.shengqi.client.ClientManger mgr = com.obvenex.shengqi.client.ClientManger.getInstance();
		// loginClient loads the user's additional data (inviter) right after the user itself.
		waitFor("sign-in", () -> mgr.getUserId() != -1 && (mgr.getClient().getUser().isNewuser()
				|| mgr.getUserId().equals(mgr.getClientAdition().getUserid())));
		return regist;
	}

	/** Signs in and opens the main screen the launcher then opens. */
	protected static MainActivity openMain(String mobile) {
		signIn(mobile);
		return followTo(launch(), MainActivity.class);
	}

	/**
	 * Types the phone on the sign-in screen and asks for a code; returns the code once the app
	 * holds the server's reply, as a user reads it from the SMS.
	 */
	protected static String requestCode(Activity regist, String mobile) {
		int sent = StandInServer.calls("/obvenex/um/getvicode.do");
		((TextView) regist.findViewById(com.obvenex.shengqi.volute.R.id.regist_phoneno)).setText(mobile);
		regist.findViewById(com.obvenex.shengqi.volute.R.id.regist_getcrc).performClick();
		waitFor("verify code", () -> StandInServer.calls("/obvenex/um/getvicode.do") > sent
				&& com.obvenex.shengqi.client.regist.RegistService.getInstance().isActiveMsgValid(StandInServer.lastVerifyCode(mobile)));
		return StandInServer.lastVerifyCode(mobile);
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
		return (T) start(started(from, cls));
	}

	/** Waits until {@code from} starts an activity of the given class, skipping others (like the loading screen). */
	protected static Intent started(Activity from, Class<?> cls) {
		return started(from, cls.getSimpleName(), i -> i.getComponent().getClassName().equals(cls.getName()));
	}

	/** Waits until {@code from} starts an activity that {@code p} accepts, skipping others. */
	protected static Intent started(Activity from, String what, Predicate<Intent> p) {
		Intent[] found = new Intent[1];
		waitFor(what, () -> (found[0] = next(from, p)) != null);
		return found[0];
	}

	/** The next activity {@code from} started that {@code p} accepts, skipping others, or null. */
	protected static Intent next(Activity from, Predicate<Intent> p) {
		for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null;) {
			if (p.test(i)) {
				return i;
			}
		}
		return null;
	}

	/** Hands a finished screen's result to the screen that started it, as Android does. */
	protected static void back(Activity to, Activity from) {
		waitFor(from.getClass().getSimpleName() + " done", from::isFinishing);
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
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

	/** The device reports a fix at 39.98, 116.31 to the client the app started. */
	protected static void fix(String cityCode, String province, String district) {
		BDLocation l = new BDLocation();
		l.setCityCode(cityCode);
		l.setLatitude(39.98);
		l.setLongitude(116.31);
		l.setProvince(province);
		l.setDistrict(district);
		LocationClient client = ((ObvenexApplication) app()).mLocationClient;
		if (!client.isStarted()) {
			client.start();
		}
		LocationClient.setMockLocation(l);
	}

	/** The device reports a fix in 海淀区, Beijing, and the app's position takes it. */
	protected static void locate() {
		fix("131", null, "海淀区");
		Position pos = ((ObvenexApplication) app()).getLoactionService().getPosition();
		waitFor("located", () -> Integer.valueOf(104).equals(pos.getZoneId()));
	}

	/** Taps a row of a list, scrolled into view first. */
	protected static void tapRow(Activity a, int list, int pos) {
		ListView l = a.findViewById(list);
		l.setSelection(pos);
		waitFor("row " + pos, () -> l.getFirstVisiblePosition() <= pos && pos <= l.getLastVisiblePosition());
		l.performItemClick(l.getChildAt(pos - l.getFirstVisiblePosition()), pos, 0);
	}

	/** Posts a request envelope to a call of the server stand-in and returns its reply. */
	protected static JSONObject post(String call, String body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(StandInServer.BASE + "/obvenex/um/" + call).openConnection();
			c.setDoOutput(true);
			try (OutputStream o = c.getOutputStream()) {
				o.write(body.getBytes(StandardCharsets.UTF_8));
			}
			return JSON.parseObject(fetch(c));
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** The body of a GET on the server stand-in. */
	protected static String fetch(String url) throws Exception {
		return fetch(new URL(url).openConnection());
	}

	private static String fetch(URLConnection c) throws Exception {
		try (InputStream in = c.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/** The ISBNs of the user's book POIs, from the LBS stand-in. */
	protected static List<String> books(long userid) throws Exception {
		JSONObject conf = post("getbaiduconfig.do", "{}").getJSONObject("defaultData");
		List<String> out = new ArrayList<>();
		for (Object p : JSON.parseObject(fetch(conf.getString("localquery") + "?ak=" + conf.getString("ak") + "&geotable_id="
				+ conf.getJSONObject("booktable").getString("geotable_id") + "&filter=userid:" + userid)).getJSONArray("contents")) {
			out.add(((JSONObject) p).getString("isbn"));
		}
		return out;
	}

	/** The server stand-in's in-memory data. */
	protected static Object store() throws Exception {
		Method get = Class.forName("standin.server.Store").getDeclaredMethod("get");
		get.setAccessible(true);
		return get.invoke(null);
	}

	/** A user as the server stand-in keeps it. */
	protected static JSONObject user(long id) throws Exception {
		return (JSONObject) ((Map<?, ?>) get(store(), "users")).get(id);
	}

	/** The visible texts of a screen, in order. */
	protected static List<String> texts(Activity a) {
		return texts(a.getWindow().getDecorView());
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

	protected static Object get(String cls, String field) {
		try {
			return get(Class.forName(cls), null, field);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	protected static Object get(Object target, String field) {
		return get(target.getClass(), target, field);
	}

	private static Object get(Class<?> cls, Object target, String field) {
		try {
			Field f = cls.getDeclaredField(field);
			f.setAccessible(true);
			return f.get(target);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected static void set(Class<?> cls, String field, Object value) throws Exception {
		Field f = cls.getDeclaredField(field);
		f.setAccessible(true);
		f.set(null, value);
	}
}
