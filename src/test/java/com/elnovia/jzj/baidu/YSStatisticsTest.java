/*
 * Sends each bYSStatistics event to a local FlowLogServer and reads back the JSON it posts,
 * checking the fields Initialize, SetServerInfo and SetPlayerInfo set and the behavior code and
 * custompra1 to custompra4 slots each event fills. The JVM's HTTP proxy is pointed at the local
 * server, so posts reach it whatever host the URL names; they arrive asynchronously, so next()
 * polls.
 */
package com.elnovia.jzj.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import com.sun.net.httpserver.HttpServer;
import com.ys.statistics.StatisticsData;
import com.ys.statistics.YSStatistics;
import com.zenribex.xsm.bYSStatistics;
import com.zenribex.xsm.xsm;

import bi.FlowLogServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.util.Date;
import java.util.concurrent.atomic.AtomicInteger;

/** Each statistics job from its bYSStatistics call, read off the stand-in BI server. */
@RunWith(RobolectricTestRunner.class)
public class YSStatisticsTest {
	private FlowLogServer server;
	/**
	 * Count of records already read; next() returns the one at this index.
	 */
	private int seen;

	@Before
	public void startGameAndServer() throws Exception {
		// Port 0 lets the system choose a free port.
		server = new FlowLogServer(0);
		useProxyPort(server.port());
		// Fixes ANDROID_ID so duid can be checked.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "device-1");
		Robolectric.buildActivity(xsm.class).setup();
		// Platform 7, channel 9, appid game42, version 1.0.3, printLog off; the first test checks
		// these come back.
		bYSStatistics.Initialize(7, 9, "game42", "1.0.3", false);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	private static void useProxyPort(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(port));
	}

	/** The next record the server got, waiting for it, with its appid under "appid". */
	private JSONObject next() throws Exception {
		// Polls up to 500 times at 10 ms, about five seconds; if nothing came, get() then throws.
		for (int i = 0; i < 500 && server.records.size() <= seen; i++) {
			Thread.sleep(10);
		}
		FlowLogServer.Record record = server.records.get(seen++);
		// appid travels in the URL path, not the body, so it is merged in here.
		return new JSONObject(record.json).put("appid", record.appid);
	}

	private static String slots(JSONObject json) {
		// Absent slots read -, e.g. behavior 7 with custompra1 4 gives 7|4|-|-|-.
		return json.optString("behavior") + "|" + json.optString("custompra1", "-") + "|"
				+ json.optString("custompra2", "-") + "|" + json.optString("custompra3", "-") + "|"
				+ json.optString("custompra4", "-");
	}

	@Test
	public void initializeSetsRecordAndUrl() throws Exception {
		bYSStatistics.VIPLevelUp(1);
		JSONObject json = next();
		assertEquals("game42", json.getString("appid"));
		assertEquals("game42", json.getString("gameid"));
		assertEquals("device-1", json.getString("duid"));
		assertEquals("1.0.3", json.getString("version"));
		assertEquals("7", json.getString("platformid"));
		assertEquals("9", json.getString("channelid"));
		assertEquals(Build.VERSION.RELEASE, json.getString("osinfo"));
		assertEquals(Build.MODEL, json.getString("deviceinfo"));
		assertEquals("2", json.getString("ostype"));

		// A second Initialize replaces the appid, and so the path, of later posts.
		bYSStatistics.Initialize(7, 9, "game43", "1.0.4", false);
		bYSStatistics.VIPLevelUp(1);
		assertEquals("game43", next().getString("appid"));
	}

	@Test
	public void serverAndPlayerInfoAndLevelUpReachLaterEvents() throws Exception {
		bYSStatistics.SetServerInfo(5, 1);
		bYSStatistics.SetPlayerInfo("acc-1", 77, 12);
		bYSStatistics.VIPLevelUp(1);
		JSONObject json = next();
		assertEquals("5", json.getString("serverid"));
		assertEquals("acc-1", json.getString("accountid"));
		assertEquals("77", json.getString("roleid"));
		assertEquals("12", json.getString("user_level"));

		// Behavior 6 with no slots; its level stays on later events, as the VIP event after it
		// still shows 13.
		bYSStatistics.PlayerLevelUp(13);
		json = next();
		assertEquals("6|-|-|-|-", slots(json));
		assertEquals("13", json.getString("user_level"));
		bYSStatistics.VIPLevelUp(4);
		json = next();
		assertEquals("7|4|-|-|-", slots(json));
		assertEquals("13", json.getString("user_level"));
	}

