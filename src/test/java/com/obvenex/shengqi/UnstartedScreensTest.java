/*
 * Starts screens that no app code launches yet, in the way their code expects, and calls public
 * services that have no caller, checking each result against StandInServer. Registration steps are
 * entered through chain(), which hands ActivityManager a one-step list ending in
 * RegistMainActivity, so started(..., RegistMainActivity) confirms that a step finished the chain.
 * Asynchronous server replies go through into(), which stores each reply's message object in its
 * own slot of a shared array, and waitFor polls until every needed slot is filled.
 */
package com.obvenex.shengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SearchView;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.client.login.PasswordActivity;
import com.obvenex.shengqi.client.regist.PasswordParentSetActivity;
import com.obvenex.shengqi.client.regist.RegistBgClassActivity;
import com.obvenex.shengqi.client.regist.RegistClassActivity;
import com.obvenex.shengqi.client.regist.RegistIdentifyActivity;
import com.obvenex.shengqi.client.regist.RegistMainActivity;
import com.obvenex.shengqi.client.regist.RegistPasswordActivity;
import com.obvenex.shengqi.client.regist.RegistSchoolActivity;
import com.obvenex.shengqi.client.regist.RegistSchoolBgActivity;
import com.obvenex.shengqi.client.regist.RegistService;
import com.obvenex.shengqi.client.regist.SearchSchoolViewActivity;
import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.comp.LoadingActivity;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.DownloadRequest;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.data.StreamResult;
import com.obvenex.shengqi.gloable.bean.ClientAditionInfo;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.tool.request.Result;
import com.obvenex.shengqi.uitool.mulitylistview.seprate.SeprateSearchActivity;
import com.obvenex.shengqi.uitool.password.IPasswordPanel;
import com.obvenex.shengqi.uitool.password.PasswordGloableActivity;
import com.obvenex.shengqi.uitool.password.PwdGloable;
import com.obvenex.shengqi.uitool.singleinput.SingleInputActivity;
import com.obvenex.shengqi.volute.R;
import com.obvenex.shengqi.volute.baidu.BaiduConfig;
import com.obvenex.shengqi.volute.client.invi.InvitecodeRequest;
import com.obvenex.shengqi.volute.client.req.UserAddiService;
import com.obvenex.shengqi.weather.WeaObject;
import com.obvenex.shengqi.weather.WeatherDataService;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** J21: screens nothing starts yet, started as their code expects, and public calls with no caller. */
public class UnstartedScreensTest extends AppTestBase {

	private static final String MOBILE = "13800000001";

