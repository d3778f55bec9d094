/*
 * Drives the share screen from the main screen once for each of its five targets, checking that
 * the invite code fetched from StandInServer shows highlighted in the share text and that each
 * grid item hands the same invite URL to SMS, WeChat or QQ. Each pass reopens the share screen,
 * because tapping a target finishes it. The second test resets the server after sign-in, so the
 * invite code fetch fails and only a toast appears.
 */
package com.obvenex.shengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.GridView;
import android.widget.TextView;

import com.obvenex.shengqi.comp.share.ShareMainActivity;
import com.obvenex.shengqi.util.WaConstant;
import com.obvenex.shengqi.volute.R;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.server.StandInServer;

/** J13: the invite code from the server, handed to each of the five share targets. */
public class ShareTest extends AppTestBase {

	@Test
	public void inviteCodeGoesToEveryTarget() throws Exception {
		Activity main = openMain("13800000001");
		String code = StandInServer.userOf("13800000001").getString("invitecode");
		// The URL every target must carry is built from the host, the invite page, the phone, the
		// server's invite code and a fixed ip of 127.0.0.1.
		String url = WaConstant.HOST_URL + "/obvenex/washare/invide/html/bookinvide.html?phone=13800000001&invide="
				+ code + "&ip=127.0.0.1";
		for (int target = 0; target < 5; target++) {
			main.findViewById(R.id.b_cir_shared).performClick();
			ShareMainActivity share = followTo(main, ShareMainActivity.class);
			TextView yard = share.findViewById(R.id.share_yard);
			// The invite code reaches the screen asynchronously, so the test polls until the text
			// contains it.
			waitFor("invite code", () -> yard.getText().toString().contains(code));
			GridView grid = share.findViewById(R.id.gridview);
			if (target == 0) {
				assertTrue(yard.getText().toString().startsWith("好友凭你的邀请码" + code + "加入蜗牛书屋"));
				Spanned text = (Spanned) yard.getText();
				// The first ForegroundColorSpan must cover exactly the code, not the words around
				// it.
				ForegroundColorSpan span = text.getSpans(0, text.length(), ForegroundColorSpan.class)[0];
				assertEquals(code, text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
				assertEquals(0xFFFFB200, span.getForegroundColor());
				assertEquals(Arrays.asList("短信", "微信", "微信朋友圈", "QQ好友", "QQ空间"), texts(grid));
			}
			// Position and id both equal target, so 0 is SMS, 1 and 2 are the WeChat session and
			// timeline, and 3 and 4 are QQ and Qzone, matching the labels above.
			grid.performItemClick(grid.getChildAt(target), target, target);
			assertTrue(share.isFinishing());
			if (target == 0) {
				Intent sms = shadowOf(share).getNextStartedActivity();
				assertEquals(Intent.ACTION_SENDTO, sms.getAction());
				assertEquals("smsto:", sms.getDataString());
				assertTrue(sms.getStringExtra("sms_body").contains(url));
			} else if (target < 3) {
				// sentRequests builds up across passes, so target 1's request sits at index 0 and
				// target 2's at index 1.
				SendMessageToWX.Req req = (SendMessageToWX.Req) WXAPIFactory.sentRequests.get(target - 1);
				assertEquals(target == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline, req.scene);
				assertEquals(url, ((WXWebpageObject) req.message.mediaObject).webpageUrl);
				assertTrue(req.message.description.contains(code));
			} else {
				// QQ shares finish asynchronously and the counts only grow, so target 3 waits for
				// a total of 1 and target 4 for a total of 2.
				int shares = target - 2;
				waitFor("QQ share", () -> Tencent.sharedToQQ.size() + Tencent.sharedToQzone.size() == shares);
				Bundle sent = target == 3 ? Tencent.sharedToQQ.get(0) : Tencent.sharedToQzone.get(0);
				assertEquals(url, sent.getString("targetUrl"));
				assertTrue(sent.getString("title").contains("邀请你加入"));
				assertTrue(ShadowToast.getTextOfLatestToast().startsWith("onComplete"));
			}
		}
	}

	@Test
	public void failedInviteCodeOnlyShowsToast() {
		signIn("13800000099");
		// Resetting after sign-in makes the invite code request fail for this user.
		StandInServer.reset(); // the server no longer knows this new user
		Activity share = start(new Intent(app(), ShareMainActivity.class));
		waitFor("failure toast", () -> ShadowToast.getLatestToast() != null
				&& texts(ShadowToast.getLatestToast().getView()).contains("获取验证码失败"));
		// The placeholder text stays because no code ever arrives.
		assertEquals("正在获取邀请码…", ((TextView) share.findViewById(R.id.share_yard)).getText().toString());
	}
}
