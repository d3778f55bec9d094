/*
 * Tests the profile menu and what its screens send to the server. Each test signs in through
 * openMenu and drives the sub-screens; back and resume bring the lower screen forward again,
 * resume by calling onResume reflectively. server reads the saved user record back through
 * getuser.do or getuseradd.do. The parental lock lives in ActivityManager's static timer,
 * PARENT_TIME and verification flag. fallDue runs the timer's task at once, and resetLock restores
 * that static state after every test so the lock state does not carry over.
 */
package com.obvenex.shengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.ConfigParentMainActivity;
import com.obvenex.shengqi.client.regist.PasswordParentActivity;
import com.obvenex.shengqi.client.regist.RegistActivity;
import com.obvenex.shengqi.client.regist.RegistClassActivity;
import com.obvenex.shengqi.client.regist.RegistMainActivity;
import com.obvenex.shengqi.client.regist.RegistPersonalMainActivity;
import com.obvenex.shengqi.client.regist.RegistSchoolActivity;
import com.obvenex.shengqi.client.regist.SearchClassViewActivity;
import com.obvenex.shengqi.client.regist.SearchSchoolViewActivity;
import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.client.share.MySharesListActivity;
import com.obvenex.shengqi.client.wacoin.MyWacoinListActivity;
import com.obvenex.shengqi.resource.ResourceManagement;
import com.obvenex.shengqi.uitool.confirm.ConfirmActivity;
import com.obvenex.shengqi.uitool.mulitylistview.seprate.SeprateSearchActivity;
import com.obvenex.shengqi.uitool.singleinput.SingleEditActivity;
import com.obvenex.shengqi.volute.R;

import org.junit.After;
import org.junit.Test;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Timer;
import java.util.TimerTask;

/** J14–J16: the profile menu, personal data, parent settings and the parental lock. */
public class ProfileTest extends AppTestBase {

	@After
	public void resetLock() throws Exception {
		// The timer is read from ActivityManager's static field; cancelling it stops any pending
		// task before the field is nulled and the defaults are restored.
		Timer timer = (Timer) get(ActivityManager.class.getName(), "timer");
		if (timer != null) {
			timer.cancel();
		}
		set(ActivityManager.class, "timer", null);
		ActivityManager.setParentVeri(2);
		ActivityManager.PARENT_TIME = 10;
		PasswordParentActivity.useDefault();
	}

	@Test
	public void menuShowsHeaderCoinLogAndSharesWithDrillDown() {
		Activity menu = openMenu("13800000001");
		String header = texts(menu).toString();
		assertTrue(header, header.contains("李明, 男, 中关村第一小学\n") && header.contains("(三年级)2班5号\n信用值 100"));
		assertTrue(header, header.contains("我的蜗币, 20枚") && header.contains("我的分享, 2人"));
		// Row 0 of the menu list opens the coin log and row 2 the shares.
		tapRow(menu, android.R.id.list, 0);
		Activity coins = followTo(menu, MyWacoinListActivity.class);
		waitFor("coin log", () -> texts(coins).toString().contains("新用户注册奖励 +20 余额20"));
		tapRow(menu, android.R.id.list, 2);
		Activity shares = followTo(menu, MySharesListActivity.class);
		waitFor("invitees", () -> texts(shares).toString()
				.contains("我的分享, 总数：, 2, 王芳, 中关村第一小学\n三年级2班, 1, 张伟, 中关村第一小学\n五年级1班, 0"));
		// Tapping 王芳 opens another MySharesListActivity, this time listing her invitees.
		tapRow(shares, android.R.id.list, 0);
		Activity sub = followTo(shares, MySharesListActivity.class);
		waitFor("王芳's invitees", () -> texts(sub).toString()
				.contains("王芳的分享, 总数：, 1, 陈静, 黄浦区第一中心小学\n二年级3班, 0"));
	}

