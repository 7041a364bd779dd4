/*
 * Distinguishes purchases of game currency from purchases of game items.
 */
package com.ys.statistics;

public enum RechargeType {
	GAME_CURRENCY,
	GAME_PROP
}
