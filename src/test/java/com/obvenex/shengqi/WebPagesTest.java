package com.obvenex.shengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.obvenex.shengqi.client.regist.ReadmeDetailActivity;
import com.obvenex.shengqi.client.regist.RegistMainActivity;
import com.obvenex.shengqi.comp.share.ShareMainActivity;
import com.obvenex.shengqi.util.WaConstant;
import com.obvenex.shengqi.volute.R;
import com.tencent.tauth.Tencent;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.Map;

import standin.server.StandInServer;

/** J17: the web pages each screen opens, and the guide page's share call. */
public class WebPagesTest extends AppTestBase {
	/**
	 * Used both as the path the guide screen loads and as the target URL the QQ share must carry.
	 */
	private static final String GUIDE = "/obvenex/washare/wechat/book_use_reading.html";

	@Test
	public void eachScreenLoadsItsServerPage() throws Exception {
		Activity main = openMain("13800000001");
		main.findViewById(R.id.b_cir_found).performClick();
		String found = page(main, "发现", "/obvenex/washare/wechat/found.html?phone=13800000001");
		assertTrue(found.contains("本书可以借阅，最新上架"));

		main.findViewById(com.obvenex.shengqi.book.R.id.nav_school).performClick();
		// The school tab's view is not there right after the click, so the test polls before
		// clicking it.
		waitFor("school tab", () -> main.findViewById(com.obvenex.shengqi.book.R.id.schoolInvide) != null);
		main.findViewById(com.obvenex.shengqi.book.R.id.schoolInvide).performClick();
		String library = page(main, "校图书馆", "/obvenex/washare/book/school_library.html?phone=13800000001");
		assertTrue(library.contains("中关村第一小学的同学共分享了"));
		// A user with no school gets the same page, with no school's books.
		user(1001).remove("schIndex");
		main.findViewById(com.obvenex.shengqi.book.R.id.schoolInvide).performClick();
		assertTrue(page(main, "校图书馆", "/obvenex/washare/book/school_library.html?phone=13800000001").contains("共分享了0本书"));

		main.findViewById(R.id.b_cir_myprofile).performClick();
		Activity menu = followTo(main, RegistMainActivity.class);
		menu.findViewById(R.id.b_cir_found).performClick();
		// From the menu screen the discovery page is loaded with no phone query, unlike from the
		// main screen.
		page(menu, "发现", "/obvenex/washare/wechat/found.html");
		ListView rows = menu.findViewById(android.R.id.list);
		// The row is found by its title rather than a fixed position, so the order of the list's
		// rows does not matter.
		for (int i = 0; i < rows.getCount(); i++) {
			if ("新手必读".equals(((Map<?, ?>) rows.getItemAtPosition(i)).get("title"))) {
				rows.performItemClick(null, i, i);
			}
		}
		assertTrue(page(menu, "新手必读", GUIDE).contains("借阅流程"));
	}

	@Test
	public void guideShareOpensShareScreenWithPageMessage() throws Exception {
		signIn("13800000002");
		ReadmeDetailActivity guide = (ReadmeDetailActivity) start(new Intent(app(), ReadmeDetailActivity.class));
		WebView web = guide.findViewById(R.id.wv1);
		String html = fetch(shadowOf(web).getLastLoadedUrl());
		// Takes the JSON literal the page script assigns to m: 6 is the length of "var m=", and
		// the end is where the script tests for window.wacooapp.
		String json = html.substring(html.indexOf("var m=") + 6, html.indexOf(";if(window.wacooapp)"));
		Object bridge = shadowOf(web).getJavascriptInterface("wacooapp");
		Method share = bridge.getClass().getMethod("share", String.class);
		// Without this annotation the WebView would not expose share to the page's JavaScript.
		assertTrue(share.isAnnotationPresent(JavascriptInterface.class));
		// Calls share through reflection with the page's own message, just as the page script
		// would.
		share.invoke(bridge, json);

		ShareMainActivity screen = followTo(guide, ShareMainActivity.class);
		((GridView) screen.findViewById(R.id.gridview)).performItemClick(null, 3, 3);
		// The send happens after the click, so the test polls until the Tencent class has recorded
		// exactly one QQ share.
		waitFor("QQ share", () -> Tencent.sharedToQQ.size() == 1);
		Bundle sent = Tencent.sharedToQQ.get(0);
		assertEquals(WaConstant.HOST_URL + GUIDE, sent.getString("targetUrl"));
		assertEquals("新手必读：同学之间互相借书", sent.getString("title"));
		assertEquals(sent.getString("title"), sent.getString("summary"));
		assertEquals(StandInServer.userOf("13800000002").getString("icon"), sent.getString("imageUrl"));
	}

	/** Follows {@code from} to the page screen; checks its title and URL and fetches the page. */
	private String page(Activity from, String title, String path) throws Exception {
		ReadmeDetailActivity screen = followTo(from, ReadmeDetailActivity.class);
		assertEquals(title, ((TextView) screen.findViewById(R.id.report_top_show)).getText().toString());
		String url = shadowOf((WebView) screen.findViewById(R.id.wv1)).getLastLoadedUrl();
		assertEquals(WaConstant.HOST_URL + path, url);
		String html = fetch(url);
		// The served page's own title must also match the screen's title bar, so a different page
		// at the expected URL still fails.
		assertTrue(html.contains("<title>" + title + "</title>"));
		return html;
	}
}
