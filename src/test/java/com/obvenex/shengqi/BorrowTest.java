/*
 * Robolectric tests for the book detail screen and the borrow workflow between 李明 (1001) and 王芳
 * (1002). mainAs switches the signed-in user, through the first sign-in or by reopening
 * RegistActivity with a requested code, and returns a fresh main screen. openClassBook, messages
 * and openRow lead from there to BookDetailActivity. step then presses a workflow button and waits
 * until bookaction_title shows the next status. book reads the server's pois from store(), and the
 * tests change coins or book state on the server mid-flow and check the poi states after each
 * step.
 */
package com.obvenex.shengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvenex.shengqi.book.BookDetailActivity;
import com.obvenex.shengqi.book.BookMessageActivity;
import com.obvenex.shengqi.book.BookUserDetailActivity;
import com.obvenex.shengqi.book.CheckMainActivity;
import com.obvenex.shengqi.book.MainActivity;
import com.obvenex.shengqi.book.R;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.RegistActivity;
import com.obvenex.shengqi.comp.BookMsgBroadcastReceiver;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer;

/** J11 book detail and borrowing, J12 the borrowing messages and workflow. */
public class BorrowTest extends AppTestBase {

	/** Classmates: 李明 (1001) owns 三体, 王芳 (1002) borrows it. */
	private static final String LI = "13800000001", WANG = "13800000002", SANTI = "9787536692930";

	@Test
	public void detailShowsServerDataAndOwner() {
		Activity detail = openClassBook(mainAs(WANG), "三体");
		// The price line appears only once the server data has arrived. The loop matches whole
		// lines, while the description at 215 is checked by substring because it is one long text.
		waitFor("detail", () -> texts(detail).contains("借阅2蜗币/次"));
		for (String s : new String[] {"三体", "作者:刘慈欣", "出版社:重庆出版社", "出版时间:2008-01-01", "ISBN:" + SANTI, "借阅"}) {
			assertTrue(s, texts(detail).contains(s));
		}
		assertTrue(texts(detail).toString().contains("红岸基地"));
		// The owner icon opens BookUserDetailActivity for the book's owner.
		detail.findViewById(R.id.bookownericon).performClick();
		Activity owner = followTo(detail, BookUserDetailActivity.class);
		waitFor("owner", () -> texts(owner).contains("李明"));
		String shown = texts(owner).toString();
		assertTrue(shown, shown.contains("中关村第一小学") && shown.contains("2班5号") && shown.contains("信用指数  100"));
	}

	/** The open detail, handed its book again once the book is in a borrowing, shows only the new bottom bar. */
	@Test
	public void newIntentReplacesTheBottomBar() throws Exception {
		Activity detail = openClassBook(mainAs(WANG), "三体");
		waitFor("borrow bar", () -> detail.findViewById(R.id.button_borrow) != null);
		// Setting state 1 on the owner's poi puts the book into a borrowing on the server without
		// running the workflow.
		book(1001).put("state", 1);
		// Delivers a copy of the same intent through onNewIntent, as a repeated start of the open
		// screen would.
		ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(detail, new Intent(detail.getIntent()));
		ViewGroup bar = detail.findViewById(R.id.bottomBarContainer);
		waitFor("out bar", () -> texts(bar).contains("这本书正在借阅流程中"));
		// Exactly one child: the old borrow bar must be replaced, not left under the new one.
		assertEquals(1, bar.getChildCount());
	}

	/** The open message detail, handed its intent again, shows its log lines once. */
	@Test
	public void newIntentKeepsOneCopyOfTheLog() {
		Activity borrower = openRow(borrow(), "待对方同意借阅!");
		// Snapshot of main2's texts. Equality after the repeated intent shows the log lines were
		// not added a second time.
		List<String> shown = texts(borrower.findViewById(R.id.main2));
		ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(borrower, new Intent(borrower.getIntent()));
		assertEquals(shown, texts(borrower.findViewById(R.id.main2)));
	}

