package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

/** 会员现存 */
public class JiaoyisuoMemberInventoryBean extends BaseBean {
	/**
	 * An Integer here, though the holding row carries it as a String.
	 */
	public Integer buyableAmount;			// 可买卖数量
	public String lastAvgPrice;				// 上次买入平均价
	public String optName;					// 答案选项名称
	public String profitRate;				// 盈亏比率
	public float totalMarketValue;					// 总市值
	public String subjectName;				// 题目名称
	public String totalAmount;				// 总数量
	public String totalCostPrice;			// 总成本
}
