/*
 * Page of the member's open orders: the order list plus paging numbers, with GuaDan holding one
 * order's quoted price, order count and unfilled amount as sent by the server.
 */
package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

/** 交易所挂单 */
public class JiaoyisuoGuaDan extends BaseBean {

	public ArrayList<GuaDan> list;
	public Integer pageNo;
	public Integer pageSize;
	public Integer totalPage;
	
	public class GuaDan extends BaseBean{
		
		public Integer id;				// 主键id
		public String optName;			// 选项名称
		public String raceName;			// 题目名称
		public String amountBal;		// 未成交量
		public String tradeTypeDesc;	// 交易类型描述
		public String quotePrice;		// 挂单价
		public Integer totalAmount;		// 挂单数
	}

}
