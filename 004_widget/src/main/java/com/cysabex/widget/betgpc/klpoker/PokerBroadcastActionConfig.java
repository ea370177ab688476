/*
 * Holds the broadcast action strings used by the poker screens. They share one prefix, and
 * interface fields are implicitly public static final, so senders and receivers must refer to
 * these same constants.
 */
package com.cysabex.widget.betgpc.klpoker;

public interface PokerBroadcastActionConfig {

	/**
	 * 切换Fragment Action
	 */
	String CHANGE_FRAGMENT_ACTION = "com.betgpc.poker.change_fragment";
	
	/**
	 * 封盘时间
	 */
	String KJ_DEADTIME_ACTION="com.betgpc.poker.kj_deadtime";
	
	/**
	 * 更新倍率
	 */
	String UPDATE_BET_BILI_ACTION="com.betgpc.poker.update_bet_bili";
	
	/**
	 * 请求投注倍率
	 */
	String NEED_BET_BILI_ACTION="com.betgpc.poker.need_bet_bili";
	
	/**
	 * 限额
	 */
	String UPDATE_MAX_RATION_ACTION="com.betgpc.poker.update_max_ratio";
	
	/**
	 * 显示当前倍率
	 */
	String SHOW_CURRENT_BILI="com.betgpc.poker.show_current_bili";
	
	/**
	 * 显示上期倍率
	 */
	String SHOW_LAST_BILI="com.betgpc.poker.show_last_bili";
	
	/**
	 * 更新期次
	 */
	String UPDATE_CQ_ACTION="com.betgpc.poker.update_cq";
	
	/**
	 * 更新时间
	 */
	String UPDATE_TIMER_ACTION="com.betgpc.poker.update_timer";
	
}
