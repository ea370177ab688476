package com.cysabex.widget.jiaoyisuo.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class JiaoyisuoChiCang extends BaseBean {

	public ArrayList<ChiCang> list;
	public Integer pageNo;
	public Integer pageSize;
	public Integer totalPage;
	
	/** 持仓 */
	public class ChiCang extends BaseBean{

		public int id;				// 主键ID
		public float lastAvgPrice;	// 上次买入平均价	用于刷新上次买入均价
		public String optName;		// 选项名称
		public String marketValStr;		// 市值
		public String profitRateStr;	// 盈亏率
		public String raceName;		// 题目名称
		/**
		 * totalAmount and buyableAmount are Strings here. In JiaoyisuoMemberInventoryBean,
		 * buyableAmount is an Integer.
		 */
		public String totalAmount;	// 持仓数量		用于刷新持仓数量
		public float totalCostPrice;	//总本金
		public float totalMarketValue;	// 市值
		public float profitRate;	// 盈亏率
		
		public String buyableAmount;// 可买卖数量	用于刷新可买卖使数量
	}
}
