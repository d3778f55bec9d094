/*
 * Robolectric tests for adding a book from a scanned ISBN. Each test opens the main screen for a
 * user whose shelf holds two books, drives the scanner by handing the camera a built frame that
 * contains the ISBN's EAN-13 barcode, and then checks the confirm screen, the shelf and the list
 * returned by books(1001). The helpers home, scan and details build on AppTestBase calls such as
 * openMain, waitFor, followTo, started, get and books.
 */
package com.obvenex.shengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.obvenex.shengqi.book.BookConfirmActivity;
import com.obvenex.shengqi.book.MainActivity;
import com.obvenex.shengqi.book.R;
import com.obvenex.shengqi.volute.zbar.ScannerActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

/** J5 add a book by its ISBN barcode. */
public class AddBookTest extends AppTestBase {

	/**
	 * Detail fields of the confirm screen in the order the assertions list them: title, author,
	 * publisher, publish date, ISBN and price.
	 */
	private static final int[] DETAILS = {R.id.book_title, R.id.bookauth, R.id.bookpub, R.id.pubtime, R.id.bookisbn, R.id.bookprice};

	@Test
	public void scannedBookIsConfirmedAndPutFirstOnTheShelf() throws Exception {
		MainActivity main = home();
		// 哈利·波特 is known to Dangdang only.
		BookConfirmActivity confirm = scan(main, "9787020033430");
		// The details load asynchronously, so the test waits for a non-empty title before
		// comparing.
		waitFor("details", () -> details(confirm).get(0).length() > 0);
		assertEquals(Arrays.asList("哈利·波特与魔法石", "J.K.罗琳", "人民文学出版社", "2000-09-01", "9787020033430", "¥19.50"), details(confirm));
		confirm.findViewById(R.id.confirm_submit_ok).performClick();
		Intent back = started(confirm, MainActivity.class);
		// Delivers the returned intent to the existing main activity, as Android does when an
		// activity is reused.
		ShadowInstrumentation.getInstrumentation().callActivityOnNewIntent(main, back);
		ViewGroup shelf = main.findViewById(R.id.mybook_allgrp).findViewById(R.id.booklistGrp);
		// The shelf grows from 2 to 3 rows, and the new book must be in the first row.
		waitFor("new book first", () -> shelf.getChildCount() == 3);
		assertEquals("哈利·波特与魔法石", ((TextView) shelf.getChildAt(0).findViewById(R.id.row_book1_name)).getText().toString());
		assertTrue(books(1001).contains("9787020033430"));
	}

	@Test
	public void doubanFindsWhatDangdangLacksAndASecondAddIsADuplicate() throws Exception {
		MainActivity main = home();
		// 白夜行 is known to Douban only.
		BookConfirmActivity confirm = scan(main, "9787544242516");
		waitFor("details", () -> details(confirm).get(0).length() > 0);
		// The expected price text has a different form from the first test's, so the screen must
		// show the price string exactly as the lookup returned it.
		assertEquals(Arrays.asList("白夜行", "[日]东野圭吾", "南海出版公司", "2008-09-01", "9787544242516", "29.80元"), details(confirm));
		confirm.findViewById(R.id.confirm_submit_ok).performClick();
		started(confirm, MainActivity.class);
		assertTrue(books(1001).contains("9787544242516"));

		// A second scan of the same ISBN must be refused as a duplicate: the OK button is hidden,
		// cancel is relabelled, and the server list stays at 3.
		BookConfirmActivity again = scan(main, "9787544242516");
		waitFor("details", () -> details(again).get(0).length() > 0);
		again.findViewById(R.id.confirm_submit_ok).performClick();
		waitFor("duplicate", () -> details(again).get(0).equals("该书已经存在，不用重复添加!"));
		assertEquals(View.GONE, again.findViewById(R.id.confirm_submit_ok).getVisibility());
		assertEquals("返回", ((TextView) again.findViewById(R.id.confirm_submit_cansel)).getText().toString());
		assertEquals(3, books(1001).size());
	}

