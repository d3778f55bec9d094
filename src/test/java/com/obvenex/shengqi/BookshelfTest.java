/*
 * Robolectric tests that drive MainActivity's bottom bar and its bookshelf tab against
 * StandInServer's data for the user ME, whom the server calls here address by id 1001. Each test
 * opens the main screen as that user, taps views, and waits on conditions read back from the view
 * tree. The helpers find the fragment in tabContainer, flatten a book list into name and
 * second-text pairs, long-press a cover to get its dialog, and run a lend through two execbook.do
 * posts. The server's own workflow then moves books between the three shelf lists. Assertions
 * check both the rows shown and the books the server keeps.
 */
package com.obvenex.shengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.obvenex.shengqi.book.ClassBookListFragment;
import com.obvenex.shengqi.book.FriendsBookListFragment;
import com.obvenex.shengqi.book.MainActivity;
import com.obvenex.shengqi.book.MyBookHouseFragment;
import com.obvenex.shengqi.book.NearbyBookListFragment;
import com.obvenex.shengqi.book.R;
import com.obvenex.shengqi.book.SchoolBookListFragment;
import com.obvenex.shengqi.client.regist.RegistNameActivity;
import com.obvenex.shengqi.data.ObvenexApplicationHolder;
import com.obvenex.shengqi.uitool.singleinput.SingleEditActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

/** J3 home tabs (the tests of the screens the bottom bar opens tap its buttons), J4 my bookshelf, J6 delete a book. */
public class BookshelfTest extends AppTestBase {

	/**
	 * Mobile number used to sign in; the server-side checks in this class refer to the same user
	 * by id 1001.
	 */
	private static final String ME = "13800000001";

	@Test
	public void tabsSwitch() {
		// The test waits until the application's Position has a latitude before opening the main
		// screen, so the position is already filled when the tabs load.
		fix("131", null, "海淀区");
		waitFor("fix", () -> ObvenexApplicationHolder.getInstance().getPosition().getLatitude() != null);
		MainActivity main = openMain(ME);
		// The main screen opens on the shelf tab, and the loop below ends on that same tab, so its
		// last step checks switching back to it.
		waitFor("shelf", () -> tab(main) instanceof MyBookHouseFragment);
		// navs and tabs are parallel arrays: tapping the button at index i must bring up the
		// fragment class at index i.
		int[] navs = {R.id.nav_classbook, R.id.nav_school, R.id.nav_friends, R.id.nav_nearby, R.id.nav_mybookshelf};
		Class<?>[] tabs = {ClassBookListFragment.class, SchoolBookListFragment.class, FriendsBookListFragment.class,
				NearbyBookListFragment.class, MyBookHouseFragment.class};
		for (int i = 0; i < navs.length; i++) {
			main.findViewById(navs[i]).performClick();
			Class<?> cls = tabs[i];
			// cls is an effectively final copy of tabs[i] for the lambda. Being the right class in
			// the container is not enough; the fragment's view must also be shown.
			waitFor(cls.getSimpleName(), () -> cls.isInstance(tab(main)) && tab(main).getView().isShown());
			// The tapped button's selected state is what marks the current tab in the bar.
			assertTrue(main.findViewById(navs[i]).isSelected());
		}
	}

	@Test
	public void myBooksLandInTheirThreeLists() throws Exception {
		// 1002 borrows 活着 from me, and I borrow 围城 from 1002; each owner agrees.
		lend(1002, 1001, "9787506365437");
		// Argument order is borrower, then owner.
		lend(1001, 1002, "9787020024759");
		MainActivity main = openMain(ME);
		View shelf = main.findViewById(R.id.mybook_allgrp);
		View out = main.findViewById(R.id.mybook_outgrp);
		View borrowed = main.findViewById(R.id.myborrowbookgrp);
		// Each group holds its own booklistGrp, and all three sizes are waited on together so that
		// no assertion runs on a partly loaded screen.
		waitFor("three lists", () -> cells(shelf).size() == 1 && cells(out).size() == 1 && cells(borrowed).size() == 1);
		// The second text is the owner on the shelf and the other party in the other lists: 王芳
		// (1002) is the borrower of 活着 and the owner of 围城.
		assertEquals(Arrays.asList("三体", "李明"), cells(shelf).get(0));
		assertEquals(Arrays.asList("活着", "王芳"), cells(out).get(0));
		assertEquals(Arrays.asList("围城", "王芳"), cells(borrowed).get(0));
		// Showing the tab again reloads each list once: a book lent meanwhile moves over.
		lend(1003, 1001, "9787536692930");
		// Tapping the already selected shelf button counts as showing the tab again.
		main.findViewById(R.id.nav_mybookshelf).performClick();
		// After 1003 borrows 三体, the shelf has no books left and the out list holds 2, so 张伟 is
		// the name shown for 1003.
		waitFor("reload", () -> cells(shelf).isEmpty() && cells(out).size() == 2);
		assertTrue(cells(out).contains(Arrays.asList("三体", "张伟")));
	}

