/*
 * One random plan: plan and order numbers, multiple, amount, style, and its list of PlanContent
 * entries.
 */
package com.cysabex.widget.betgpc.domain.entry.randomplan;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class RandomPlan extends BaseBean{

	/**
	 * 方案号
	 */
	public String planNo;
	/**
	 * 订单号
	 */
	public String orderNo;
	/**
	 * 投注倍数
	 */
	public int multiple;
	/**
	 * 方案所需要的钱数
	 */
	public int amount;
	/**
	 * 风格：保守型、……
	 */
	public String phoneStyle;

	/**
	 * Not initialised, so null until set.
	 */
	public ArrayList<PlanContent> planContentList;
}
