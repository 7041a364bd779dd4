/*
 * Static entry points that turn plain int codes into the statistics enums and forward each call to
 * the YSStatistics singleton. Initialize passes xsm.instance, which xsm.onCreate sets, so it must
 * run after the activity is created or it passes null.
 */
package com.zenribex.xsm;

import com.ys.statistics.CurrencyType;
import com.ys.statistics.RechargeType;
import com.ys.statistics.TaskState;
import com.ys.statistics.TaskType;
import com.ys.statistics.YSStatistics;

public class bYSStatistics {
	
	public static void  Initialize(int platformid,int channelid, String appid,String gameversion,boolean printlog)
	{
		YSStatistics.Getinstance().Initialize(xsm.instance, platformid, channelid, appid, gameversion, printlog);
	}

	public static void  SetServerInfo(int serverid)
	{
	    // serverID 区分游戏的不同服务器
		YSStatistics.Getinstance().SetServerInfo(serverid);
	}
	
	public static void  SetServerInfo(int serverid,int operatorid)
	{
	    // operatorid 未被使用，只设置 serverid
		YSStatistics.Getinstance().SetServerInfo(serverid);
	}
	
	
	
	//该接口为玩家角色信息设置接口，每个玩家登录后都需要调用 SetPlayerInfo 接口来设置总计表相关数据
	public static void  SetPlayerInfo(String accountid,int roleid, int user_level)
	{
		// accountID 该值为需要接入这个统计系统的 游戏的账号 ID
	    //  roleID 该值为玩家角色 ID
	    // userLevel 该值为玩家角色的当前等级
		YSStatistics.Getinstance().SetPlayerInfo(accountid, roleid, user_level);
	}
	
	
	//玩家创建角色成功时调用
	public static void ActivateRole(String roleName,String career)
	{
		YSStatistics.Getinstance().ActivateRole(roleName, career);
	}
	
	
      //玩家在线状态变化
	 public static void PlayerOnline(boolean online)
	{
		YSStatistics.Getinstance().PlayerOnline(online);
	}

	//日志写入游戏内玩家购买记录日志
	//rechargeType 1 为 GAME_CURRENCY（玩家买了游戏内货币），其他值为 GAME_PROP（玩家买了游戏内道具）
	//Money			玩家消费的货币数量
	//GameCurrency	玩家获得货币数量  
	//moneyType		货币类型
	public static void Recharge( int rechargeType,String Money, String GameCurrency,String moneyType)
	{
		RechargeType rechargetype=RechargeType.GAME_CURRENCY;
		
		if(rechargeType==1)
		{
			rechargetype=RechargeType.GAME_CURRENCY;
		}
		else {
			
			rechargetype=RechargeType.GAME_PROP;
		}
		
		YSStatistics.Getinstance().Recharge(rechargetype, Money, GameCurrency, moneyType);
	}
	
	//虚拟货币赠送
	public static void Givecurrency(int giveAmount,String givePoint, int balance)
	{
		// giveAmount and balance are ints here, unlike Recharge, which takes its amounts as
		// strings.
		YSStatistics.Getinstance().GiveCurrency(giveAmount, givePoint, balance);
	}
	
	 //玩家等级提升事件 
	public static void PlayerLevelUp(int user_level)
	{
		YSStatistics.Getinstance().PlayerLevelUp(user_level);
	}
	
	//玩家VIP等级提升事件
	public static void VIPLevelUp(int vipLevel)
	{
		YSStatistics.Getinstance().VIPLevelUp(vipLevel);
	}

	//任务归档
	public static void Task(int taskType,int taskID,String taskName,int taskState)
	{
		// These defaults are always overwritten below: 1 gives NOVICE, 2 MAIN, 3 BRANCH, and
		// anything else, such as 0 or 4, OTHER.
		TaskType _taskT=TaskType.BRANCH;
		TaskState _taskS=TaskState.TAKE;
		
		if(taskType==1)
		{
			_taskT=TaskType.NOVICE;
		}
		else if(taskType==2)
		{
			_taskT=TaskType.MAIN;
		}
		else if(taskType==3)
		{
			_taskT=TaskType.BRANCH;
		}
		else {
			_taskT=TaskType.OTHER;
		}
		
		
		// Only 1 means TAKE; every other value, including 0, records SUBMIT.
		if(taskState==1)
		{
			_taskS=TaskState.TAKE;
		}
		else {
			_taskS=TaskState.SUBMIT;
		}
		
		YSStatistics.Getinstance().Task(_taskT, taskID, taskName, _taskS);
	}
	
	
	//货币消费归档
	public static void ConsumeCurrency(int amount,String point, int balance,int currencytype)
	{
		// Unlike the task mapping, unknown codes keep this default: 1 gives RECHARGE, 2 gives
		// GIVE, and 3 or 0 still give RECHARGE.
		CurrencyType _cType=CurrencyType.RECHARGE;
		
		if(currencytype==1)
		{
			_cType=CurrencyType.RECHARGE;
		}
		else if(currencytype==2)
		{
			_cType=CurrencyType.GIVE;
		}
		YSStatistics.Getinstance().ConsumeCurrency(amount, point, balance, _cType);
	}
	
}
