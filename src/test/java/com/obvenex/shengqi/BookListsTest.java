/*
 * Drives the main screen's class, school, friends and nearby tabs after signing in with a fixed
 * phone number. It reads book titles and filter tags by walking the view tree for their view ids,
 * then taps a tag to check that the list narrows. A tab shows either a first-time welcome dialog,
 * which openTab dismisses, or, when the client's school or class is unset, a toast and a picker
 * activity, which prompt returns so the test can feed its result back with receiveResult. Contacts
 * supplies the phone book for the friends tab, and the nearby tab needs a location fix first.
 */
package com.obvenex.shengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.obvenex.shengqi.book.R;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.RegistClassActivity;
import com.obvenex.shengqi.client.regist.RegistSchoolActivity;
import com.obvenex.shengqi.comp.share.ShareMainActivity;
import com.obvenex.shengqi.data.ObvenexApplicationHolder;
import com.obvenex.shengqi.gloable.bean.ClassInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

/** J7–J10: the class, school, friends and nearby tabs. */
public class BookListsTest extends AppTestBase {

	/** A school or class picker. */
	private static final Predicate<Intent> PICKER = i -> i.getComponent().getClassName()
			.startsWith(RegistSchoolActivity.class.getPackage().getName() + ".Regist");

	@Test
	public void classTabShowsClassmatesBooksAndFiltersByClassmate() {
		Activity main = openTab(R.id.nav_classbook, "选择您的班级");
		assertEquals("2班", ((TextView) main.findViewById(R.id.schoolName)).getText().toString());
		waitFor("class books", () -> books(main).size() == 4);
		assertEquals(Arrays.asList("哈利·波特与魔法石", "围城", "活着", "三体"), books(main));
		assertEquals(Arrays.asList("李明", "王芳"), tags(main));
		tag(main, "王芳").performClick();
		waitFor("王芳's books", () -> books(main).equals(Arrays.asList("哈利·波特与魔法石", "围城")));
		main.findViewById(R.id.schoolInvide).performClick();
		started(main, ShareMainActivity.class);
		// The dialog count taken here must stay the same after leaving the tab and coming back,
		// which shows the welcome dialog appears only once.
		int dialogs = ShadowDialog.getShownDialogs().size();
		main.findViewById(R.id.nav_mybookshelf).performClick();
		main.findViewById(R.id.nav_classbook).performClick();
		waitFor("class tab again", () -> tags(main).contains("王芳"));
		assertEquals("welcome shows once", dialogs, ShadowDialog.getShownDialogs().size());
	}

	/** With no school or class set, the class tab asks for the school, then the class, then shows the class. */
	@Test
	public void classTabAsksForSchoolThenClass() {
		Activity main = home();
		ClassInfo mine = ClientManger.getInstance().getMainClass();
		// Both ids are cleared on the client's own ClassInfo, so the tab finds neither and asks
		// for the school first.
		mine.setSchoolId(null);
		mine.setClassId(null);
		Intent school = prompt(main, R.id.nav_classbook, "请先选择学校");
		assertEquals(RegistSchoolActivity.class.getName(), school.getComponent().getClassName());
		assertFalse(RegistSchoolActivity.IS_REGIST);
		// The school is set before the result arrives, so on return the app sees a school and goes
		// on to ask for the class.
		mine.setSchoolId(3);
		shadowOf(main).receiveResult(school, Activity.RESULT_OK, null);
		// nav 0 means no tap: the picker result above is what triggers the class prompt.
		Intent cls = prompt(main, 0, "请先选择班级");
		assertEquals(RegistClassActivity.class.getName(), cls.getComponent().getClassName());
		mine.setClassId(2);
		shadowOf(main).receiveResult(cls, Activity.RESULT_OK, null);
		waitFor("class books", () -> books(main).size() == 4);
	}

	/** The school tab asks for the school, then the class, each once (the class prompt used to reopen); with no school the class picker saves nothing. */
	@Test
	public void schoolTabAsksOnce() {
		Activity main = home();
		ClientManger.getInstance().getClient().getUser().setCurrSch(null);
		ClientManger.getInstance().getMainClass().setSchoolId(null);
		ClientManger.getInstance().getMainClass().setClassId(null);
		Intent school = prompt(main, R.id.nav_school, "请先选择学校");
		shadowOf(main).receiveResult(school, Activity.RESULT_OK, null);
		Intent cls = prompt(main, 0, "请先选择班级");
		assertEquals(RegistClassActivity.class.getName(), cls.getComponent().getClassName());
		// With no school set, submitting in the class picker only shows a toast.
		start(cls).findViewById(R.id.regist_class_submit).performClick();
		assertTrue(toastShown("修改班级要先选择学校"));
		shadowOf(main).receiveResult(cls, Activity.RESULT_OK, null);
		// After the class picker returns, no further school or class picker may be started.
		assertNull(next(main, PICKER));
	}

	@Test
	public void schoolTabShowsSchoolBooksAndFiltersByClass() {
		Activity main = openTab(R.id.nav_school, "选择您的学校");
		assertEquals("中关村第一小学", ((TextView) main.findViewById(R.id.schoolName)).getText().toString());
		waitFor("school books", () -> books(main).size() == 5);
		assertEquals(Arrays.asList("白夜行", "哈利·波特与魔法石", "围城", "活着", "三体"), books(main));
		assertEquals(Arrays.asList("小三2班", "小五1班"), tags(main));
		tag(main, "小五1班").performClick();
		waitFor("class 1's books", () -> books(main).equals(Arrays.asList("白夜行")));
	}

