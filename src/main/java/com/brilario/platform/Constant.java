/*
 * Holds the app ID and key that initSDK puts into the SDK settings.
 */
package com.brilario.platform;

public class Constant {

	public static final String appKey = "YOUR_APP_KEY";// app应用的appkey
	public static final int appID = 0;// app应用的id

}
