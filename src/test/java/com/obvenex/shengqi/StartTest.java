/*
 * Checks where a launch lands: on a fresh install the launcher leads to RegistActivity with the
 * phone field and get-code button shown and user id -1, while a restarted signed-in user goes to
 * MainActivity on the bookshelf fragment with the token the server issued.
 */
package com.obvenex.shengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.obvenex.shengqi.book.MainActivity;
import com.obvenex.shengqi.book.MyBookHouseFragment;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.RegistActivity;
import com.obvenex.shengqi.volute.R;

import org.junit.Test;

import standin.server.StandInServer;

/** J1: the start path of a new install. */
public class StartTest extends AppTestBase {

	@Test
	public void newInstallOpensSignUp() {
		Activity check = launch();
		Activity regist = follow(check);
		assertTrue(regist instanceof RegistActivity);
		EditText phone = regist.findViewById(R.id.regist_phoneno);
		Button code = regist.findViewById(R.id.regist_getcrc);
		assertTrue(phone.isShown());
		assertTrue(code.isShown());
		// A user id of -1 means no user is signed in yet.
		assertEquals(-1L, ClientManger.getInstance().getUserId().longValue());
	}

	@Test
	public void signedInUserRestartsOnBookshelf() throws Exception {
		signIn("13800000002");
		// Restarts as user 1002 with inviter "1001", so the launch skips the sign-up and invite
		// steps.
		restart(1002, "1001");
		MainActivity main = followTo(launch(), MainActivity.class);
		assertTrue(get(main, "currentFragment") instanceof MyBookHouseFragment);
		assertEquals(1002L, ClientManger.getInstance().getUserId().longValue());
		assertEquals(StandInServer.tokenOf("13800000002"), ClientManger.getInstance().getClient().getToaken());
	}
}