	@Test
	public void borrowRefusedWithoutCoinsOrWithOwnCopy() throws Exception {
		Activity detail = askToBorrow();
		// Coins drop to 1 after the 2-coin price dialog is already showing, so the confirmed
		// borrow fails on the server.
		user(1002).put("coins", 1);
		dialog().findViewById(R.id.confirm_submit_ok).performClick();
		waitFor("failed", () -> dialogText().contains("提示\n借阅失败"));
		detail.findViewById(R.id.button_borrow).performClick();
		waitFor("not enough", () -> dialogText().contains("你的蜗币不足"));
		// The not-enough dialog has no confirm button, so there is nothing to proceed with.
		assertNull(dialog().findViewById(R.id.confirm_submit_ok));

		// addPoi and Catalogue.info are private server methods, reached by reflection to give 王芳
		// her own copy of 三体.
		Object store = store();
		Method add = store.getClass().getDeclaredMethod("addPoi", JSONObject.class, JSONObject.class, long.class);
		Method info = Class.forName("standin.server.Catalogue").getDeclaredMethod("info", String.class);
		add.setAccessible(true);
		info.setAccessible(true);
		add.invoke(store, user(1002), info.invoke(null, SANTI), System.currentTimeMillis());
		detail.findViewById(R.id.button_borrow).performClick();
		waitFor("own copy", () -> dialogText().contains("你已经有这本图书了，不能再向他人借阅！"));
		// Neither refused attempt left a trade in the server's trades map.
		assertTrue(((Map<?, ?>) get(store, "trades")).isEmpty());
	}

	/** borrow → agree → hand over → received → return → confirm, the two users in turn. */
	@Test
	public void borrowFlowBetweenTwoUsers() throws Exception {
		// Balances before the flow, so the end can check that the 2-coin price moved from borrower
		// to owner.
		int liCoins = StandInServer.userOf(LI).getIntValue("coins"), wangCoins = StandInServer.userOf(WANG).getIntValue("coins");
		Activity msgs = borrow();
		waitFor("request", () -> texts(msgs).toString().contains("王芳：申请借阅《三体》"));

		Activity main = mainAs(LI);
		View red = main.findViewById(R.id.b_cir_message);
		// The message button's count field, read by reflection, must reach 1 for the one unread
		// request.
		waitFor("red point", () -> Integer.valueOf(1).equals(get(red, "count")));
		Activity owner = openRow(messages(main), "借阅申请");
		waitFor("read", () -> BookMsgBroadcastReceiver.getInstance(main).getNotReadNum() == 0);
		// Only agreeing shows a confirmation prompt (prompt true). The owner's poi then goes to
		// state 1.
		step(owner, R.id.bookmsg_action_permit, "同意", true, "借阅申请已确认，待您交付图书!");
		assertEquals(1, book(1001).getIntValue("state"));
		step(owner, R.id.bookmsg_action_permit, "已交", false, "待对方确认收货");

		Activity shelf = mainAs(WANG);
		// One-element array so the lambda can hand back the cover it found.
		View[] cover = new View[1];
		waitFor("borrowed list", () -> (cover[0] = cover(shelf.findViewById(R.id.myborrowbookgrp), "三体")) != null);
		cover[0].performClick();
		// Opened from the borrowed list, the detail shows the borrower's pending step.
		Activity borrower = shows(followTo(shelf, BookDetailActivity.class), "待您确认收货!");
		step(borrower, R.id.bookmsg_action_permit, "收到图书", false, "书已成功借到，待还书!");
		// Once the book is received, the borrower has her own 三体 poi in state 3.
		assertEquals(3, book(1002).getIntValue("state"));
		step(borrower, R.id.bookmsg_action_permit, "归还图书", false, "还书申请已发出，待对方确认!");

		Activity list = messages(mainAs(LI));
		owner = openRow(list, "请确认对方已经还书!");
		step(owner, R.id.bookmsg_action_permit, "收到图书", false, "还书成功,流程结束!");
		// After the owner confirms the return, the owner's copy goes back to 0, the borrower's poi
		// is gone, and the coins have moved.
		assertEquals(0, book(1001).getIntValue("state"));
		assertNull(book(1002));
		assertEquals(liCoins + 2, StandInServer.userOf(LI).getIntValue("coins"));
		assertEquals(wangCoins - 2, StandInServer.userOf(WANG).getIntValue("coins"));

		ListView lv = list.findViewById(R.id.lv);
		// title2 switches the list to the history and title1 back to current messages, which must
		// now be empty.
		list.findViewById(R.id.include_top_title2).performClick();
		waitFor("history", () -> texts(lv).toString().contains("李明：确认收回图书"));
		list.findViewById(R.id.include_top_title1).performClick();
		waitFor("no current", () -> lv.getAdapter().getCount() == 0);
		list.onBackPressed();
		Activity home = followTo(list, MainActivity.class);
		waitFor("on the shelf", () -> (cover[0] = cover(home.findViewById(R.id.mybook_allgrp), "三体")) != null);
		cover[0].performClick();
		Activity mine = followTo(home, BookDetailActivity.class);
		// The owner's detail lists one reader for the finished borrowing.
		waitFor("reader", () -> ((ViewGroup) mine.findViewById(R.id.readeruserlist)).getChildCount() == 1);

		// The borrower, who holds no copy any more, opens the finished message from the history.
		Activity history = messages(mainAs(WANG));
		history.findViewById(R.id.include_top_title2).performClick();
		// 王芳 has no poi for 三体 any more, yet the finished message must still show the book's data.
		Activity done = openRow(history, "你已还书,流程结束!");
		waitFor("the book", () -> texts(done).containsAll(Arrays.asList("三体", "作者:刘慈欣", "ISBN:" + SANTI)));
	}