	@Test
	public void unknownIsbnShowsNotFoundAndAddsNothing() throws Exception {
		MainActivity main = home();
		BookConfirmActivity confirm = scan(main, "9787111111115");
		waitFor("not found", () -> details(confirm).get(0).equals("没有找到这本书。ISBN:9787111111115"));
		confirm.findViewById(R.id.confirm_submit_ok).performClick();
		waitFor("message", () -> ShadowToast.getLatestToast() != null
				&& texts(ShadowToast.getLatestToast().getView()).contains("对不起，后台没有搜到您的书。"));
		// Lets 2 s of wall time pass, so an add request sent by mistake would have arrived before
		// the calls are counted.
		long settled = System.currentTimeMillis() + 2000;
		waitFor("a request's time", () -> System.currentTimeMillis() > settled);
		// No add call may reach the server for a book that was not found, and the list keeps its 2
		// books.
		assertEquals(0, StandInServer.calls("/obvenex/um/addbook.do"));
		assertEquals(2, books(1001).size());
	}

	private static MainActivity home() {
		MainActivity main = openMain("13800000001");
		ViewGroup shelf = main.findViewById(R.id.mybook_allgrp).findViewById(R.id.booklistGrp);
		// The shelf starts with 2 books for this user; the counts of 3 and 2 in the tests build on
		// that.
		waitFor("shelf", () -> shelf.getChildCount() == 2);
		return main;
	}

	/** Taps "+ 添新书" and shows the scanner's camera the ISBN's EAN-13 barcode. */
	private static BookConfirmActivity scan(MainActivity main, String isbn) throws Exception {
		main.findViewById(R.id.addBookBtton).performClick();
		ScannerActivity scanner = followTo(main, ScannerActivity.class);
		// The preview starts once the surface is there, as Android reports it.
		SurfaceView surface = scanner.findViewById(com.obvenex.shengqi.volute.R.id.surface_view);
		// Calls surfaceCreated on every registered callback directly, so the scanner sees a
		// surface and starts its preview.
		for (SurfaceHolder.Callback c : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
			c.surfaceCreated(surface.getHolder());
		}
		// get reads the scanner's private camera field.
		Camera camera = (Camera) get(scanner, "camera");
		assertTrue(shadowOf(camera).isPreviewing());
		Camera.Size size = camera.getParameters().getPreviewSize();
		// Sized as a YUV 4:2:0 preview frame: w*h luminance bytes plus w*h/2 for colour, all set
		// to 0xff so the picture starts white.
		byte[] frame = new byte[size.width * size.height * 3 / 2];
		Arrays.fill(frame, (byte) 0xff);
		// The barcode is 3/4 of the frame wide and 1/3 high and is centred, with black modules
		// written as luminance 0. It is drawn unturned, so the scanner's first, unrotated decode
		// can read it.
		BitMatrix code = new EAN13Writer().encode(isbn, BarcodeFormat.EAN_13, size.width * 3 / 4, size.height / 3);
		int left = (size.width - code.getWidth()) / 2;
		int top = (size.height - code.getHeight()) / 2;
		for (int y = 0; y < code.getHeight(); y++) {
			for (int x = 0; x < code.getWidth(); x++) {
				frame[(top + y) * size.width + left + x] = code.get(x, y) ? 0 : (byte) 0xff;
			}
		}
		// Hands the frame to the scanner's preview callback, as the camera would.
		shadowOf(camera).invokePreviewCallback(frame);
		return followTo(scanner, BookConfirmActivity.class);
	}

	private static List<String> details(Activity confirm) {
		List<String> out = new ArrayList<>();
		// Collects the six detail texts in DETAILS order.
		for (int id : DETAILS) {
			out.add(((TextView) confirm.findViewById(id)).getText().toString());
		}
		return out;
	}
}
