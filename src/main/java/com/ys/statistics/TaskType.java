package com.ys.statistics;

public enum TaskType {
	/**
	 * bYSStatistics maps codes 1 to 3 onto the first three constants and any other code to OTHER.
	 */
	NOVICE,  //新手任务
	MAIN,	 //主线任务
	BRANCH,  //支线任务
	OTHER	 //其他任务
}
