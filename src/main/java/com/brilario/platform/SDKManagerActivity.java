/*
 * Routes game requests to the Baidu game SDK and reports results to native code through
 * JniCallback. Each do* method posts a numbered message to staticHandler, whose handleMessage
 * calls the matching routine, so init must run before any do* call. initSDK sets up the SDK on the
 * UI thread, and its success callback sets m_isInitSuccess, which login, the float view and
 * exitSDK check. A login that arrives first starts initSDK and is re-sent as message 2 once init
 * succeeds.
 */
package com.brilario.platform;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.baidu.gamesdk.ActivityAdPage;
import com.baidu.gamesdk.ActivityAnalytics;
import com.baidu.gamesdk.BDGameSDK;
import com.baidu.gamesdk.BDGameSDKSetting;
import com.baidu.gamesdk.IResponse;
import com.baidu.gamesdk.OnGameExitListener;
import com.baidu.platformsdk.PayOrderInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKManagerActivity extends BaseActivity {
	/**
	 * Set true only by the init success callback; until then exitSDK does nothing.
	 */
	public static boolean m_isInitSuccess = false;
	/**
	 * Written before message 4 is posted and read when it is handled, so two quick calls both
	 * apply the later value.
	 */
	private static boolean m_isVisible = false;
	private static String TAG = "SDKManagerActivity";
	private static boolean m_isCreateFloatButton = false;
	/**
	 * JSON read by recharge. doRecharge passes it in message 5 and the handler sets it just
	 * before the call, so a later do* call cannot replace it.
	 */
	private static String mJsonString = "";
	
	/**
	 * Created by initSDK on the UI thread and null before that, hence the null checks in the
	 * lifecycle methods.
	 */
	private static ActivityAnalytics mActivityAnalytics = null;
	private static ActivityAdPage mActivityAdPage = null;
	
	private static Handler staticHandler;
	/**
	 * Set by login; while it is true, each successful init queues message 2 so the pending login
	 * runs.
	 */
	private static boolean m_onLogin = false;
	public static void init() {
		initSDK();
		// The no-argument Handler binds to the Looper of the thread calling init, so all messages
		// are handled there and that thread needs a Looper.
		staticHandler = new Handler() {
			@Override
			public void handleMessage(final Message msg) {
				if (!Thread.currentThread().isInterrupted()) {
					switch (msg.what) {
					case 1:
						initSDK();
						break;
					case 2:
						login();
						break;
					case 3:
						logout();
						break;
					case 4:
						ShowFloatButton();
						break;
					case 5:
						mJsonString = (String) msg.obj;
						recharge();
						break;
					case 6:
						enterUserCenter();
						break;
					case 7:
						submitGameData();
						break;
					default:
						break;
					}
				}
				super.handleMessage(msg);
			}
		};
	}

	/**
	 * initSDK does not read mJsonString; only recharge does, after message 5 overwrites it.
	 */
	public static void doInitSDK(String jsonString) {
		mJsonString = jsonString;
		staticHandler.sendEmptyMessage(1);
	}

	public static void doLogin(String jsonString) {
		mJsonString = jsonString;
		staticHandler.sendEmptyMessage(2);
	}

	public static void doLogout() {
		staticHandler.sendEmptyMessage(3);
	}

	public static void doShowFloatButton(boolean bValue) {
		m_isVisible = bValue;
		staticHandler.sendEmptyMessage(4);
	}

	public static void doRecharge(String jsonString) 
	{
		staticHandler.sendMessage(staticHandler.obtainMessage(5, jsonString));
	}

	public static void doEnterUserCenter() 
	{
		staticHandler.sendEmptyMessage(6);
	}

	public static void doSubmitGameData(String jsonsString) 
	{
		mJsonString = jsonsString;
		staticHandler.sendEmptyMessage(7);
	}

	/**
	 * Each call makes new analytics and ad page objects, re-registers the account switch listener
	 * and calls BDGameSDK.init again; callers are init, message 1 and login before init succeeds.
	 */
	public static void initSDK() {
		_gameActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				mActivityAnalytics = new ActivityAnalytics(_gameActivity);
				
				mActivityAdPage = new ActivityAdPage(_gameActivity, new ActivityAdPage.Listener() {
					
					@Override
					public void onClose() {
						_gameActivity.runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Toast.makeText(_gameActivity, "继续游戏", Toast.LENGTH_SHORT).show();
							}
						});
					}
				});
				
				
				// A switch from the floating window reports through the same native login callback
				// as login, passing the access token as sid.
				BDGameSDK
						.setSuspendWindowChangeAccountListener(new IResponse<Void>() {

							@Override
							public void onResponse(int resultCode,
									String resultDesc, Void extraData) {
								boolean isSuccess = false;
								String hint = "登录失败";
								switch (resultCode) {
								case 0:
									isSuccess = true;
									hint = "登录成功";
									break;
								default:
									break;
								}
								Toast.makeText(_gameActivity, hint,
										Toast.LENGTH_SHORT).show();

								if (!isSuccess) {
									JniCallback.loginCallback(_gameActivity, false,"","");
								} else 
								{
									JniCallback.loginCallback(_gameActivity, true,BDGameSDK.getLoginAccessToken(),BDGameSDK.getLoginUid());
								}
							}
						});

				BDGameSDKSetting mBDGameSDKSetting = new BDGameSDKSetting();
				mBDGameSDKSetting.setAppID(Constant.appID); // 设置app应用的appid
				mBDGameSDKSetting.setAppKey(Constant.appKey); // 设置app应用的appkey
				mBDGameSDKSetting.setDomain(BDGameSDKSetting.Domain.RELEASE);
				mBDGameSDKSetting.setOrientation(BDGameSDKSetting.Orientation.LANDSCAPE);

				BDGameSDK.init(_gameActivity, mBDGameSDKSetting,
						new IResponse<Void>() {
							@Override
							public void onResponse(int resultCode,
									String resultDesc, Void extraData) {
								// Only code 0 is success; any other code reaches native as a
								// failed init.
								switch (resultCode) {
								case 0:
									// sdk初始化成功
									BDGameSDK.getAnnouncementInfo(_gameActivity);

									if(m_onLogin)
									{
										staticHandler.sendEmptyMessage(2);
									}
									m_isInitSuccess = true;
									JniCallback.initSdkCallback(_gameActivity,true);
									break;
								default:
									// sdk初始化失败
									JniCallback.initSdkCallback(_gameActivity,false);
									Toast.makeText(_gameActivity, "初始化失败",
											Toast.LENGTH_LONG).show();
									break;
								}
							}
						});

			}
		});

	}

	public static void createFloatButton() {
		Log.d(TAG, "createFloatButton calling...");
		// 浮点按钮由SDK创建并显示
		BDGameSDK.showFloatView(_gameActivity);
	}

	public static void login() {
		// Recorded before the init check so the init callback can re-send the request.
		m_onLogin = true;
				if (!m_isInitSuccess) {
					// 初始化完成后会重新发起登录
					initSDK();
					return;
				}

				// Code 0 is success, -20 a cancelled login and any other a failure; the outcome
				// lives in fields of the anonymous listener, read below through this.
				BDGameSDK.login(new IResponse<Void>() {
							String hint = "";
							boolean isSuccess = false;// 增加本地成功判断变量
							@Override
							public void onResponse(int resultCode,
									String resultDesc, Void extraData) {
								Log.d("login", "this resultCode is "
										+ resultCode);
								switch (resultCode) {
								case 0:
									isSuccess = true;
									hint = "登录成功";
									break;
								case -20:
									hint = "取消登录";
									break;
								default:
									hint = "登录失败";
									break;
								}
								Toast.makeText(_gameActivity, hint,
										Toast.LENGTH_SHORT).show();

								if (!this.isSuccess) {
									JniCallback.loginCallback(_gameActivity, false,"","");
								} else {
									JniCallback.loginCallback(_gameActivity, true,BDGameSDK.getLoginAccessToken(),BDGameSDK.getLoginUid());
									
									//搞个UI线程来调用
						            _gameActivity.runOnUiThread(new Runnable() {
						                @Override
						                public void run() {
						                    if(m_isInitSuccess)
						                    {
						                        BDGameSDK.showFloatView(_gameActivity);  
						                    }
						                }
						            });

								}

							}
						});
	}

	/**
	 * Native is told logout succeeded as soon as BDGameSDK.logout returns.
	 */
	public static void logout() 
	{
		 BDGameSDK.logout();
		 JniCallback.logoutCallback(_gameActivity,true);
	}
	
	/**
	 * Message 4 shows the float view when m_isVisible is true and otherwise closes it.
	 */
	public static void ShowFloatButton() 
	{
		if (m_isVisible) {
			createFloatButton();
		} else {
			BDGameSDK.closeFloatView(_gameActivity);
		}
	}

	public static void enterUserCenter()
	{
	}

	/**
	 * Reads orderId, productName, payAmount and customInfo from mJsonString and starts a payment;
	 * native receives only a JSON object with an isSuccess flag.
	 */
	public static void recharge() 
	{
				try {
					// Any missing key or bad JSON lands in the outer catch: no pay call, and
					// native is told the payment failed.
					JSONObject object = new JSONObject(mJsonString);

					PayOrderInfo payOrderInfo = new PayOrderInfo();
					payOrderInfo.setCooperatorOrderSerial(object.getString("orderId"));// 商户自定义订单号，必传
					payOrderInfo.setProductName(object.getString("productName"));// 商品名
					// payAmount is in whole units and is converted to cents: a payAmount of 6
					// gives 600.
					payOrderInfo.setTotalPriceCent(object.getInt("payAmount") * 100);// 总金额，单位为分，必传
					payOrderInfo.setRatio(100);// 游戏币和currency的比率
					payOrderInfo.setExtInfo(object.getString("customInfo"));// 支付请求发起时，订单中的拓展消息
					BDGameSDK.pay(payOrderInfo, null,
							new IResponse<PayOrderInfo>() {
								String resultStr = "";
								boolean isSuccess = false;
								JSONObject retObject = new JSONObject();

								@Override
								public void onResponse(int resultCode,
										String resultDesc, PayOrderInfo extraData) {
									// Only code 0 sets isSuccess, so -32, whose outcome is
									// unknown, reaches native as false; an unlisted code shows an
									// empty toast.
									switch (resultCode) {
									case 0:
										this.isSuccess = true;
										this.resultStr = "支付成功:" + resultDesc;
										break;
									case -31:
										this.resultStr = "支付失败：" + resultDesc;
										break;
									case -30:
										this.resultStr = "取消支付";
										break;
									case -32:
										this.resultStr = "订单已经提交，支付结果未知";
										break;
									default:
										break;
									}
									Toast.makeText(_gameActivity, resultStr,
											Toast.LENGTH_LONG).show();

									try {
										retObject.put("isSuccess", isSuccess);
										JniCallback.payCallback(_gameActivity,retObject.toString());
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
							});
				} catch (Exception e) {
					e.printStackTrace();
					JniCallback.payCallback(_gameActivity,"{\"isSuccess\":false}");
				}
	}

	public static void submitGameData() 
	{
	}

	/**
	 * Does nothing unless init succeeded; otherwise onGameExit destroys the SDK, finishes the
	 * activity and ends the process.
	 */
	public static void exitSDK() {
		if (m_isInitSuccess) {
			BDGameSDK.gameExit(_gameActivity, new OnGameExitListener() {
				@Override
				public void onGameExit() {
					BDGameSDK.destroy();
					_gameActivity.finish();
					System.exit(0);
				}
			});
		}
	}

	/**
	 * Forwards resume to the SDK, and to the analytics and ad page objects once initSDK has made
	 * them.
	 */
	public static void _onResume() {
		//统计start
		if(mActivityAnalytics!=null)
			mActivityAnalytics.onResume();
		if(mActivityAdPage!=null)
			mActivityAdPage.onResume();
		BDGameSDK.onResume(_gameActivity);
	}

	public static void _onPause() {
		//统计end
		if(mActivityAnalytics!=null)
			mActivityAnalytics.onPause();
		if(mActivityAdPage!=null)
			mActivityAdPage.onPause();
		BDGameSDK.onPause(_gameActivity);
	}

	/**
	 * Only the ad page gets destroy and stop; BDGameSDK.destroy runs only in onGameExit.
	 */
	public static void _onDestroy() {
		if(mActivityAdPage!=null){
			mActivityAdPage.onDestroy();
		}
	}

	public static void _onStop() {
		if(mActivityAdPage!=null)
			mActivityAdPage.onStop();
	}
}
