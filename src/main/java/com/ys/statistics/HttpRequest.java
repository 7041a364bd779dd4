/*
 * Posts a StatisticsData record as UTF-8 JSON to Constant.URL and returns the response body,
 * retrying when an attempt fails. The executeTimes counter is shared across recursive retries and
 * across calls on the same instance. Only Init_executeTimes resets it, so a caller resets it
 * before each new record to get the full number of attempts.
 */
package com.ys.statistics;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpRequest{
	
	/**
	 * Failures counted since the last reset; compared against Constant.MAX_SendTimes.
	 */
	private int executeTimes = 0;
	
	public void Init_executeTimes()
	{
	    executeTimes = 0;	
	}
	
	/**
	 * Returns the next count without storing it; the caller assigns the result.
	 */
	private int Add_executeTimes()
	{
	    return  executeTimes + 1;
	}
	
	 /**
	  * Returns the response lines joined with their line breaks removed, or an empty string when
	  * every attempt fails.
	  */
	 public String sendPost( StatisticsData Data ) 
	 {

	        String result = "";
	        BufferedReader in = null;
	        DataOutputStream out = null;
	        HttpURLConnection conn = null;
	        URL realUrl=null;
	        try {
	            realUrl = new URL(Constant.URL);
	            YSDebug.Log("constant.url", Constant.URL);
	          
	            	conn = (HttpURLConnection)realUrl.openConnection();
	                conn.setRequestMethod("POST");
	                conn.setUseCaches(false);
	                conn.setInstanceFollowRedirects(true);
	                conn.setRequestProperty("Content-Type",
	                        "application/json; charset=UTF-8");
	                conn.setDoOutput(true);
	                conn.setDoInput(true);
	                conn.connect();
	                
	                out= new  DataOutputStream(conn.getOutputStream ());            
	                out.write(Data.JSONToString().getBytes("UTF-8"));
	                out.flush();
	                out.close();
	                in = new BufferedReader(
	                        new InputStreamReader(conn.getInputStream()));
	                String line;    
	                while ((line = in.readLine()) != null) {
	                    result += line;
	                }
	                YSDebug.Log("states", result);
	            
	         } 
	        catch (Exception e) {
	        	
	        	// With MAX_SendTimes 3 and a fresh counter, the first and second failures recurse
	        	// and the third stops, so at most three posts are made per reset.
	        	executeTimes = Add_executeTimes();
	        	
	        	if ( executeTimes < Constant.MAX_SendTimes )
	        	{
	                YSDebug.Log("\u53d1\u9001 POST \u8bf7\u6c42\u51fa\u73b0\u5f02\u5e38\uff01\u7ee7\u7eed\u53d1\u9001 \u5f02\u5e38\u4fe1\u606f\u4e3a", e.toString());
	                e.printStackTrace();
	                
	                //重新发送该数据
	                result = sendPost(Data);
	        	}
	        	else
	        	{
	                YSDebug.Log("\u53d1\u9001 POST \u5f02\u5e38\u8d85\u8fc7\u6700\u9ad8\u6b21\u6570\uff01\u505c\u6b62\u53d1\u9001 \u5f02\u5e38\u4fe1\u606f\u4e3a", e.toString());
	                e.printStackTrace();
	        	}
	        	
	        }
	        finally
	        {               
	            // Runs after each attempt, including one that recursed, so each attempt closes its
	            // own streams and connection.
	            try 
	            {
	                if (in != null) {
	                    in.close();
	                }
	                if (out != null) {
	                    out.close();
	                }
	             } 
	            catch (Exception e2) {
	                e2.printStackTrace();
	             }
	            if (conn != null) {
	                conn.disconnect();
	            }
	        }
	       
	        return result;
	    }

	 
}
