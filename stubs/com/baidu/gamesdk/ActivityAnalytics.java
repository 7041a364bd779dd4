/* Stand-in for the Baidu game SDK's analytics (not rebuilt here): it keeps the lifecycle it is told. */
package com.baidu.gamesdk;

import android.app.Activity;

public class ActivityAnalytics {
	/** resumed or paused. */
	public String state;

	public ActivityAnalytics(Activity activity) {
	}

	public void onResume() {
		state = "resumed";
	}

	public void onPause() {
		state = "paused";
	}
}
