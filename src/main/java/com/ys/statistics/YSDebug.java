/*
 * Writes Android info logs only while a static switch, off by default, is on, with dashes appended
 * to each tag. Passing a null switch argument throws on unboxing.
 */
package com.ys.statistics;

import android.util.Log;

public class YSDebug {
	 
	//default turn off
	private static boolean Debugswitch = false;
	
	public static void  Set_DebugSwitch(Boolean Iswitch)
	{
		Debugswitch = Iswitch;
	}

	public static void  Log( String Tag, String msg)
	{
		if( Debugswitch )
		{
			Log.i( Tag + "----------", msg);
		} 
	}

	public static void  LogJSON(  StatisticsData Data)
	{
		if( Debugswitch )
		{
			Log.i("JSON----------", Data.JSONToString());
		} 
	}
	
	
}