	@Test
	public void unnamedUserIsAskedForANameThenTheShelfLoads() throws Exception {
		// Blanking the name on the server makes the main screen open RegistNameActivity before the
		// shelf.
		post("moduser.do", "{\"default\":{\"userid\":\"1001\",\"name\":\"\"}}");
		MainActivity main = openMain(ME);
		RegistNameActivity names = followTo(main, RegistNameActivity.class);
		SingleEditActivity edit = followTo(names, SingleEditActivity.class);
		TextView value = edit.findViewById(R.id.single_edit_value);
		// The hint carries a suggested name. The field is submitted without typing anything, and
		// the server is later expected to hold exactly this hint.
		String suggested = value.getHint().toString();
		assertTrue(suggested.length() > 0);
		edit.findViewById(R.id.single_edit_submit).performClick();
		assertTrue(edit.isFinishing());
		shadowOf(names).receiveResult(new Intent(names, SingleEditActivity.class), Activity.RESULT_OK,
				shadowOf(edit).getResultIntent());
		waitFor("name saved", names::isFinishing);
		assertEquals(suggested, StandInServer.userOf(ME).getString("name"));
		View shelf = main.findViewById(R.id.mybook_allgrp);
		shadowOf(main).receiveResult(new Intent(main, RegistNameActivity.class), Activity.RESULT_OK, shadowOf(names).getResultIntent());
		waitFor("shelf with new name", () -> cells(shelf).size() == 2 && cells(shelf).get(0).get(1).equals(suggested));
		// The name is kept locally: after a restart the shelf loads under it with no prompt.
		waitFor("name kept", () -> suggested.equals(localUser()[2]));
		restart(1001, null);
		MainActivity again = followTo(launch(), MainActivity.class);
		View shelfAgain = again.findViewById(R.id.mybook_allgrp);
		waitFor("shelf after restart", () -> cells(shelfAgain).size() == 2 && cells(shelfAgain).get(0).get(1).equals(suggested));
		// next returns null here, meaning no RegistNameActivity was started after the restart.
		assertNull(next(again, i -> i.getComponent().getClassName().equals(RegistNameActivity.class.getName())));
	}

	@Test
	public void longPressDeletesABook() throws Exception {
		MainActivity main = openMain(ME);
		ViewGroup shelf = main.findViewById(R.id.mybook_allgrp);
		waitFor("shelf", () -> cells(shelf).size() == 2);
		// The first cell's row_book1 view is the one that takes the long press.
		View cover = ((ViewGroup) shelf.findViewById(R.id.booklistGrp)).getChildAt(0).findViewById(R.id.row_book1);
		// The name is captured before deleting, for the dialog text and the later absence check.
		String name = cells(shelf).get(0).get(0);
		Dialog confirm = longPress(cover);
		assertTrue(texts(confirm.getWindow().getDecorView()).contains("删除图书：" + name));
		confirm.findViewById(R.id.confirm_submit_cansel).performClick();
		waitFor("dialog closed", () -> !confirm.isShowing());
		// Cancel leaves both the shown list and the server's books at 2.
		assertEquals(2, cells(shelf).size());
		assertEquals(2, books(1001).size());
		// A fresh long press gives a new dialog; confirming removes the book on the server and the
		// list shrinks to 1.
		longPress(cover).findViewById(R.id.confirm_submit_ok).performClick();
		waitFor("book gone", () -> cells(shelf).size() == 1);
		assertTrue(!cells(shelf).get(0).contains(name));
		assertEquals(1, books(1001).size());
	}

	/**
	 * Only ACTION_DOWN is dispatched. Idling the main looper for a second runs past the platform's
	 * long-press timeout, so the long click fires; with no ACTION_UP sent, no plain click follows.
	 * The latest dialog is the confirmation the long click opened.
	 */
	private static Dialog longPress(View cover) {
		long t = SystemClock.uptimeMillis();
		cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return ShadowDialog.getLatestDialog();
	}

	/**
	 * The fragment now in tabContainer, from the android.app fragment manager.
	 */
	private static Fragment tab(Activity main) {
		return main.getFragmentManager().findFragmentById(R.id.tabContainer);
	}

	/** Name and owner/target texts of each cell in a book list. */
	private static List<List<String>> cells(View list) {
		// Each cell child holds row_book1_name and row_book1_comments. An empty group yields an
		// empty list, so size checks also cover having no books.
		ViewGroup grp = list.findViewById(R.id.booklistGrp);
		List<List<String>> out = new ArrayList<>();
		for (int i = 0; i < grp.getChildCount(); i++) {
			View c = grp.getChildAt(i);
			out.add(Arrays.asList(((TextView) c.findViewById(R.id.row_book1_name)).getText().toString(),
					((TextView) c.findViewById(R.id.row_book1_comments)).getText().toString()));
		}
		return out;
	}

	/** Borrower asks, owner agrees: the server's own workflow puts the book out (1) and borrowed (3). */
	private static void lend(long borrower, long owner, String isbn) throws Exception {
		JSONObject ask = post("execbook.do", "{\"default\":{\"command\":100,\"myuserid\":" + borrower
				+ ",\"targetUserid\":" + owner + ",\"isbn\":" + isbn + "}}");
		// targetseqid from the ask's answer identifies the request, and the owner's agreement
		// refers to it as seqid. The ask must return a defaultData object, or this line throws.
		long seq = ask.getJSONObject("defaultData").getLongValue("targetseqid");
		JSONObject agree = post("execbook.do", "{\"default\":{\"command\":102,\"myuserid\":" + owner
				+ ",\"seqid\":" + seq + ",\"isok\":true}}");
		// Only the agreement's result is checked; 0 is its success value.
		assertEquals(0, agree.getIntValue("result"));
	}
}
