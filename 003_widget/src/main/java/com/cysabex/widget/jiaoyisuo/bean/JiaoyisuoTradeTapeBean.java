/*
 * One order-book level: a quoted price and the amount at it.
 */
package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

public class JiaoyisuoTradeTapeBean extends BaseBean {

	public int amount;				// 交易数量
	public float quotePrice;		// 报价
}
