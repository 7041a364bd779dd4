/*
 * Stand-in for the Baidu game SDK's ad page (ads are not rebuilt here): it keeps the lifecycle it
 * is told, and close() is the player closing the page, a test's call.
 */
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAdPage {
	public interface Listener {
		void onClose();
	}

	/** resumed, paused, stopped or destroyed. */
	public String state;
	private final Listener listener;

	public ActivityAdPage(Activity activity, Listener listener) {
		this.listener = listener;
	}

	public void close() {
		listener.onClose();
	}

	public void onResume() {
		state = "resumed";
	}

	public void onPause() {
		state = "paused";
	}

	public void onStop() {
		state = "stopped";
	}

	public void onDestroy() {
		state = "destroyed";
	}
}
