/*
 * Shared settings: POST target URL, log file name, send attempt limit.
 */
package com.ys.statistics;

public class Constant {
	public static String URL = "";
	
	public static final String Logfilename = "\\Logswitch.txt";
	
	public static final int MAX_SendTimes = 3;
	
}