	@Test
	public void roleOnlineAndCurrencyEventsFillTheirSlots() throws Exception {
		bYSStatistics.ActivateRole("Hero", "mage");
		assertEquals("2|Hero|mage|-|-", slots(next()));
		bYSStatistics.Givecurrency(100, "shop", 900);
		assertEquals("5|100|shop|900|-", slots(next()));
		bYSStatistics.Recharge(1, "6", "60", "CNY");
		assertEquals("4|1|6|60|CNY", slots(next()));
		// Recharge's first argument 1 is sent as 1, but 0 as 2.
		bYSStatistics.Recharge(0, "6", "60", "CNY");
		assertEquals("4|2|6|60|CNY", slots(next()));

		bYSStatistics.PlayerOnline(true);
		assertEquals("3|1|-|-|-", slots(next()));
		// Backdates the online start by 90.5 s; going offline reports whole seconds, 90.
		ReflectionHelpers.setField(YSStatistics.Getinstance(), "onlineTime",
				new Date(System.currentTimeMillis() - 90_500));
		bYSStatistics.PlayerOnline(false);
		assertEquals("3|2|90|-|-", slots(next()));
	}

	@Test
	public void taskAndConsumeCodesMapOntoSlots() throws Exception {
		// Types 1, 2, 3 and 0 are sent as 1 to 4, so 0 becomes 4; the last argument passes
		// through.
		int[] taskTypes = {1, 2, 3, 0};
		for (int i = 0; i < taskTypes.length; i++) {
			bYSStatistics.Task(taskTypes[i], 31, "quest", i == 0 ? 1 : 2);
			assertEquals("8|" + (i + 1) + "|31|quest|" + (i == 0 ? 1 : 2), slots(next()));
		}
		// The last argument passes through as 2 and 1, but 5 is sent as 1.
		bYSStatistics.ConsumeCurrency(50, "shop", 850, 2);
		assertEquals("9|50|shop|850|2", slots(next()));
		bYSStatistics.ConsumeCurrency(50, "shop", 800, 1);
		assertEquals("9|50|shop|800|1", slots(next()));
		bYSStatistics.ConsumeCurrency(50, "shop", 750, 5);
		assertEquals("9|50|shop|750|1", slots(next()));
	}

	@Test
	public void eventsKeepTheirSlotsAndFailedPostIsTriedThreeTimes() throws Exception {
		bYSStatistics.ActivateRole("Hero", "mage");
		next();
		// After a post the shared data has an empty or absent behavior, an empty custompra1 and no
		// other slots, so nothing carries into the next event.
		StatisticsData shared = ReflectionHelpers.getField(YSStatistics.Getinstance(), "data");
		assertEquals("||-|-|-", slots(shared.Return_JSON()));

		AtomicInteger tries = new AtomicInteger();
		// Answers 500 to every request and counts them.
		HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		failing.createContext("/", exchange -> {
			tries.incrementAndGet();
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		failing.start();
		useProxyPort(failing.getAddress().getPort());
		bYSStatistics.VIPLevelUp(2);
		// Waits for three tries, then 300 ms more so a fourth would still be counted.
		for (int i = 0; i < 500 && tries.get() < 3; i++) {
			Thread.sleep(10);
		}
		Thread.sleep(300);
		failing.stop(0);
		assertEquals(3, tries.get());

		useProxyPort(server.port());
		// The failed post left nothing behind: the next record is this event's.
		bYSStatistics.VIPLevelUp(3);
		assertEquals("7|3|-|-|-", slots(next()));
	}

	@Test
	public void printLogOrLogswitchFileLogsUrlAndJson() throws Exception {
		bYSStatistics.VIPLevelUp(1);
		next();
		// printLog off and no Logswitch.txt: nothing under the JSON tag.
		assertTrue(ShadowLog.getLogsForTag("JSON----------").isEmpty());

		// printLog on logs the posted JSON and the URL under these tags.
		bYSStatistics.Initialize(7, 9, "game42", "1.0.3", true);
		bYSStatistics.VIPLevelUp(1);
		next();
		assertEquals(server.records.get(seen - 1).json, ShadowLog.getLogsForTag("JSON----------").get(0).msg);
		assertEquals("http://bi.analytics.example/api/flowLog/game42",
				ShadowLog.getLogsForTag("constant.url----------").get(0).msg);

		ShadowLog.reset();
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Logswitch.txt on mounted external storage turns logging on despite printLog false; it is
		// read at Initialize, since deleting it before the event still leaves logging on.
		File logswitch = new File(Environment.getExternalStorageDirectory(), "Logswitch.txt");
		assertTrue(logswitch.createNewFile());
		bYSStatistics.Initialize(7, 9, "game42", "1.0.3", false);
		assertTrue(logswitch.delete());
		bYSStatistics.VIPLevelUp(1);
		next();
		assertFalse(ShadowLog.getLogsForTag("JSON----------").isEmpty());
	}
}
