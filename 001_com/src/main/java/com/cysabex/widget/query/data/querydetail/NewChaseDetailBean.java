package com.cysabex.widget.query.data.querydetail;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 投注详情数据
 */
public class NewChaseDetailBean extends BaseBean {

	public String playType;
	public String selectType; // 玩法标志
	public String typeId; // 彩种id
	public String type; // 彩种名称
	public String pkStatus;
	public String createTime; // 创建时间
	public String amount;     // 方案金额
	public String totalPrize; // 方案总金额
	public String finishCount; // 完成期数
	public String finishAmount; // 完成金额
	public String chaseType; // 追号类型
	public String stopType; // 中奖后追号设置
	public String holdontc; // 追号说明
	public String tp; // 投注内容
	public String content; // 开奖公告
	public String issueCount; // 方案期数
	public String chaseStatus; // 追号状态

	/**
	 * setChasedetail creates this list if it is still null. A caller may also assign it
	 * beforehand.
	 */
	public List<ChaseDetailItem> chasedetails; // vector<chasedetail>

	public List<ChaseDetailItem> getChasedetail() {
		return chasedetails;
	}

	/**
	 * Appends one item per call rather than replacing the list, so repeated calls accumulate
	 * entries.
	 */
	public void setChasedetail(ChaseDetailItem chasedetailinfo) {
		if (this.chasedetails == null) {
			this.chasedetails = new ArrayList<ChaseDetailItem>();
		}
		this.chasedetails.add(chasedetailinfo);
	}

	/**
	 * Static nested class, unlike ChaseDetailInfoBean.ChaseDetailBean, so it can be built without
	 * an enclosing bean.
	 */
	public static class ChaseDetailItem extends BaseBean {
		public String amount; 		// 每期追号金额
		public String statusId; 	// 状态id
		public String status; 		// 状态 : orderstatus；名称 : status;
		public String orderstatus;
		public String orderNo; 		// 编号信息
		public String opentime; 	// 开奖计划时间
		public String result; 		// 开奖结果
		public String orderId; 		// 订单id
		public String luckball; 	// 中奖号码 和 result 一样吗
		public String winstatus; 	// 中奖状态
		public String postaxPrize; 	// 税后奖金
		public String term; 		// 期号
		public String multiple; 	//倍数
	}
}
