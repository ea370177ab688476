/*
 * Page-shaped single-bet list result: resp holds the paging numbers and the DgHmQueryItem rows,
 * and both accessors go through resp.
 */
package com.cysabex.widget.query.data.querylist;

import com.velteren.common.domain.BaseBean;

import java.util.List;

/**
 * 单式列表
 */
public class NewDgHmQueryListBean extends BaseBean {

	public DgHmQueryPage resp;

	/**
	 * Adds only when resp and resp.list are both non-null; otherwise the item is lost without
	 * notice.
	 */
	public void addBettingItem(DgHmQueryItem item) {
		if (resp != null && resp.list != null) {
			this.resp.list.add(item);
		}
	}

	/**
	 * Null when resp is null, and otherwise the live list held by resp.
	 */
	public List<DgHmQueryItem> getBettingItem() {
		return resp == null ? null : resp.list;
	}

	/**
	 * Static nested and extending BaseBean, so each row can be made on its own; every field is a
	 * String.
	 */
	public static class DgHmQueryItem extends BaseBean{
		public String type;
		public String game;
		public String term;
		public String playType;

		/* 投注时间 */
		public String time;

		/**
		 * 中奖状态 0 未中奖（未开奖或未中奖） 5 中奖
		 */
		public String winStatus;

		public String winStatusDesc; // 中奖状态 0 未中奖（未开奖或未中奖）5 中奖

		/**
		 * 投注状况 θ 未开始投注 1 正在投注 2 撤单 3 投注完成,4 流单 5追号终止
		 */
		public String orderStatus;
		public String orderStatusDesc; // 投注信息,中文

		/* 实际投注金额 */
		public String amount;

		public String forderNo;
		/* 投注记录的流水编号 */
		public String orderNo;

		public String followType;

		/* 中奖金额。如果postaxPrize小于0，则代表完全未中奖。等于0，代表有部分中奖 */
		public String postaxPrize;

		public String account;
		/* 游戏的gameId（单式投注为 1，代表合买) */
		public String gameId;
		public String issueNo;
		/* 标志现在投注计划 此标志为空表示目前没有投注计划 */
		public String planNo;
		/* 订单Id */
		public String orderId;
	}

	/**
	 * pageNo, pageSize and totalPage stay 0 until assigned.
	 */
	public static class DgHmQueryPage extends BaseBean {
		public int pageNo;
		public int pageSize;
		public int totalPage;
		public List<DgHmQueryItem> list;
	}

}
