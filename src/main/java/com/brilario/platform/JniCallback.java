/*
 * Passes SDK results for init, login, payment and logout from Java to native code. Each Java
 * method casts the given Activity to Cocos2dxActivity and queues the matching native call with
 * runOnGLThread. The native side therefore receives the call on the game's GL thread rather than
 * on the caller's thread. The final parameters are captured by the Runnable.
 */
package com.brilario.platform;

import android.app.Activity;

import org.cocos2dx.lib.Cocos2dxActivity;

public class JniCallback {
	
	/*
	 * 登陆回调
	 */
	public static void loginCallback(final Activity activtiy, final boolean isSuccess, final String sid, final String uid){
		// Throws ClassCastException if the activity is not a Cocos2dxActivity, and nothing is
		// queued then.
		Cocos2dxActivity gameActivity = (Cocos2dxActivity) activtiy;
		gameActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeLoginCallback(isSuccess, sid, uid);
			}
		});
	}
	
	public static native void nativeLoginCallback(boolean isSuccess, String sid, String uid);
	
	
	/*
	 * 初始化SDK回调
	 */
	public static void initSdkCallback(final Activity activity, final boolean isSuccess){
		Cocos2dxActivity gameActivity = (Cocos2dxActivity) activity;
		gameActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeInitSdkCallback(isSuccess);
			}
		});
	}
	
	public static native void nativeInitSdkCallback(boolean isSuccess);
	
	/*
	 * 支付回调
	 */
	public static void payCallback(final Activity activity, final String jsonString){
		// jsonString goes through unchanged; SDKManagerActivity sends an object with only an
		// isSuccess flag.
		Cocos2dxActivity gameActivity = (Cocos2dxActivity) activity;
		gameActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativePayCallback(jsonString);
			}
		});
		
		
	}
	
	public static native void nativePayCallback(String jsonString);
	
	
	/*
	 * 登出回调
	 */
	public static void logoutCallback(final Activity activity, final boolean isSuccess){
		Cocos2dxActivity gameActivity = (Cocos2dxActivity) activity;
		gameActivity.runOnGLThread(new Runnable() {
			@Override
			public void run() {
				nativeLogoutCallback(isSuccess);
			}
		});
	}
	
	public static native void nativeLogoutCallback(boolean isSuccess);
}
