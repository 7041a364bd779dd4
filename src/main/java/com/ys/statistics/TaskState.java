package com.ys.statistics;

public enum TaskState {
	/**
	 * bYSStatistics maps state 1 to TAKE and every other value to SUBMIT.
	 */
	TAKE,   //接任务
	SUBMIT  //交任务
}
