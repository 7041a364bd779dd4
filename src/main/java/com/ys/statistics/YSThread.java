/*
 * Background worker that logs one statistics record and sends it with HttpRequest.sendPost; call
 * Set_Data before start().
 */
package com.ys.statistics;

public class YSThread extends Thread{
		private StatisticsData YSData  ;
		

		public void Set_Data (StatisticsData YSData)
		{
			this.YSData  = YSData ;
		}

		@Override
		public void run(){				
			HttpRequest iHttpRequest = new HttpRequest();
			iHttpRequest.Init_executeTimes();
			YSDebug.LogJSON(YSData);
			iHttpRequest.sendPost(YSData);
		}
}