	/** A refused request leaves the book on the shelf; the borrower's now stale cancel is answered with 111. */
	@Test
	public void refusedRequestAndStaleStep() throws Exception {
		Activity msgs = borrow();
		Activity borrower = openRow(msgs, "待对方同意借阅!");
		// Before any answer, the borrower's only action is cancel; the refuse button is hidden.
		assertEquals("取消借阅", ((TextView) borrower.findViewById(R.id.bookmsg_action_permit)).getText().toString());
		assertFalse(borrower.findViewById(R.id.bookmsg_action_notpermit).isShown());

		Activity owner = openRow(messages(mainAs(LI)), "借阅申请");
		step(owner, R.id.bookmsg_action_notpermit, "拒绝", false, "对方借阅申请已撒销!");
		assertEquals(0, book(1001).getIntValue("state"));

		// The borrower's page still shows the old step. Pressing cancel gets server answer 111,
		// shown as a toast, and the shown status stays unchanged.
		borrower.findViewById(R.id.bookmsg_action_permit).performClick();
		waitFor("111", () -> ShadowToast.getLatestToast() != null
				&& "对方已回应，请关闭页面重新进入！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("待对方同意借阅!", ((TextView) borrower.findViewById(R.id.bookaction_title)).getText().toString());
	}

	// ----- helpers

	/**
	 * Signs in through the sign-in screen (from the launcher the first time, later opened again as
	 * the "switch user" item does) and returns the main screen the launcher then opens.
	 */
	private static Activity mainAs(String mobile) {
		long id = StandInServer.userOf(mobile).getLongValue("userid");
		// No ClientManger yet, or user id -1, means nobody has signed in during this run, so the
		// first sign-in path is taken.
		if (ClientManger.getInstance() == null || ClientManger.getInstance().getUserId() == -1) {
			signIn(mobile);
		} else {
			// Otherwise RegistActivity is started with CheckMainActivity as its result view, and
			// the code requested for this mobile is typed into regist_crc.
			Activity regist = start(new Intent(app(), RegistActivity.class)
					.putExtra("obvenex.client.result.view", CheckMainActivity.class.getName()));
			((TextView) regist.findViewById(com.obvenex.shengqi.volute.R.id.regist_crc)).setText(requestCode(regist, mobile));
		}
		// Both ClientManger's user id and its ClientAdition userid must match the target before
		// the launcher is opened.
		waitFor("signed in", () -> ClientManger.getInstance().getUserId() == id
				&& Long.valueOf(id).equals(ClientManger.getInstance().getClientAdition().getUserid()));
		return followTo(launch(), MainActivity.class);
	}

	/** 王芳 asks to borrow 三体 from the class tab; returns the book's screen, which asks to confirm the price. */
	private static Activity askToBorrow() {
		Activity detail = openClassBook(mainAs(WANG), "三体");
		waitFor("borrow bar", () -> detail.findViewById(R.id.button_borrow) != null);
		detail.findViewById(R.id.button_borrow).performClick();
		// The confirmation dialog states the 2-coin price before anything is sent.
		waitFor("confirm", () -> dialogText().contains("需要支付2蜗币"));
		return detail;
	}

	/** 王芳 borrows 三体 from the class tab, confirming the price, and lands on her messages. */
	private static Activity borrow() {
		Activity detail = askToBorrow();
		dialog().findViewById(R.id.confirm_submit_ok).performClick();
		return followTo(detail, BookMessageActivity.class);
	}

	/** Opens the class tab's book of this name. */
	private static Activity openClassBook(Activity main, String title) {
		main.findViewById(R.id.nav_classbook).performClick();
		View[] cover = new View[1];
		// The whole decor view is searched until the cover appears, since the class list fills in
		// after the tab switch.
		waitFor(title, () -> (cover[0] = cover(main.getWindow().getDecorView(), title)) != null);
		cover[0].performClick();
		return followTo(main, BookDetailActivity.class);
	}

	/**
	 * Depth-first search for a row_book1 view whose parent's texts include title as a whole entry.
	 * The first match in child order wins, and null means no cell matched.
	 */
	private static View cover(View v, String title) {
		if (v.getId() == R.id.row_book1 && texts((View) v.getParent()).contains(title)) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View c = cover(((ViewGroup) v).getChildAt(i), title);
			if (c != null) {
				return c;
			}
		}
		return null;
	}

