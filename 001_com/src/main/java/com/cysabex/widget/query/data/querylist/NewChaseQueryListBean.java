/*
 * Page-shaped chase-query result: resp carries the paging numbers and the ChaseQueryItem list that
 * both accessors go through.
 */
package com.cysabex.widget.query.data.querylist;

import com.velteren.common.domain.BaseBean;

import java.util.List;

/**
 *
 * 追号查询
 *
 */

public class NewChaseQueryListBean extends BaseBean {

	public ChaseQueryPage resp;

	/**
	 * Skips the add when resp or resp.list is null instead of creating them.
	 */
	public void setChaseItemDetail(ChaseQueryItem item) {
		if (resp != null && resp.list != null) {
			this.resp.list.add(item);
		}
	}

	/**
	 * Null when resp is null, and otherwise the same list object that resp holds.
	 */
	public List<ChaseQueryItem> getChaseItemDetail() {
		return resp == null ? null : resp.list;
	}

	public static class ChaseQueryItem extends BaseBean{
		public String planNo;
		/* 实际投注金额 */
		public String amount;
		public String gameId;
		public String typeName;
		public String account;
		/* 投注时间 */
		public String time;
		/**
		 * 中奖状态 0 未中奖（未开奖或未中奖） 5 中奖
		 */
		public String winStatus;
		public String issueCount;
		public String finishCount;
		public String finishAmount;
		/**
		 *   0 终止
		 *   1 进行中
		 */
		public String chaseStatus;
		public String payWinAmount;
	}

	/**
	 * The paging values are plain ints and stay 0 when never set.
	 */
	public static class ChaseQueryPage extends BaseBean {
		public int pageNo;
		public int pageSize;
		public int totalPage;
		public List<ChaseQueryItem> list;
	}

}
