package com.obvenex.shengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.obvenex.shengqi.client.regist.RegistActivity;
import com.obvenex.shengqi.volute.R;

import org.junit.Test;

/** J1: the start path of a new install. */
public class StartTest extends AppTestBase {

	@Test
	public void newInstallOpensSignUp() {
		Activity check = launch();
		Activity regist = follow(check);
		assertTrue(regist instanceof RegistActivity);
		EditText phone = regist.findViewById(R.id.regist_phoneno);
		Button code = regist.findViewById(R.id.regist_getcrc);
		assertNotNull(phone);
		assertNotNull(code);
		assertTrue(phone.isShown());
		assertTrue(code.isShown());
		assertEquals(-1L, com.obvenex.shengqi.client.ClientManger.getInstance().getUserId().longValue());
	}
}
