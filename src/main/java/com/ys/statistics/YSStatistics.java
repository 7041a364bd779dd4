/*
 * Singleton that reports game analytics events, built around one shared StatisticsData template.
 * Initialize fills the template and the endpoint, and SetServerInfo and SetPlayerInfo add to it.
 * Each event method clones the template, sets a behavior code and up to four custom parameters,
 * then hands the copy to a new background thread for sending. Initialize must run first: until
 * then data is null, and each public event or setter method catches and discards the resulting
 * exception, so the call silently does nothing. PlayerOnline shares two Date fields across calls
 * to measure session length.
 */
package com.ys.statistics;

import android.app.Activity;
import android.os.Environment;
import android.provider.Settings;

import java.io.File;
import java.util.Date;

public class YSStatistics {
	  
    /** 静态变量，保存类的实例  */  
    private static YSStatistics instance = null;  
    
    /**
     * Template record holding device, app, server and player fields; event methods only ever
     * modify clones of it, except PlayerLevelUp, which also updates its level.
     */
    private StatisticsData data = null;
    /**
     * onlineTime is set by PlayerOnline(true) and offineTime by PlayerOnline(false); both are read
     * only by getuseronlinesecond.
     */
    private Date onlineTime,offineTime;
  
    /** 私有构造函数  */  
    private YSStatistics(){  
      
    }  
    
    /** 静态工厂方法 */  
    public static YSStatistics Getinstance() {  
        // Created lazily on the first call; later calls return the same object, so the template
        // and session times are shared by all callers.
        if (instance == null) {  
            instance = new YSStatistics();  
            return instance;  
        } else {  
            return instance;  
        }  
    }  
    
    //判断开启Log的输出
    private boolean ExistLogFile()//判断是否需要在LogCat中输出log
    {
    	boolean ret = false;
    	// The switch file is only looked for when external storage is mounted; otherwise this
    	// returns false.
    	String state = Environment.getExternalStorageState();
    	if (state.equals(Environment.MEDIA_MOUNTED)) 
    	{
    		String Logfilepath = Environment.getExternalStorageDirectory().getPath();
    		File logfileFile = new File(Logfilepath + "/"+ "Logswitch.txt");
    		if(logfileFile.exists())
    		{
    			ret = true;
    		}
    	}
		return ret;
    }
    
    //取得设备ID
    private String getAndroidID(Activity myContext)
    {
    	String m_szAndroidID = Settings.Secure.getString(myContext.getContentResolver(), Settings.Secure.ANDROID_ID); 
    	
    	// A missing ID becomes an empty string, so the device ID field is never set to null.
    	if(m_szAndroidID==null) m_szAndroidID="";
    	
    	return m_szAndroidID;
    }
    //取得手机基本信息
    private String getosinfo()
    {
    	return android.os.Build.VERSION.RELEASE;
    }
    private String getdeviceinfo()
    {
    	return android.os.Build.MODEL;
    }
    
    
    //---------------------------------以下为具体功能函数实现-----------------------------------
    
    public void Initialize(Activity context,int platformid,int channelid,String appid,String gameversion,boolean printLog){
    	try{
    		// A repeated Initialize reuses the existing template and overwrites only the fields
    		// set here, so server and player fields from earlier calls are kept.
    		if(data == null)data = new StatisticsData();
    		// The endpoint is stored in the shared Constant.URL, so a later Initialize with
    		// another appid redirects all later posts.
    		Constant.URL = ("http://bi.analytics.example/api/flowLog/" + appid);
    		data.Set_duid(getAndroidID(context));//设备ID
    		data.Set_version(gameversion);//游戏版本号
    		data.Set_platformid(platformid);//平台ID
    		data.Set_channelid(channelid);//渠道ID
    		data.Set_appid(appid);//应用ID
    		data.Set_osinfo(getosinfo());
    		data.Set_deviceinfo(getdeviceinfo());
    		YSDebug.Set_DebugSwitch(printLog);
    		// Checked after printLog is applied, so the file can only turn logging on, never off.
    		if(ExistLogFile())
    		{
    			YSDebug.Set_DebugSwitch(true);
    		}
    	}
    	catch (Exception e) {
    	}
    }
    public void SetServerInfo(int serverid)
    {
    	try{
    		// Stored on the template, so every later event carries it; before Initialize the null
    		// template throws and the value is lost.
    		data.Set_serverid(serverid);//服务器ID
    	}
    	catch (Exception e) {
    	}
    }
    public void SetServerInfo(int serverid,int operatorid)
    {
    	try{
    		data.Set_serverid(serverid);//服务器ID
    		data.Set_operatorid(operatorid);//运营商ID
        	}
    		catch (Exception e) {
    	}
    }
    
