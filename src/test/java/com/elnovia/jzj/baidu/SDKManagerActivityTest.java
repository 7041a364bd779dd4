/*
 * Resets the static flags and SDK result codes, which outlive a test, then starts xsm, whose setup
 * inits the SDK; each test then calls SDKManagerActivity's static entry points and checks the
 * calls list, toasts and BDGameSDK's public fields. SDK answers are posted to the main looper, so
 * idle() must run before any check.
 */
package com.elnovia.jzj.baidu;

import static com.elnovia.jzj.baidu.ShadowJniCallback.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

import android.os.Looper;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.brilario.platform.Constant;
import com.brilario.platform.SDKManagerActivity;
import com.zenribex.xsm.xsm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** The bridge's jobs as native code starts them, through the Baidu SDK stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowJniCallback.class)
public class SDKManagerActivityTest {
	private ActivityController<xsm> game;

	@Before
	public void startGame() {
		// These statics keep their values across tests, so they are set back before setup inits
		// the SDK again.
		SDKManagerActivity.m_isInitSuccess = false;
		// Set by reflection, unlike m_isInitSuccess, as it is not reachable from here.
		ReflectionHelpers.setStaticField(SDKManagerActivity.class, "m_onLogin", false);
		BDGameSDK.initResult = 0;
		BDGameSDK.loginResult = 0;
		BDGameSDK.payResult = -31;
		BDGameSDK.order = null;
		BDGameSDK.floatViewShown = false;
		calls.clear();
		// setup() creates, starts and resumes the activity; idle() then delivers the init answer,
		// so calls begins with "init true".
		game = Robolectric.buildActivity(xsm.class).setup();
		idle();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Valid only after a successful login has run, as it reads the uid and token the SDK then
	 * holds.
	 */
	private static String login() {
		return "login true " + BDGameSDK.getLoginAccessToken() + " " + BDGameSDK.getLoginUid();
	}

	@Test
	public void initSetsUpSdkAndTellsNative() {
		assertEquals(Constant.appID, BDGameSDK.setting.appID);
		assertEquals(Constant.appKey, BDGameSDK.setting.appKey);
		assertEquals(BDGameSDKSetting.Domain.RELEASE, BDGameSDK.setting.domain);
		assertEquals(BDGameSDKSetting.Orientation.LANDSCAPE, BDGameSDK.setting.orientation);
		assertEquals(List.of("init true"), calls);
		assertTrue(SDKManagerActivity.m_isInitSuccess);

		// A non-zero code makes the next init report false and show a toast.
		BDGameSDK.initResult = -1;
		SDKManagerActivity.doInitSDK("{}");
		idle();
		assertEquals(List.of("init true", "init false"), calls);
		assertEquals("初始化失败", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void loginTellsNativeTokenAndUidAndShowsFloatView() {
		SDKManagerActivity.doLogin("{}");
		idle();
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("init true", login()), calls);
		assertTrue(BDGameSDK.floatViewShown);

		// On a failed login sid and uid arrive as empty strings, hence the two trailing spaces.
		BDGameSDK.loginResult = -20;
		SDKManagerActivity.doLogin("{}");
		idle();
		assertEquals("取消登录", ShadowToast.getTextOfLatestToast());
		assertEquals("login false  ", calls.get(2));
	}

	@Test
	public void loginBeforeInitSucceededInitialisesFirst() {
		// With init marked undone, login must init first: both lines appear, in that order.
		SDKManagerActivity.m_isInitSuccess = false;
		calls.clear();
		SDKManagerActivity.doLogin("{}");
		idle();
		assertEquals(List.of("init true", login()), calls);
	}

	@Test
	public void accountSwitchFromFloatWindowTellsNativeTheNewLogin() {
		calls.clear();
		// Acts as the player switching account in the float window; the game's listener must
		// report it like a login.
		BDGameSDK.changeAccount(0);
		idle();
		assertEquals(List.of(login()), calls);
		BDGameSDK.changeAccount(-1);
		idle();
		assertEquals(List.of(calls.get(0), "login false  "), calls);
	}

	@Test
	public void logoutLogsOutAndTellsNative() {
		SDKManagerActivity.doLogin("{}");
		idle();
		SDKManagerActivity.doLogout();
		idle();
		assertNull(BDGameSDK.getLoginUid());
		assertEquals("logout true", calls.get(calls.size() - 1));
	}

	@Test
	public void floatButtonShowsAndClosesFloatView() {
		SDKManagerActivity.doShowFloatButton(true);
		idle();
		assertTrue(BDGameSDK.floatViewShown);
		SDKManagerActivity.doShowFloatButton(false);
		idle();
		assertFalse(BDGameSDK.floatViewShown);
	}

	@Test
	public void rechargePaysOrderAndTellsNativeTheOutcome() {
		calls.clear();
		// payAmount 6 must reach the order as 600 in totalPriceCent with ratio 100; orderId and
		// customInfo become the serial and extInfo.
		String order = "{\"orderId\":\"o-1\",\"productName\":\"gems\",\"payAmount\":6,\"customInfo\":\"c\"}";
		SDKManagerActivity.doRecharge(order);
		idle();
		assertEquals("o-1", BDGameSDK.order.cooperatorOrderSerial);
		assertEquals("gems", BDGameSDK.order.productName);
		assertEquals(600, BDGameSDK.order.totalPriceCent);
		assertEquals(100, BDGameSDK.order.ratio);
		assertEquals("c", BDGameSDK.order.extInfo);
		// Code 0 reports success; the first call, with the default code, reported failure.
		BDGameSDK.payResult = 0;
		SDKManagerActivity.doRecharge(order);
		idle();
		assertEquals(List.of("pay {\"isSuccess\":false}", "pay {\"isSuccess\":true}"), calls);

		BDGameSDK.order = null;
		// Without productName no order reaches the SDK, yet native still gets a failed answer.
		SDKManagerActivity.doRecharge("{\"orderId\":\"o-2\",\"payAmount\":6,\"customInfo\":\"c\"}");
		idle();
		assertNull(BDGameSDK.order);
		assertEquals("pay {\"isSuccess\":false}", calls.get(2));
	}

	@Test
	public void userCenterAndGameDataRunThroughHandler() {
		calls.clear();
		SDKManagerActivity.doEnterUserCenter();
		SDKManagerActivity.doSubmitGameData("{}");
		idle();
		// Neither call reports to native.
		assertEquals(List.of(), calls);
	}

	@Test
	@SuppressWarnings("removal")
	public void exitAfterInitEndsGameAndBeforeInitDoesNothing() {
		// Removed again in finally so later tests can exit normally.
		ExitTrap trap = new ExitTrap();
		System.setSecurityManager(trap);
		try {
			SDKManagerActivity.m_isInitSuccess = false;
			game.get().exitGame();
			idle();
			assertNull(trap.status);
			assertFalse(game.get().isFinishing());

			SDKManagerActivity.m_isInitSuccess = true;
			game.get().exitGame();
			// The exit happens inside a posted task, so the trap's SecurityException comes out of
			// idle() and is dropped here.
			try {
				idle();
			} catch (SecurityException expected) {
			}
			assertEquals(Integer.valueOf(0), trap.status);
			assertEquals("destroyed", BDGameSDK.state);
			assertTrue(game.get().isFinishing());
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void lifecycleReachesAnalyticsAdPageAndSdk() {
		// Read by reflection from SDKManagerActivity's statics.
		ActivityAnalytics analytics = getStaticField(SDKManagerActivity.class, "mActivityAnalytics");
		ActivityAdPage adPage = getStaticField(SDKManagerActivity.class, "mActivityAdPage");
		assertEquals(List.of("resumed", "resumed", "resumed"), List.of(analytics.state, adPage.state, BDGameSDK.state));
		game.pause();
		assertEquals(List.of("paused", "paused", "paused"), List.of(analytics.state, adPage.state, BDGameSDK.state));
		game.stop();
		assertEquals("stopped", adPage.state);
		game.destroy();
		assertEquals("destroyed", adPage.state);

		// Acts as the player closing the ad page; its listener must show a toast.
		adPage.close();
		assertEquals("继续游戏", ShadowToast.getTextOfLatestToast());
	}

	/** Keeps the test JVM alive when the game calls System.exit, and notes the status. */
	@SuppressWarnings("removal")
	static class ExitTrap extends SecurityManager {
		Integer status;

		/**
		 * Allows everything else, so the manager blocks nothing but exit.
		 */
		@Override
		public void checkPermission(java.security.Permission permission) {
		}

		@Override
		public void checkExit(int status) {
			// Throwing is what stops the exit; without it the test JVM would end.
			this.status = status;
			throw new SecurityException("exit " + status);
		}
	}
}
