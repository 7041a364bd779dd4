package com.ys.statistics;

public enum CurrencyType {
	/**
	 * bYSStatistics maps currency code 1 to RECHARGE and code 2 to GIVE.
	 */
	RECHARGE,   //游戏中充值的货币
	GIVE  	    //赠送的货币
}
