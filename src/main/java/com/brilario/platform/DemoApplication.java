/*
 * Initializes the Baidu game SDK with the application context when the app process starts.
 */
package com.brilario.platform;

import android.app.Application;

import com.baidu.gamesdk.BDGameSDK;

public class DemoApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		BDGameSDK.initApplication(this);
	}

}
