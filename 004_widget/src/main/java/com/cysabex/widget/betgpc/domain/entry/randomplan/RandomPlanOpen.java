package com.cysabex.widget.betgpc.domain.entry.randomplan;

import com.velteren.common.domain.BaseBean;

public class RandomPlanOpen extends BaseBean{

	/**
	 * 方案号
	 */
	public String planNo;
	/**
	 * 中奖状态
	 * -1：未中奖
	 * 0：待开奖
	 * 1: 中单期
	 * 2: 一次性返奖
	 * 3: 一次性返奖且中单期
	 */
	public int winStatusId;
	/**
	 * 中奖状态描述
	 */
	public String winStatusDesc;
	/**
	 * 预计奖金
	 */
	public int pretaxPrize;
	/**
	 * 税后奖金
	 */
	public int postaxPrize;
	/**
	 * 实返总额
	 */
	public int payWinAmount;

	/**
	 * winStatusId defaults to 0, which the comment above lists as awaiting the draw. randomPlan
	 * starts null.
	 */
	public RandomPlan randomPlan;
}
