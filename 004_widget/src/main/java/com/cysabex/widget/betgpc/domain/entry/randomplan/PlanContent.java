/*
 * Describes one entry of a random plan: plan and bet type ids with their descriptions, the number
 * of bets, and the bet numbers as text.
 */
package com.cysabex.widget.betgpc.domain.entry.randomplan;

import com.velteren.common.domain.BaseBean;

public class PlanContent extends BaseBean{

	/**
	 * 方案类型ID
	 */
	public String planType;
	/**
	 * 方案类型描述
	 */
	public String planDesc;
	/**
	 * 玩法类型ID
	 */
	public String betType;
	/**
	 * 玩法类型描述
	 */
	public String betDesc;
	/**
	 * 玩法号码（几注）
	 */
	public int betCount;
	/**
	 * 投注号码
	 */
	public String content;
}