	/** The messages screen, from the main screen's message button. */
	private static Activity messages(Activity main) {
		// Clicking before the button has a listener would do nothing, so the listener is waited
		// for first.
		waitFor("message button", () -> main.findViewById(R.id.b_cir_message).hasOnClickListeners());
		main.findViewById(R.id.b_cir_message).performClick();
		return followTo(main, BookMessageActivity.class);
	}

	/** Opens the first message in workflow mode and waits for its status. */
	private static Activity openRow(Activity msgs, String status) {
		ListView lv = msgs.findViewById(R.id.lv);
		waitFor("messages", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0);
		// Clicks the first row (position 0, id 0) with the adapter's own view for it.
		lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
		return shows(followTo(msgs, BookDetailActivity.class), status);
	}

	private static Activity shows(Activity detail, String status) {
		waitFor(status, () -> status.equals(((TextView) detail.findViewById(R.id.bookaction_title)).getText().toString()));
		return detail;
	}

	/** Taps a workflow button with this label (agreeing to its prompt) and waits for the next status. */
	private static void step(Activity detail, int button, String label, boolean prompt, String next) {
		TextView b = detail.findViewById(button);
		// Checking the label first catches a tap on the wrong step before it reaches the server.
		assertEquals(label, b.getText().toString());
		b.performClick();
		if (prompt) {
			dialog().findViewById(R.id.confirm_submit_ok).performClick();
		}
		waitFor(next, () -> next.equals(((TextView) detail.findViewById(R.id.bookaction_title)).getText().toString()));
	}

	private static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	private static String dialogText() {
		// An empty string when there is no dialog or it is closed, so a wait on contains passes
		// only while a dialog is showing.
		return dialog() == null || !dialog().isShowing() ? "" : texts(dialog().getWindow().getDecorView()).toString();
	}

	/** The server's 三体 of this user (the owner's copy or the borrowed one), or null. */
	private static JSONObject book(long userid) throws Exception {
		// Returns the first poi with this userid and 三体's ISBN; map order decides if several
		// match.
		for (Object p : ((Map<?, ?>) get(store(), "pois")).values()) {
			JSONObject poi = (JSONObject) p;
			if (poi.getLongValue("userid") == userid && SANTI.equals(poi.getString("isbn"))) {
				return poi;
			}
		}
		return null;
	}
}
