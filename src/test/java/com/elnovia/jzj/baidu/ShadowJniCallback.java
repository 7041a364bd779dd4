/*
 * Lets Robolectric run JniCallback's native methods in Java: each one appends the event name and
 * its arguments, joined by spaces, to calls, so a test can compare the whole sequence.
 */
package com.elnovia.jzj.baidu;

import com.brilario.platform.JniCallback;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/** Records what the game's native side gets through JniCallback, one line a call. */
@Implements(JniCallback.class)
public class ShadowJniCallback {
	/**
	 * Static and never emptied here, so each test clears it first.
	 */
	public static final List<String> calls = new ArrayList<>();

	@Implementation
	protected static void nativeLoginCallback(boolean isSuccess, String sid, String uid) {
		calls.add("login " + isSuccess + " " + sid + " " + uid);
	}

	@Implementation
	protected static void nativeInitSdkCallback(boolean isSuccess) {
		calls.add("init " + isSuccess);
	}

	@Implementation
	protected static void nativePayCallback(String jsonString) {
		calls.add("pay " + jsonString);
	}

	@Implementation
	protected static void nativeLogoutCallback(boolean isSuccess) {
		calls.add("logout " + isSuccess);
	}
}
