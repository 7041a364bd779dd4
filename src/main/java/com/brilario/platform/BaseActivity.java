/*
 * Keeps one activity in a static field, replaced by each setCurrentActivity call; subclasses read
 * it directly.
 */
package com.brilario.platform;

import android.app.Activity;

public class BaseActivity extends Activity {
	/**
	 * The game activity that the SDK calls and the native answers go through; set by xsm.onCreate.
	 */
	protected static Activity _gameActivity;

	public static void setCurrentActivity(Activity activity) {
		_gameActivity = activity;
	}
}
