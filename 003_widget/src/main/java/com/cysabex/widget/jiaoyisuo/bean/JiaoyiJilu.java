/*
 * Page of trade records from the server: the entry list plus paging numbers, with Jilu holding one
 * buy or sell fill with its price, amount and total.
 */
package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

/** 交易记录 */
public class JiaoyiJilu extends BaseBean {

	public ArrayList<Jilu> list;
	public Integer pageNo;
	public Integer pageSize;
	public Integer totalPage;
	
	public class Jilu extends BaseBean{
		public Integer id;					// 记录id
		public String optName;				// 选项名称
		public String subjectName;			// 题目名称
		public Integer orderType;			// 交易类型:1买2卖
		public String desc;					// 交易所交易记录--涨跌描述
		public long totalPrice;				// 总价
		public String tradeTime;			// 交易时间描述
		
		public Integer pairAmount;			// 成交量
		public float pairPrice; 			// 成交价
	}
}