    //---------------------------------设置玩家信息-----------------------------------
    public void SetPlayerInfo(String accountid, long roleid, int user_level)
    {
    	try{
    		// Set on the template rather than on a clone, so all later events include these player
    		// fields.
    		data.Set_accountid(accountid);//账号ID
			data.Set_roleid(roleid);//角色ID
			data.Set_user_level(user_level);//角色等级
		}
		catch (Exception e) {
		}
    }
    
    //---------------------------------激活角色-----------------------------------
    public void ActivateRole(String roleName,String career)
    {
    	try
    	{
    		// Cloning keeps per-event fields out of the template; the remove calls clear the
    		// parameters this behavior does not use.
    		StatisticsData newdata = (StatisticsData)data.clone();
    		newdata.Set_behavior(2);//行为ID使用2
    		newdata.Set_custom_pra1(roleName);//参数1为角色名称
    		newdata.Set_custom_pra2(career);//参数2为职业
    		newdata.remove_custom_pra3();
    		newdata.remove_custom_pra4();
    		asyncHttp_request(newdata);
    	}
    	catch(Exception e)
    	{
    	}
    }
    
    //---------------------------------玩家在线-----------------------------------
    private int getuseronlinesecond()
    {
		long diff;
		int second; 
		// With no PlayerOnline(true) before, the session counts as 0 seconds.
		diff=onlineTime == null ? 0 : offineTime.getTime()-onlineTime.getTime();
		// The cast binds before the division, so the result is truncated: online at 1,000,000 ms
		// and offline at 1,065,500 ms gives diff 65,500 and 65 seconds.
		second=(int) diff/1000;
		
		return second;
    }
    
    public void PlayerOnline(Boolean online)
    {
    	try
    	{
    		StatisticsData newdata = (StatisticsData)data.clone();
    		newdata.Set_behavior(3);
    		
    		// The Boolean is unboxed here, so a null argument throws and no event is sent.
    		if(online)
    		{
	    		newdata.Set_custom_pra1("1");
	    		// Kept after the event, so each later offline call measures from this same start
	    		// time.
	    		onlineTime = new Date(System.currentTimeMillis());
	    		newdata.remove_custom_pra2();
	    		newdata.remove_custom_pra3();
	    		newdata.remove_custom_pra4();
    		}
    		else
    		{
	    		newdata.Set_custom_pra1("2");
	    		offineTime = new Date(System.currentTimeMillis());
	    		// pra2 carries the session length in seconds, computed just after offineTime is
	    		// set.
	    		newdata.Set_custom_pra2(String.valueOf(getuseronlinesecond()));
	    		newdata.remove_custom_pra3();
	    		newdata.remove_custom_pra4();
    		}
    		asyncHttp_request(newdata);
    	}
    	catch(Exception e)
    	{
    	}
    }
    
    //---------------------------------支付-----------------------------------
    public void Recharge(RechargeType rechargeType, String money, String gameCurrency,String moneyType)
    {
    	try
    	{
    		StatisticsData newdata = (StatisticsData)data.clone();
    		newdata.Set_behavior(4);
    		
    		// pra1 is 1 for game currency and 2 for props; any other type leaves pra1 as copied
    		// from the template.
    		switch(rechargeType)
    		{
	    		case GAME_CURRENCY://充游戏币
	    		{
	    			newdata.Set_custom_pra1("1");
	    			break;
	    		}
	    		case GAME_PROP://充游戏道具
	    		{
	    			newdata.Set_custom_pra1("2");
	    			break;
	    		}
	    		default:
	    			break;
    		}
    		
    		// money, gameCurrency and moneyType are sent as the caller's strings, unchanged.
    		newdata.Set_custom_pra2(money);
    		newdata.Set_custom_pra3(gameCurrency);
    		newdata.Set_custom_pra4(moneyType);
    		asyncHttp_request(newdata);
    	}
    	catch(Exception e)
    	{
    	}
    }
    //---------------------------------赠送游戏币-----------------------------------
    public void GiveCurrency(int giveAmount,String givePoint,int balance)
    {
    	try
    	{
    		StatisticsData newdata = (StatisticsData)data.clone();
    		newdata.Set_behavior(5);
    		newdata.Set_custom_pra1(String.valueOf(giveAmount));
    		newdata.Set_custom_pra2(givePoint);
    		newdata.Set_custom_pra3(String.valueOf(balance));
    		newdata.remove_custom_pra4();
    		asyncHttp_request(newdata);
    	}
    	catch(Exception e)
    	{
    	}
    }
    
