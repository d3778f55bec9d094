/*
 * Tests the location-fix path and the push receiver. fix feeds a location with a city code, city
 * and zone, and the tests read Position from the application's LocationService, the zones and
 * schools stored by BasicDataDBService, and StandInServer's call counts per path. The push test
 * broadcasts PushMessageReceiver actions and checks the kept channel id, registchancel.do calls,
 * the message button's count and the started MainActivity intent. pause and push give the main
 * looper time when there is no state to wait for.
 */
package com.obvenex.shengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.obvenex.shengqi.book.MainActivity;
import com.obvenex.shengqi.comm.BasicDataDBService;
import com.obvenex.shengqi.data.LocationService;
import com.obvenex.shengqi.data.ObvenexApplication;
import com.obvenex.shengqi.gloable.bean.CityZone;
import com.obvenex.shengqi.gloable.bean.Position;
import com.obvenex.shengqi.volute.R;

import org.junit.Test;


import standin.server.StandInServer;

/** J18 (a location fix fills Position and loads the city's zones and schools) and J19 (push). */
public class LocationPushTest extends AppTestBase {

	private static final String ZONES = "/obvenex/um/getzone.do";

	/** Idles the main looper for a while (a fix that changes nothing shows nothing to wait for). */
	private static void pause() {
		// Measured in wall-clock time: waitFor keeps going until 500 ms have passed.
		long end = System.currentTimeMillis() + 500;
		waitFor("pause", () -> System.currentTimeMillis() > end);
	}

	/**
	 * Sums the schools across the zones stored locally for cityid; it reads the local database,
	 * not the server.
	 */
	private static int schools(int cityid) {
		int n = 0;
		for (CityZone z : new BasicDataDBService().findCityZones(cityid)) {
			n += z.getSchools().size();
		}
		return n;
	}

	private static void push(String action, String extra, String value) {
		Intent i = new Intent(action).putExtra(extra, value);
		app().sendBroadcast(i);
		// The always-true condition is used only for waitFor's idling, so the receiver has run by
		// the time push returns.
		waitFor(action, () -> true);
	}

	@Test
	public void fixInKnownCityLoadsItsZonesAndSchoolsOnce() {
		launch();
		LocationService service = ((ObvenexApplication) app()).getLoactionService();
		Position pos = service.getPosition();
		fix("131", "北京市", "海淀区");
		waitFor("zone", () -> "海淀区".equals(pos.getZoneName()));
		assertEquals("北京市", pos.getCityName());
		assertEquals("北京市", pos.getProvinceName());
		assertEquals(1, pos.getCityId().intValue());
		assertEquals(104, pos.getZoneId().intValue());
		assertEquals(39.98, pos.getLatitude(), 1e-9);
		// After the first fix, city 1 has 4 zones and 7 schools stored, loaded with one getzone.do
		// call.
		assertEquals(4, new BasicDataDBService().findCityZones(1).size());
		assertEquals(7, schools(1));
		assertEquals(1, StandInServer.calls(ZONES));

		// another fix in the same city reloads and re-resolves nothing
		fix("131", "北京市", "东城区");
		// A fix in the same city changes nothing visible, so the test pauses instead of waiting.
		// The zone stays 海淀区 and no new zone call is made.
		pause();
		assertEquals(1, StandInServer.calls(ZONES));
		assertEquals("海淀区", pos.getZoneName());

		// Shanghai loads its own zones; back in Beijing the stored zones of the same version are kept
		fix("289", "上海市", "徐汇区");
		waitFor("Shanghai", () -> "徐汇区".equals(pos.getZoneName()));
		assertEquals(3, schools(2));
		fix("131", "北京市", "朝阳区");
		waitFor("Beijing", () -> "朝阳区".equals(pos.getZoneName()));
		// Only Shanghai added a zone call; getcity.do ran 3 times over the four fixes, the
		// same-city fix adding none.
		assertEquals(2, StandInServer.calls(ZONES));
		assertEquals(3, StandInServer.calls("/obvenex/um/getcity.do"));

		// a city the app does not know leaves the city as it was
		fix("9999", "某省", "某区");
		// The unknown code is recorded in the current location, but Position keeps Beijing.
		waitFor("unknown city", () -> "9999".equals(service.getCurrLoaction().getCityCode()));
		pause();
		assertEquals("北京市", pos.getCityName());
		assertEquals(1, pos.getCityId().intValue());
	}

	@Test
	public void pushBindSendsChannelAndNotificationsReachMainScreen() throws Exception {
		Activity main = openMain("13800000001");
		// The main screen's unread-count request must have gone out and settled before the count
		// is checked at 0.
		waitFor("unread count", () -> StandInServer.calls("/obvenex/um/mybookmsg.do") > 0);
		pause();
		ObvenexApplication app = (ObvenexApplication) app();

		// A bind reporting a nonzero error_code must not keep its channel id.
		Intent failed = new Intent(PushMessageReceiver.ACTION_BIND).putExtra("error_code", 1).putExtra("channel_id", "ch-1");
		app.sendBroadcast(failed);
		pause();
		assertNull(app.getLocalChannelid());

		push(PushMessageReceiver.ACTION_BIND, "channel_id", "ch-42");
		assertEquals("ch-42", app.getLocalChannelid());
		waitFor("channel kept", () -> "ch-42".equals(StandInServer.userOf("13800000001").getString("channelid")));
		// Binding again with the same channel must not call registchancel.do a second time.
		push(PushMessageReceiver.ACTION_BIND, "channel_id", "ch-42");
		pause();
		assertEquals(1, StandInServer.calls("/obvenex/um/registchancel.do"));

		assertEquals(0, get(main.findViewById(R.id.b_cir_message), "count"));
		push(PushMessageReceiver.ACTION_NOTIFICATION_ARRIVED, "title", "借书请求");
		assertEquals(1, get(main.findViewById(R.id.b_cir_message), "count"));

		push(PushMessageReceiver.ACTION_NOTIFICATION_CLICKED, "title", "借书请求");
		// A notification click starts MainActivity from the application, so the intent needs
		// FLAG_ACTIVITY_NEW_TASK.
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}
}