	@Test
	public void nameSexSchoolClassAndAvatarReachTheServerAndShow() throws Exception {
		Activity me = openPersonal("13800000001");
		tapRow(me, android.R.id.list, 0);
		Activity edit = followTo(me, SingleEditActivity.class);
		((EditText) edit.findViewById(R.id.single_edit_value)).setText("李小明");
		edit.findViewById(R.id.single_edit_submit).performClick();
		// back hands edit's result to me, which must then show the new name.
		back(me, edit);
		waitFor("name", () -> texts(me).contains("李小明"));
		tapRow(me, android.R.id.list, 1);
		// Row 1 of the sex picker is 女, which the server keeps as sex 1.
		tapRow(followTo(me, SeprateSearchActivity.class), R.id.lvLeft, 1);
		waitFor("sex", () -> texts(me).contains("女"));
		JSONObject kept = server("getuser.do");
		assertEquals("李小明", kept.getString("name"));
		assertEquals(1, kept.getIntValue("sex"));

		// Stage 1 is 小学 in the picker order (学前 is 0).
		Activity school = openSchool(me, 1);
		Activity search = followTo(school, SearchSchoolViewActivity.class);
		((SearchView) search.findViewById(R.id.search_view)).setQuery("史家", false);
		waitFor("found", () -> texts(search.findViewById(R.id.search_list)).equals(Arrays.asList("史家胡同小学")));
		tapRow(search, R.id.search_list, 0);
		back(school, search);
		// The school screen finishes once the search hands back its pick.
		assertTrue(school.isFinishing());
		resume(me);
		waitFor("school", () -> texts(me).contains("史家胡同小学"));
		assertEquals(1, server("getuser.do").getIntValue("primarySchid"));

		tapRow(me, android.R.id.list, 3);
		Activity cls = followTo(me, RegistClassActivity.class);
		// The grade list must hold its 6 entries before a row is tapped. Rows 3, 4 and 7 show as
		// (四年级)5班 7号, and the server keeps them as nameid 14, classtid 5 and studyno 7.
		waitFor("grades", () -> cls.findViewById(R.id.lvLeft) != null && ((ListView) cls.findViewById(R.id.lvLeft)).getCount() == 6);
		tapRow(cls, R.id.lvLeft, 3);
		tapRow(cls, R.id.lvCenter, 4);
		tapRow(cls, R.id.lvRight, 7);
		cls.findViewById(R.id.regist_class_submit).performClick();
		waitFor("class kept", cls::isFinishing);
		resume(me);
		waitFor("class", () -> texts(me).toString().contains("(四年级)5班 7号"));
		kept = server("getuser.do");
		assertEquals(14, kept.getIntValue("nameid"));
		assertEquals(5, kept.getIntValue("classtid"));
		assertEquals(7, kept.getIntValue("studyno"));

		// Picker row 1 leads to an image pick; the returned media URI then leads to a crop request
		// for 300 pixels wide.
		me.findViewById(R.id.regist_main_mine).performClick();
		tapRow(followTo(me, SeprateSearchActivity.class), R.id.lvLeft, 1);
		Intent pick = started(me, Intent.ACTION_PICK, i -> Intent.ACTION_PICK.equals(i.getAction()));
		shadowOf(me).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/7")));
		Intent crop = started(me, "crop", i -> "com.android.camera.action.CROP".equals(i.getAction()));
		assertEquals("300", String.valueOf(crop.getExtras().get("outputX")));
		Intent cropped = new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888));
		shadowOf(me).receiveResult(crop, Activity.RESULT_OK, cropped);
		// The uploaded icon gets a server path with u1001_. The client must show the same URL, and
		// fetching it must give non-empty JPEG bytes.
		waitFor("icon kept", () -> String.valueOf(server("getuser.do").getString("icon")).contains("/obvenex/icons/u1001_"));
		String icon = server("getuser.do").getString("icon");
		waitFor("client icon", () -> icon.equals(ClientManger.getInstance().getIconUrl()));
		HttpURLConnection served = (HttpURLConnection) new URL(icon).openConnection();
		assertEquals("image/jpeg", served.getContentType());
		assertTrue(served.getInputStream().readAllBytes().length > 0);
		// Removes the mnt tree under the working directory after the image steps.
		deleteAll(new File("mnt"));
	}

	@Test
	public void createdSchoolAndUniversityClassReachTheServerAndShow() throws Exception {
		Activity me = openPersonal("13800000001");
		locate();
		// Stage 4 is 大学, whose search lists only 北京大学 until a new school is created through
		// search_end_more.
		Activity school = openSchool(me, 4);
		Activity search = followTo(school, SearchSchoolViewActivity.class);
		waitFor("universities", () -> texts(search.findViewById(R.id.search_list)).equals(Arrays.asList("北京大学")));
		search.findViewById(R.id.search_end_more).performClick();
		Activity edit = followTo(search, SingleEditActivity.class);
		((EditText) edit.findViewById(R.id.single_edit_value)).setText("海淀科技大学");
		edit.findViewById(R.id.single_edit_submit).performClick();
		back(search, edit);
		back(school, search);
		resume(me);
		waitFor("school", () -> texts(me).contains("海淀科技大学"));
		assertEquals(4, server("getuser.do").getIntValue("schIndex"));

		tapRow(me, android.R.id.list, 3);
		Activity cls = followTo(me, RegistClassActivity.class);
		// For a university class, RegistClassActivity goes straight to the class search, where a
		// new class name is created.
		Activity classes = followTo(cls, SearchClassViewActivity.class);
		classes.findViewById(R.id.search_end_more).performClick();
		edit = followTo(classes, SingleEditActivity.class);
		((EditText) edit.findViewById(R.id.single_edit_value)).setText("计算机系一班");
		edit.findViewById(R.id.single_edit_submit).performClick();
		back(classes, edit);
		back(cls, classes);
		assertTrue(cls.isFinishing());
		resume(me);
		waitFor("class", () -> texts(me).toString().contains("班级, 计算机系一班"));
		assertEquals(41, server("getuser.do").getIntValue("nameid"));
		// Switching user opens RegistActivity and closes the personal screen.
		me.findViewById(R.id.switchuser).performClick();
		followTo(me, RegistActivity.class);
		assertTrue(me.isFinishing());
	}

	@Test
	public void homePlacePickedOnTheMapIsKeptAndShown() throws Exception {
		Activity menu = openMenu("13800000001");
		locate();
		menu.findViewById(R.id.regist_main_parent).performClick();
		Activity parent = followTo(menu, ConfigParentMainActivity.class);
		parent.findViewById(R.id.config_parent_adr).performClick();
		// The first map open shows its explanation; declining it closes the map without saving.
		Activity declined = followTo(parent, com.obvenex.shengqi.MapActivity.class);
		Activity confirm = followTo(declined, ConfirmActivity.class);
		confirm.findViewById(R.id.confirm_submit_cansel).performClick();
		back(declined, confirm);
		assertTrue(declined.isFinishing());

		parent.findViewById(R.id.config_parent_adr).performClick();
		Activity map = openMap(parent);
		LatLng home = new LatLng(39.99, 116.32);
		// The expected place name comes from GeoCoder for the same point, so it matches whatever
		// the map shows.
		String name = GeoCoder.addressOf(home);
		((MapView) map.findViewById(R.id.bmapView)).getMap().performMapClick(home);
		waitFor("address", () -> name.equals(((TextView) map.findViewById(R.id.map_name)).getText().toString()));
		map.findViewById(R.id.map_reversegeocode).performClick();
		// address1 is kept as latitude, longitude and name joined by ~.
		waitFor("kept", () -> ("39.99~116.32~" + name).equals(server("getuseradd.do").getString("address1")));
		resume(parent);
		assertEquals(name, ((TextView) parent.findViewById(R.id.config_parent_adr_value)).getText().toString());

		parent.findViewById(R.id.config_parent_adr).performClick();
		Activity again = openMap(parent);
		// Reopened, the map starts centred on the saved point with its name shown.
		MapStatus start = ((MapView) again.findViewById(R.id.bmapView)).getMap().getMapStatus();
		assertEquals(39.99, start.target.latitude, 1e-9);
		assertEquals(116.32, start.target.longitude, 1e-9);
		assertEquals(name, ((TextView) again.findViewById(R.id.map_name)).getText().toString());

		// Tapping the auth row turns openreport off on the server.
		parent.findViewById(R.id.config_parent_auth).performClick();
		waitFor("report off", () -> !server("getuseradd.do").getBooleanValue("openreport"));
	}

	@Test
	public void homeMarkerDraggedToAPlaceSavesThatPlace() {
		Activity menu = openMenu("13800000001");
		locate();
		menu.findViewById(R.id.regist_main_parent).performClick();
		Activity parent = followTo(menu, ConfigParentMainActivity.class);
		parent.findViewById(R.id.config_parent_adr).performClick();
		Activity map = openMap(parent);
		LatLng home = new LatLng(39.97, 116.31);
		String name = GeoCoder.addressOf(home);
		((MapView) map.findViewById(R.id.bmapView)).getMap().performMarkerDrag((Marker) get(map, "mMarkerA"), home);
		waitFor("address", () -> name.equals(((TextView) map.findViewById(R.id.map_name)).getText().toString()));
		map.findViewById(R.id.map_reversegeocode).performClick();
		waitFor("kept", () -> ("39.97~116.31~" + name).equals(server("getuseradd.do").getString("address1")));
	}

	@Test
	public void dueLockAsksForThePinBeforeTheNextScreen() throws Exception {
		Activity menu = openMenu("13800000001");
		menu.findViewById(R.id.regist_main_parent).performClick();
		Activity parent = followTo(menu, ConfigParentMainActivity.class);
		parent.findViewById(R.id.regist_parent_time_line).performClick();
		Activity picker = followTo(parent, SeprateSearchActivity.class);
		// Picker row 2 sets the interval to 3, shown on the screen and stored as parent_time_set.
		tapRow(picker, R.id.lvLeft, 2);
		assertTrue(picker.isFinishing());
		resume(parent);
		assertEquals("3", ((TextView) parent.findViewById(R.id.config_parent_time)).getText().toString());
		assertEquals("3", ResourceManagement.getInstance().readMetaData("parent_time_set"));

		// With the lock due and no PIN yet, the next open asks to set one. The PIN then reaches
		// both the server and the client.
		fallDue();
		menu.findViewById(R.id.regist_main_parent).performClick();
		Activity set = followTo(menu, PasswordParentActivity.class);
		pin(set, "1234");
		followTo(set, ConfigParentMainActivity.class);
		waitFor("pin kept", () -> "1234".equals(server("getuser.do").getString("pwd"))
				&& "1234".equals(ClientManger.getInstance().getClient().getPassword()));

		// Right after a correct PIN, the settings open with no prompt until the lock falls due
		// again.
		menu.findViewById(R.id.regist_main_parent).performClick();
		followTo(menu, ConfigParentMainActivity.class);
		fallDue();
		menu.findViewById(R.id.regist_main_parent).performClick();
		Activity check = followTo(menu, PasswordParentActivity.class);
		// A wrong PIN shows the error and keeps the screen open; the right one hides the error and
		// moves on.
		pin(check, "4321");
		TextView error = check.findViewById(R.id.pwd_glb_msg);
		assertEquals("密码错误！", error.getText().toString());
		assertTrue(error.isShown());
		assertFalse(check.isFinishing());
		pin(check, "1234");
		assertFalse(error.isShown());
		followTo(check, ConfigParentMainActivity.class);
	}

	@Test
	public void forgotPinSignsInByPhoneThenSetsANewPin() throws Exception {
		// The server already holds PIN 1234, so the lock screen checks rather than sets.
		post("moduser.do", "{\"default\":{\"userid\":1001,\"pwd\":\"1234\"}}");
		Activity menu = openMenu("13800000001");
		menu.findViewById(R.id.regist_main_parent).performClick();
		Activity parent = followTo(menu, ConfigParentMainActivity.class);
		parent.findViewById(R.id.regist_parent_time_line).performClick();
		tapRow(followTo(parent, SeprateSearchActivity.class), R.id.lvLeft, 2);
		fallDue();
		menu.findViewById(R.id.regist_main_parent).performClick();
		Activity check = followTo(menu, PasswordParentActivity.class);
		// One digit is entered so the first field shows 0 before the layout checks.
		pin(check, "0");
		shadowOf(Looper.getMainLooper()).idle();
		tappable(check.findViewById(R.id.pwd_glb_0));
		tappable(check.findViewById(R.id.gloable_forget));
		assertEquals("0", ((TextView) ((ViewGroup) check.findViewById(R.id.pwd_glb_showfield)).getChildAt(0)).getText().toString());
		// Forgetting the PIN goes through phone sign-in, and then a set screen with no forget
		// link.
		check.findViewById(R.id.gloable_forget).performClick();
		Activity regist = followTo(check, RegistActivity.class);
		((TextView) regist.findViewById(R.id.regist_crc)).setText(requestCode(regist, "13800000001"));
		Activity set = followTo(regist, PasswordParentActivity.class);
		assertFalse(set.findViewById(R.id.gloable_forget).isShown());
		pin(set, "5678");
		followTo(set, ConfigParentMainActivity.class);
		waitFor("new pin kept", () -> "5678".equals(server("getuser.do").getString("pwd"))
				&& "5678".equals(ClientManger.getInstance().getClient().getPassword()));
	}

	private static Activity openMenu(String mobile) {
		Activity main = openMain(mobile);
		main.findViewById(R.id.b_cir_myprofile).performClick();
		Activity menu = followTo(main, RegistMainActivity.class);
		// The header's 信用值 shows the user data has loaded.
		waitFor("header", () -> texts(menu).toString().contains("信用值"));
		return menu;
	}

	private static Activity openPersonal(String mobile) {
		Activity menu = openMenu(mobile);
		menu.findViewById(R.id.regist_main_mine).performClick();
		return followTo(menu, RegistPersonalMainActivity.class);
	}

	/** The school row and its stage picker (学前, 小学, 初中, 高中, 大学), which opens the school search. */
	private static Activity openSchool(Activity me, int stage) {
		// Row 2 is the school row; stage indexes the picker's list, in the order given above.
		tapRow(me, android.R.id.list, 2);
		Activity school = followTo(me, RegistSchoolActivity.class);
		tapRow(followTo(school, SeprateSearchActivity.class), R.id.lvLeft, stage);
		return school;
	}

	/** The map opens behind its explanation, which the user accepts. */
	private static Activity openMap(Activity parent) {
		// MapActivity opens with ConfirmActivity above it; accepting and going back returns to the
		// map.
		Activity map = followTo(parent, com.obvenex.shengqi.MapActivity.class);
		Activity confirm = followTo(map, ConfirmActivity.class);
		confirm.findViewById(R.id.confirm_submit_ok).performClick();
		back(map, confirm);
		return map;
	}

	/** The device reports a fix in Beijing, Haidian. */
	/** The screen comes to the front again (the one above it has closed). */
	private static void resume(Activity a) throws Exception {
		// onResume is protected, so it is called by reflection; onStart and onRestart do not run.
		Method m = Activity.class.getDeclaredMethod("onResume");
		m.setAccessible(true);
		m.invoke(a);
	}

	/** The lock timer's task runs, as it does once the set interval has passed. */
	private static void fallDue() throws Exception {
		// A scheduled timer must exist. Its task, the anonymous class ActivityManager$1, is built
		// with its no-argument constructor and run at once on the calling thread.
		assertNotNull(get(ActivityManager.class.getName(), "timer"));
		Constructor<?> task = Class.forName(ActivityManager.class.getName() + "$1").getDeclaredConstructor();
		task.setAccessible(true);
		((TimerTask) task.newInstance()).run();
	}

	/** Shown whole within the window at the host's default screen, at least 40dp high. */
	private static void tappable(View v) {
		Rect shown = new Rect();
		// The visible rect must exist and be as tall as the view, so nothing is clipped. It must
		// also reach 40 dp in pixels, for example 40 px at density 1.0.
		assertTrue(v.getGlobalVisibleRect(shown));
		assertEquals(v.getHeight(), shown.height());
		assertTrue(shown.height() >= 40 * v.getResources().getDisplayMetrics().density);
	}

	private static void pin(Activity a, String digits) throws Exception {
		// Window focus is reported first, as when the screen is shown. Each digit then names its
		// button field: '4' gives pwd_glb_4.
		a.onWindowFocusChanged(true);
		for (char d : digits.toCharArray()) {
			a.findViewById(R.id.class.getField("pwd_glb_" + d).getInt(null)).performClick();
		}
	}

	/** What the server keeps for the signed-in user: getuser.do or getuseradd.do. */
	private static JSONObject server(String call) {
		// Takes the first record of the answer's data array.
		return post(call, "{\"default\":{\"userid\":" + ClientManger.getInstance().getUserId() + "}}").getJSONArray("data").getJSONObject(0);
	}

	/**
	 * Deletes depth-first. listFiles is null for a plain or missing file, which is then deleted
	 * directly, and delete results are ignored.
	 */
	private static void deleteAll(File f) {
		File[] in = f.listFiles();
		for (int i = 0; in != null && i < in.length; i++) {
			deleteAll(in[i]);
		}
		f.delete();
	}
}