    //---------------------------------玩家等级提升-----------------------------------
    public void PlayerLevelUp(int user_level)
    {
    	try
    	{
    		StatisticsData newdata = (StatisticsData)data.clone();
    		newdata.Set_behavior(6);
			newdata.Set_user_level(user_level);//角色等级
			// Also updates the template so that later events report the new level.
			data.Set_user_level(user_level);//角色等级
    		newdata.remove_custom_pra1();
    		newdata.remove_custom_pra2();
    		newdata.remove_custom_pra3();
    		newdata.remove_custom_pra4();
    		asyncHttp_request(newdata);
    	}
    	catch(Exception e)
    	{
    	}
    }
    
    //---------------------------------玩家VIP等级提升-----------------------------------
    public void VIPLevelUp(int vipLevel)
    {
    	try
    	{
    		StatisticsData newdata = (StatisticsData)data.clone();
    		newdata.Set_behavior(7);
    		newdata.Set_custom_pra1(String.valueOf(vipLevel));
    		newdata.remove_custom_pra2();
    		newdata.remove_custom_pra3();
    		newdata.remove_custom_pra4();
    		asyncHttp_request(newdata);
    	}
    	catch(Exception e)
    	{
    	}
    }
    
    //---------------------------------任务操作-----------------------------------
    public void Task(TaskType taskType, int taskID,String taskName,TaskState taskState)
    {
    	try
    	{
    		StatisticsData newdata = (StatisticsData)data.clone();
    		newdata.Set_behavior(8);
    		
    		// pra1 encodes the task type as 1 to 4; pra2 is the task ID, pra3 the name, and pra4
    		// the state (1 for take, 2 for submit).
    		switch(taskType)
    		{
	    		case NOVICE://新手任务
	    		{
	    			newdata.Set_custom_pra1("1");
	    			break;
	    		}
	    		case MAIN://主线任务
	    		{
	    			newdata.Set_custom_pra1("2");
	    			break;
	    		}
	    		case BRANCH://支线任务
	    		{
	    			newdata.Set_custom_pra1("3");
	    			break;
	    		}
	    		case OTHER://其它任务
	    		{
	    			newdata.Set_custom_pra1("4");
	    			break;
	    		}
	    		default:
	    			break;
    		}
    		
    		newdata.Set_custom_pra2(String.valueOf(taskID));
    		newdata.Set_custom_pra3(taskName);
    		
    		switch(taskState)
    		{
	    		case TAKE://接受任务
	    		{
	    			newdata.Set_custom_pra4("1");
	    			break;
	    		}
	    		case SUBMIT://提交任务
	    		{
	    			newdata.Set_custom_pra4("2");
	    			break;
	    		}
	    		default:
	    			break;
    		}
    		asyncHttp_request(newdata);
    	}
    	catch(Exception e)
    	{
    	}
    }
    
    //---------------------------------消费游戏币-----------------------------------
    public void ConsumeCurrency(int amount,String point,int balance, CurrencyType currencyType)
    {
    	try
    	{
    		StatisticsData newdata = (StatisticsData)data.clone();
    		newdata.Set_behavior(9);
    		
    		newdata.Set_custom_pra1(String.valueOf(amount));
    		newdata.Set_custom_pra2(String.valueOf(point));
    		newdata.Set_custom_pra3(String.valueOf(balance));
    		
    		// RECHARGE maps to 1 and GIVE to 2; any other value leaves pra4 untouched rather than
    		// removed.
    		if(currencyType == CurrencyType.RECHARGE)
    		{
    			newdata.Set_custom_pra4("1");
    		}
    		if(currencyType == CurrencyType.GIVE)
    		{
    			newdata.Set_custom_pra4("2");
    		}
    		asyncHttp_request(newdata);
    	}
    	catch(Exception e)
    	{
    	}
    }
    //-----------------------------------WEB操作--------------------------------------------
    private void asyncHttp_request(StatisticsData newdata)
    {
    	// Each event gets its own thread, so this returns at once and there is no guaranteed order
    	// between posts.
    	YSThread iThread = new YSThread();
    	iThread.Set_Data(newdata);
    	iThread.start();
    }
}
