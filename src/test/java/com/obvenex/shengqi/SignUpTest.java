package com.obvenex.shengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvenex.shengqi.book.CheckMainActivity;
import com.obvenex.shengqi.book.MainActivity;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.InvideActivity;
import com.obvenex.shengqi.client.regist.ReadmeDetailActivity;
import com.obvenex.shengqi.client.regist.RegistActivity;
import com.obvenex.shengqi.uitool.confirm.ConfirmActivity;
import com.obvenex.shengqi.volute.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import standin.server.StandInServer;

/** J2: sign-up and sign-in by phone, the confirm, the invite code and the guide page. */
public class SignUpTest extends AppTestBase {

	private static final String NEW = "13900000009";

	/** Taps OK on the confirm, then enters the invite code; returns the invite screen. */
	private static InvideActivity invite(Activity regist, String code) {
		ConfirmActivity confirm = followTo(regist, ConfirmActivity.class);
		assertTrue(texts(confirm).contains(InvideActivity.confirmContent));
		confirm.findViewById(R.id.confirm_submit_ok_alone).performClick();
		back(regist, confirm);
		InvideActivity invide = followTo(regist, InvideActivity.class);
		((TextView) invide.findViewById(R.id.edit1)).setText(code);
		invide.findViewById(R.id.regist_id_submit).performClick();
		return invide;
	}

	/** A valid code: the invite screen closes, the guide page opens and then the main screen. */
	private static void toMain(Activity regist, InvideActivity invide) {
		back(regist, invide);
		ReadmeDetailActivity readme = followTo(regist, ReadmeDetailActivity.class);
		readme.finish();
		back(regist, readme);
		followTo(followTo(regist, CheckMainActivity.class), MainActivity.class);
	}

	@Test
	public void newUserSignsUpWithInviteCode() {
		Activity regist = signIn(NEW);
		toMain(regist, invite(regist, StandInServer.userOf("13800000001").getString("invitecode")));
		JSONObject u = StandInServer.userOf(NEW);
		assertEquals(1001L, u.getLongValue("inviterid"));
		assertEquals(u.getLongValue("userid"), ClientManger.getInstance().getUserId().longValue());
		assertEquals(u.getString("toaken"), ClientManger.getInstance().getClient().getToaken());
		// the stored user's rows are logged without the login token
		assertTrue(ShadowLog.getLogsForTag("AAAAAAA").stream().noneMatch(l -> l.msg.contains(u.getString("toaken"))));
	}

	@Test
	public void wrongCodesAreRefused() {
		Activity regist = followTo(launch(), RegistActivity.class);
		TextView crc = regist.findViewById(R.id.regist_crc);
		TextView msg = regist.findViewById(R.id.regist_msg);
		// a code typed before any SMS was sent
		((TextView) regist.findViewById(R.id.regist_phoneno)).setText(NEW);
		crc.setText("112233");
		waitFor("refused unsent", () -> msg.getText().toString().equals("验证码错误！") && crc.length() == 0);
		String code = requestCode(regist, NEW);
		String wrong = code.equals("654321") ? "654320" : "654321";
		crc.setText(wrong);
		waitFor("refused", () -> msg.getText().toString().equals("验证码错误！") && crc.length() == 0);
		assertNull(StandInServer.userOf(NEW));

		crc.setText(code);
		InvideActivity invide = invite(regist, "000000");
		TextView error = invide.findViewById(R.id.regist_msg);
		waitFor("unknown invite code", () -> error.getText().toString().equals("邀请码不存在"));
		assertTrue(error.isShown());
		assertNull(StandInServer.userOf(NEW).get("inviterid"));
	}

	/** A user who already has an inviter signs in on a new install and goes straight to the main screen. */
	@Test
	public void existingUserSignsInToMain() {
		Activity regist = followTo(launch(), RegistActivity.class);
		((TextView) regist.findViewById(R.id.regist_crc)).setText(requestCode(regist, "13800000002"));
		assertTrue(follow(followTo(regist, CheckMainActivity.class)) instanceof MainActivity);
	}

	/** Registered at noon of the day invites became needed, with no inviter: the start asks to confirm. */
	@Test
	public void noonRegistrationOnForcedDateConfirms() throws Exception {
		user(1001).put("regeditdate", "2016-02-28 12:00:00");
		Activity regist = followTo(launch(), RegistActivity.class);
		((TextView) regist.findViewById(R.id.regist_crc)).setText(requestCode(regist, "13800000001"));
		Activity next = follow(followTo(regist, CheckMainActivity.class));
		assertTrue(next instanceof RegistActivity);
		assertTrue(next.getIntent().getBooleanExtra(RegistActivity.CONFIRM_ONLY, false));
	}

	/** Signed in but quit before the invite code: the next start asks again (CONFIRM_ONLY). */
	@Test
	public void restartWithoutInviterConfirmsAgain() throws Exception {
		signIn(NEW);
		restart(StandInServer.userOf(NEW).getLongValue("userid"), "-1");
		RegistActivity regist = followTo(launch(), RegistActivity.class);
		assertTrue(regist.getIntent().getBooleanExtra(RegistActivity.CONFIRM_ONLY, false));
		toMain(regist, invite(regist, StandInServer.userOf("13800000002").getString("invitecode")));
		assertEquals(1002L, StandInServer.userOf(NEW).getLongValue("inviterid"));
	}
}
