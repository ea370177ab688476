/*
 * One average-price trend point, pairing price and opening odds with the match's start state.
 */
package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

public class JiaoyisuoAvgPriceBean extends BaseBean {
	
	public Integer id;
	public float avgOdds;		// 开盘赔率
	public float avgPrice;		// 均价
	public int matchStatus;		// 比赛状态
	public String startedMinutes;	// 开赛后时间
	public String startedTime;		// 开赛前时间
	public String isMatchStarted;	// 是否开赛
}