	@Test
	public void friendsTabShowsRegisteredContactsBooks() {
		// Registering under the ContactsContract authority routes the app's contact queries to
		// Contacts below.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		Activity main = openTab(R.id.nav_friends, "通讯录好友");
		waitFor("friends' books", () -> books(main).size() == 3);
		assertEquals(Arrays.asList("解忧杂货店", "哈利·波特与魔法石", "围城"), books(main));
		assertEquals(Arrays.asList("陈静[静静]", "王芳[小芳]"), tags(main));
		tag(main, "陈静[静静]").performClick();
		waitFor("陈静's books", () -> books(main).equals(Arrays.asList("解忧杂货店")));
	}

	@Test
	public void nearbyTabShowsBooksWithinRange() {
		fix("131", null, null);
		// The tab is opened only once the application's position has a latitude.
		waitFor("position", () -> ObvenexApplicationHolder.getInstance().getPosition().getLatitude() != null);
		Activity main = openTab(R.id.nav_nearby, "附近");
		waitFor("nearby books", () -> books(main).size() == 5);
		assertEquals(Arrays.asList("白夜行", "哈利·波特与魔法石", "围城", "活着", "三体"), books(main));
		assertEquals(Arrays.asList("张伟", "王芳", "李明"), tags(main));
		tag(main, "张伟").performClick();
		waitFor("张伟's books", () -> books(main).equals(Arrays.asList("白夜行")));
	}

	/** The phone book: 王芳 and 陈静 are registered, 路人 is not. */
	public static class Contacts extends ContentProvider {
		/**
		 * Uri, selection, arguments and sort are ignored, so every query gets all three rows.
		 */
		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// The projection must have exactly two columns, since MatrixCursor.addRow rejects a
			// row whose length differs from the column count.
			MatrixCursor c = new MatrixCursor(projection);
			String[][] rows = {{"138 0000 0002", "小芳"}, {"+86 138-0000-0004", "静静"}, {"13900000009", "路人"}};
			for (String[] r : rows) {
				// Numbers come in different formats (spaces, a +86 prefix, dashes); the row is
				// flipped to name-first when the first requested column is not the phone number.
				c.addRow(projection[0].equals(ContactsContract.CommonDataKinds.Phone.NUMBER) ? r : new String[] {r[1], r[0]});
			}
			return c;
		}

		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Taps the tab (if given) and returns the picker it opens, after the toast that asks for it. */
	private static Intent prompt(Activity main, int nav, String ask) {
		// nav 0 skips the tap, for prompts that follow a returned result.
		if (nav != 0) {
			main.findViewById(nav).performClick();
		}
		// The picker intent is awaited first; the toast check after it searches the whole toast
		// history.
		Intent next = started(main, ask, PICKER);
		waitFor(ask, () -> toastShown(ask));
		return next;
	}

	/** Whether a toast with the text was shown; another tab's toast may have come after it. */
	private static boolean toastShown(String text) {
		// Only toasts with a custom view are read; the history is searched because a later toast
		// from another tab may follow it.
		return shadowOf(app()).getShownToasts().stream().anyMatch(t -> t.getView() != null && texts(t.getView()).contains(text));
	}

	/** 李明 (1001) signs in and sees his shelf, once the client info was fetched again. */
	private static Activity home() {
		Activity main = openMain("13800000001");
		// The shelf must show its 2 books before any tab is tapped.
		waitFor("shelf", () -> books(main).size() == 2);
		return main;
	}

	/** Opens the main screen and the tab, and closes the first-time welcome dialog. */
	private static Activity openTab(int nav, String welcome) {
		Activity main = home();
		main.findViewById(nav).performClick();
		// The dialog's whole text is joined with toString so the welcome phrase can match inside a
		// longer string.
		waitFor("welcome dialog", () -> ShadowDialog.getLatestDialog() != null
				&& texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).toString().contains(welcome));
		Dialog d = ShadowDialog.getLatestDialog();
		d.dismiss();
		return main;
	}

	private static List<String> books(Activity main) {
		return names(main.findViewById(R.id.mybook_allgrp), R.id.row_book1_name);
	}

	private static List<String> tags(Activity main) {
		return names(main.findViewById(R.id.mybook_TAGgrp), R.id.book_tag);
	}

	private static Button tag(Activity main, String name) {
		// Indexes line up because tags and byId walk the same tree in the same order with the same
		// id; a name not shown gives -1 and throws.
		return (Button) byId(main.findViewById(R.id.mybook_TAGgrp), R.id.book_tag).get(tags(main).indexOf(name));
	}

	private static List<String> names(View root, int id) {
		List<String> out = new ArrayList<>();
		for (View v : byId(root, id)) {
			// Every view carrying the id must be a TextView or the cast fails.
			out.add(((TextView) v).getText().toString());
		}
		return out;
	}

	private static List<View> byId(View root, int id) {
		List<View> all = new ArrayList<>();
		// The whole tree, root included, is gathered in parent-before-children order, then
		// filtered to the id.
		views(root, all);
		all.removeIf(v -> v.getId() != id);
		return all;
	}

	private static void views(View v, List<View> out) {
		out.add(v);
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				views(((ViewGroup) v).getChildAt(i), out);
			}
		}
	}
}