	/** Starts [step] then the "mine" menu through ActivityManager, as the app's chains do, and opens the step. */
	private static <T extends Activity> T chain(Activity from, Class<T> step) {
		// A single-step list with RegistMainActivity passed as the chain's end, so finishing the
		// step opens that menu.
		List<Class<?>> steps = new ArrayList<>();
		steps.add(step);
		ActivityManager.startActivity(from, steps, RegistMainActivity.class);
		return followTo(from, step);
	}

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	private static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	private static String toast() {
		// Toasts here use a custom view, so the message is read from its toast_center_msg field.
		return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_center_msg)).getText().toString();
	}

	/** A user with no school goes through the registration chain: school, then class, then on. */
	@Test
	public void registrationChainTakesSchoolThenClassThenGoesOn() throws Exception {
		// With no school index, this user's chain has to start at the school screens.
		user(1001).remove("schIndex");
		Activity main = openMain(MOBILE);
		locate();
		// as the profile screen does before it starts a chain of these steps
		RegistService.getInstance().refresh();
		Activity bg = chain(main, RegistSchoolBgActivity.class);
		waitFor("users in the city", () -> "2".equals(text(bg, R.id.regist_name_used)));
		Activity school = followTo(bg, RegistSchoolActivity.class);
		tapRow(followTo(school, SeprateSearchActivity.class), R.id.lvLeft, 1);
		Activity search = followTo(school, SearchSchoolViewActivity.class);
		((SearchView) search.findViewById(R.id.search_view)).setQuery("史家", false);
		// The query narrows the search list to one school, which row 0 then selects.
		waitFor("found", () -> texts(search.findViewById(R.id.search_list)).equals(List.of("史家胡同小学")));
		tapRow(search, R.id.search_list, 0);
		back(school, search);

		Activity cls = followTo(school, RegistBgClassActivity.class);
		assertEquals("史家胡同小学", text(cls, R.id.regist_selected_school));
		waitFor("users in the school", () -> "1".equals(text(cls, R.id.regist_clsss_used)));
		Activity picker = followTo(cls, RegistClassActivity.class);
		waitFor("grades", () -> ((ListView) picker.findViewById(R.id.lvLeft)).getCount() > 0);
		// Row index 4 of the centre list is later stored as classtid 5, which the server read
		// below confirms.
		tapRow(picker, R.id.lvCenter, 4);
		picker.findViewById(R.id.regist_class_submit).performClick();
		started(picker, RegistMainActivity.class);
		// Reaching RegistMainActivity must close every step of the chain, not just the last.
		assertTrue(bg.isFinishing() && school.isFinishing() && cls.isFinishing() && picker.isFinishing());
		assertEquals(5, post("getuser.do", "{\"default\":{\"userid\":1001}}").getJSONArray("data").getJSONObject(0).getIntValue("classtid"));
	}

	@Test
	public void passwordScreensSavePasswordAndMobile() throws Exception {
		Activity main = openMain(MOBILE);
		Activity pwd = chain(main, PasswordActivity.class);
		// An empty submit and then a mismatched pair must each give a toast and must not open the
		// menu.
		pwd.findViewById(R.id.regist_login).performClick();
		assertEquals("请输入密码", toast());
		type(pwd, R.id.regist_pwd1, "1234");
		type(pwd, R.id.regist_pwd2, "1243");
		pwd.findViewById(R.id.regist_login).performClick();
		assertEquals("两次密码输入不一致", toast());
		assertNull(next(pwd, i -> i.getComponent().getClassName().equals(RegistMainActivity.class.getName())));
		type(pwd, R.id.regist_pwd2, "1234");
		pwd.findViewById(R.id.regist_login).performClick();
		started(pwd, RegistMainActivity.class);
		// The server stores the password asynchronously, so the test polls for it.
		waitFor("password kept", () -> "1234".equals(StandInServer.userOf(MOBILE).getString("pwd")));

		Activity step1 = chain(main, RegistPasswordActivity.class);
		type(step1, R.id.regist_pw_id, "5678");
		type(step1, R.id.regist_pw_repeate, "5678");
		// "12345" fails the phone format check, while the 11-digit number below passes it.
		type(step1, R.id.regist_phone, "12345");
		step1.findViewById(R.id.regist_pw_submit).performClick();
		assertEquals("手机号格式错误", toast());
		type(step1, R.id.regist_phone, "13900000009");
		step1.findViewById(R.id.regist_pw_submit).performClick();
		Activity step2 = followTo(step1, RegistIdentifyActivity.class);
		// Although named code, this holds the phone number that the sent verify code is looked up
		// by.
		String code = "13900000009";
		waitFor("code sent", () -> StandInServer.lastVerifyCode(code) != null);
		// The identity step compares input with RegistService's validString, so the test waits
		// until that field holds the code the server sent.
		waitFor("code received", () -> StandInServer.lastVerifyCode(code).equals(get(RegistService.getInstance(), "validString")));
		type(step2, R.id.regist_identity_id, "000000");
		step2.findViewById(R.id.regist_identity_submit).performClick();
		assertEquals("校验码错误", toast());
		type(step2, R.id.regist_identity_id, StandInServer.lastVerifyCode(code));
		step2.findViewById(R.id.regist_identity_submit).performClick();
		started(step2, RegistMainActivity.class);
		waitFor("mobile and password kept", () -> StandInServer.userOf("13900000009") != null);
		assertEquals("5678", StandInServer.userOf("13900000009").getString("pwd"));
		// The user's mobile is changed, so the record is now found only under the new number.
		assertNull(StandInServer.userOf(MOBILE));
	}

	@Test
	public void inputScreensTakeTheirInput() {
		Activity main = openMain(MOBILE);
		Activity pin = chain(main, PasswordParentSetActivity.class);
		// Window focus is given by hand before tapping digits, since nothing delivers it in the
		// test.
		pin.onWindowFocusChanged(true);
		for (int d : new int[] {R.id.pwd_glb_1, R.id.pwd_glb_2, R.id.pwd_glb_3, R.id.pwd_glb_4}) {
			pin.findViewById(d).performClick();
		}
		// Tapping the digits 1 to 4 in order produces a toast with 1234.
		assertEquals("加载密码输入是：1234,但被重置为1234", toast());
		started(pin, RegistMainActivity.class);

		boolean[] submitted = new boolean[1];
		// The panel is a static field that the screen reads, so it has to be set before the screen
		// starts; onSubmit only records that it ran.
		PasswordGloableActivity.panel = new IPasswordPanel() {
			public PwdGloable getParamsOnCreate() {
				return new PwdGloable();
			}

			public Result<?> onSubmit() {
				submitted[0] = true;
				return null;
			}
		};
		Activity glb = chain(main, PasswordGloableActivity.class);
		assertEquals("请再次输入密码", text(glb, R.id.pwd_glb_title));
		for (int d : new int[] {R.id.pwd_glb_5, R.id.pwd_glb_6, R.id.pwd_glb_7, R.id.pwd_glb_8, R.id.pwd_glb_9}) {
			glb.findViewById(d).performClick();
		}
		// Five digits are tapped but only four are shown, so the fifth, 9, is ignored.
		assertEquals(List.of("5", "6", "7", "8"), texts(glb.findViewById(R.id.pwd_glb_showfield)));
		assertTrue(glb.findViewById(R.id.pwd_glb_10).isShown());
		// pwd_glb_10 appears once four digits are in, and tapping it calls the panel's onSubmit.
		glb.findViewById(R.id.pwd_glb_10).performClick();
		assertTrue(submitted[0]);

		// Title, subtitle and value come in as extras, and the edited text goes back in the result
		// under SINGLE_HINT.
		Intent i = new Intent(main, SingleInputActivity.class).putExtra(SingleInputActivity.SINGLE_TITLE, "班级名称")
				.putExtra(SingleInputActivity.SINGLE_SUBTITLE, "请填写班级").putExtra(SingleInputActivity.SINGLE_VALUE, "三班");
		Activity input = start(i);
		assertTrue(texts(input).containsAll(List.of("班级名称", "请填写班级", "三班")));
		type(input, R.id.single_input, "三年级2班");
		input.findViewById(R.id.single_input_submit).performClick();
		assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
		assertEquals("三年级2班", shadowOf(input).getResultIntent().getStringExtra(SingleInputActivity.SINGLE_HINT));
	}

	private static Handler into(Object[] got, int i) {
		// The handler runs on the main looper, stores m.obj in slot i and returns true to consume
		// the message.
		return new Handler(Looper.getMainLooper(), m -> {
			got[i] = m.obj;
			return true;
		});
	}

	private static void checkInvite(String code, Handler h) {
		// The code is sent as the request's default value, and the reply goes to h.
		Request<String> body = new Request<>();
		body.setDefault(code);
		InvitecodeRequest check = new InvitecodeRequest();
		check.setData(body);
		check.setHandler(h);
		DataServiceHome.getService(app()).request(check);
	}

	@Test
	@SuppressWarnings("unchecked")
	public void weatherUserAdditionAndInviteCheckAnswerFromServer() {
		launch();
		Object[] got = new Object[4];
		WeatherDataService weather = new WeatherDataService(app());
		weather.setLoactionCityID(289);
		weather.requestData(into(got, 0));
		new UserAddiService().request(1001L, into(got, 1));
		// A known invite code is answered with the inviter's name, and the unknown "000000" with a
		// non-zero result.
		checkInvite(StandInServer.userOf("13800000003").getString("invitecode"), into(got, 2));
		checkInvite("000000", into(got, 3));
		// All four requests run at once, so the test waits for every slot.
		waitFor("replies", () -> got[0] != null && got[1] != null && got[2] != null && got[3] != null);

		WeaObject w = ((ServerData<WeaObject>) got[0]).getDefaultData();
		assertEquals("上海市", w.getChiName());
		assertEquals(3, w.getDaysinfo().size());
		ClientAditionInfo add = ((ServerData<ClientAditionInfo>) got[1]).getDefaultData();
		assertEquals(1001L, add.getUserid().longValue());
		assertEquals(StandInServer.userOf(MOBILE).getInteger("coins"), add.getGoldcoin());
		assertEquals("张伟", ((ServerData<?>) got[2]).getDefaultData());
		assertNotEquals(0, ((ServerData<?>) got[3]).getResult());
	}

	/** A download the server lacks answers with result 1 and closes the loading screen; a form post is answered. */
	@Test
	@SuppressWarnings("unchecked")
	public void failedDownloadAndFormPostAnswer() {
		launch();
		Object[] got = new Object[2];
		Activity loading = start(new Intent(app(), LoadingActivity.class));
		// This path is not on the server, so the download answers with result 1.
		DownloadRequest down = new DownloadRequest("/obvenex/data/none.apk", into(got, 0));
		// With the loading dialog on, the ending request closes the LoadingActivity started above.
		down.setShowLoadingDialog(true);
		DataServiceHome.getService(app()).request(down);
		waitFor("download answer", () -> got[0] != null);
		assertEquals(1, ((StreamResult) got[0]).getResult());
		waitFor("loading closed", loading::isFinishing);

		RequestObject form = new RequestObject("/obvenex/um/getbaiduconfig.do", new Request<>(), into(got, 1),
				new TypeReference<ServerData<BaiduConfig>>() {});
		// Sends the request as a normal form post instead of the default type.
		form.setHttpTypePostNormal();
		DataServiceHome.getService(app()).request(form);
		waitFor("form answer", () -> got[1] != null);
		assertEquals("standin-ak", ((ServerData<BaiduConfig>) got[1]).getDefaultData().getAk());
	}
}
