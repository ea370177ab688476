/*
 * Page-shaped all-orders result: resp holds the paging numbers and a List of AllQueryItem rows,
 * and the two accessors reach that list through resp.
 */
package com.cysabex.widget.query.data.querylist;

import com.velteren.common.domain.BaseBean;

import java.util.List;

/**
 *
 * 查询列表---全部查询实体类
 *
 */

public class NewAllQueryListBean extends BaseBean {

	public AllQueryPage resp;

	/**
	 * Does nothing when resp or its list is null, so the item is dropped without notice until both
	 * exist.
	 */
	public void setAllQueryVector(AllQueryItem item) {
		if (resp != null && resp.list != null) {
			this.resp.list.add(item);
		}
	}

	/**
	 * Returns null when resp is null and otherwise the live list, so changes made through it show
	 * in resp.
	 */
	public List<AllQueryItem> getAllQueryVector() {
		return resp == null ? null : resp.list;
	}

	/**
	 * Static nested, so a row can be built without an enclosing bean.
	 */
	public static class AllQueryItem extends BaseBean {

		public String orderNo;
		public String orderId;
		/**
		 * 投注状态编号
		 */
		public String orderStatus;
		public String orderStatusDesc;
		/**
		 * 计划状态编号
		 */
		public String planStatus;
		public String planStatusDesc;
		/**
		 * 中奖状态编号
		 * 说明：0 尚未开奖；5 中奖；8 未中奖 9 开奖中
		 */
		public String winStatus;
		public String winStatusDesc;
		public String gameId;
		public String game;
		public String issueNo;
		public String planNo;
		/**
		 * 发起合买计划中的状态编号
		 */
		public String followStatus;
		public String followStatusDesc;
		public String orderType;
		public String orderTypeDesc;
		public String amount;
		public String postaxPrize;
		public String forderNo;
		public String followType;
		public String account;
		public String finishCount;
		public String issueCount;
		public String time;

	}

	public static class AllQueryPage extends BaseBean {
		public int pageNo;
		public int pageSize;
		public int totalPage;
		public List<AllQueryItem> list;
	}

}
