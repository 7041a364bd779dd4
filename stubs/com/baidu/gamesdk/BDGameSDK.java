/*
 * Stand-in for the Baidu game SDK (its sign-in, billing, ads and analytics are not rebuilt here).
 * Each answer comes on the main thread after the call returns, as the network SDK's does. init and
 * login answer 0 and pay answers unpaid (-31); only a test sets another result code, or acts as
 * the player in the SDK's own screens (changeAccount).
 */
package com.baidu.gamesdk;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.baidu.platformsdk.PayOrderInfo;

import java.util.UUID;

public class BDGameSDK {
	public static int initResult = 0;
	public static int loginResult = 0;
	public static int payResult = -31;

	/** What the game handed in: its setting, its last order; and what the SDK shows. */
	public static BDGameSDKSetting setting;
	public static PayOrderInfo order;
	public static boolean floatViewShown;
	/** resumed, paused or destroyed, as the game reports its lifecycle. */
	public static String state;

	private static IResponse<Void> changeAccountListener;
	private static String uid;
	private static String token;
	private static int logins;

	private static void answer(Runnable runnable) {
		new Handler(Looper.getMainLooper()).post(runnable);
	}

	public static void initApplication(Application application) {
	}

	public static void init(Activity activity, BDGameSDKSetting setting, IResponse<Void> response) {
		BDGameSDK.setting = setting;
		int code = initResult;
		answer(() -> response.onResponse(code, "init " + code, null));
	}

	public static void setSuspendWindowChangeAccountListener(IResponse<Void> listener) {
		changeAccountListener = listener;
	}

	public static void getAnnouncementInfo(Activity activity) {
	}

	public static void login(IResponse<Void> response) {
		int code = loginResult;
		answer(() -> {
			if (code == 0) signIn();
			response.onResponse(code, "login " + code, null);
		});
	}

	/** The player switches account in the float window: a new login on 0. */
	public static void changeAccount(int code) {
		answer(() -> {
			if (code == 0) signIn();
			changeAccountListener.onResponse(code, "change account " + code, null);
		});
	}

	private static void signIn() {
		logins++;
		uid = String.valueOf(10000 + logins);
		token = UUID.randomUUID().toString();
	}

	public static String getLoginAccessToken() {
		return token;
	}

	public static String getLoginUid() {
		return uid;
	}

	public static void showFloatView(Activity activity) {
		floatViewShown = true;
	}

	public static void closeFloatView(Activity activity) {
		floatViewShown = false;
	}

	public static void logout() {
		uid = null;
		token = null;
	}

	public static void pay(PayOrderInfo info, String notifyUrl, IResponse<PayOrderInfo> response) {
		order = info;
		int code = payResult;
		answer(() -> response.onResponse(code, "pay " + code, info));
	}

	public static void gameExit(Activity activity, OnGameExitListener listener) {
		answer(listener::onGameExit);
	}

	public static void destroy() {
		state = "destroyed";
	}

	public static void onResume(Activity activity) {
		state = "resumed";
	}

	public static void onPause(Activity activity) {
		state = "paused";
	}
}
