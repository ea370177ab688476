/*
 * Carries the result rows for single-bet and group-buy order queries and builds the request URLs
 * for both. getBettingListURL serves the single-bet list. getHmListUrl picks one of three
 * group-buy endpoints from queryType, and the two builders append the same winStatus, pn, ps and
 * dateInterval parameters. Rows are OrderItem instances created through an outer bean, appended
 * with addBettingItem, and read back as the same Vector.
 */
package com.cysabex.widget.query.data.querylist;

import com.cysabex.widget.query.tool.QueryConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

public class DgHmQueryBean extends BaseBean {

	public Vector<OrderItem> bettingItemDetail;

	public DgHmQueryBean() {
		bettingItemDetail = new Vector<OrderItem>();
	}

	/**
	 * Appends to bettingItemDetail; duplicates are kept.
	 */
	public void addBettingItem(OrderItem item) {
		bettingItemDetail.add(item);
	}

	public Vector<OrderItem> getBettingItem() {
		return bettingItemDetail;
	}

	/**
	 * Inner class, so instances need an enclosing bean, as in outer.new OrderItem(); every value,
	 * postaxPrize included, stays a String, so a sign test needs parsing first.
	 */
	public class OrderItem {
		public String type;

		public String game;

		public String term;

		public String playType;

		public String time; // 投注时间

		public String winStatus; // 中奖状态 0 未中奖（未开奖或未中奖）5 中奖

		public String winStatusDesc; // 中奖状态 0 未中奖（未开奖或未中奖）5 中奖

		public String orderStatus; // 投注状况 θ 未开始投注 1 正在投注 2 撤单 3 投注完成,4 流单
									// 5追号终止
		public String orderStatusDesc; // 投注信息,中文
		public String amount; // 实际投注金额

		public String forderNo; // 发起订单编号
		public String orderNo; // 投注记录的流水编号
		public String followType; // 合买记录的类型
		public String postaxPrize; // 中奖金额。postaxPrize>0代表中奖！<br>
									// 如果postaxPrize小于0，则代表完全未中奖。等于0，代表有部分中奖。
		public String account; // 账号
		public String gameId; // 游戏的 gameId（单式投注为 1，代表合买）
		public String issueNo; // 投注的期号
		public String planNo; // 标志现在投注计划 此标志为空表示目前没有投注计划
		public String orderId; // 订单Id

	}

	/**
	 * 1。单式投注详情
	 *
	 * @param dateInterval
	 * @param gameType
	 * @param winStatus
	 * @param iPn
	 * @param iPs
	 * @return
	 */
	public static String getBettingListURL(String dateInterval,
			String gameType, String winStatus, int iPn, int iPs) {

		StringBuffer bettingInfoURL = new StringBuffer();
		bettingInfoURL.append(AcpConfig.S_serverURL);

		// Keys are emitted as winStatus, pn, ps, then Type carrying gameType, then dateInterval,
		// each value unescaped.
		bettingInfoURL.append("/member/q/plan.do");
		bettingInfoURL.append("&winStatus=");
		bettingInfoURL.append(winStatus);
		bettingInfoURL.append("&pn=");
		bettingInfoURL.append(iPn);
		bettingInfoURL.append("&ps=");
		bettingInfoURL.append(iPs);
		// 彩种
		bettingInfoURL.append("&Type=");
		bettingInfoURL.append(gameType);
		bettingInfoURL.append("&dateInterval=");
		bettingInfoURL.append(dateInterval);

		return HttpParamTool.getResultUrl(bettingInfoURL.toString(),
				QueryConfig.S_reserveParams);
	}

	/**
	 *
	 * @param dateInterval
	 * @param gameType
	 * @param queryType
	 *            查询类型 0参与合买 1跟单 2发起合买
	 * @param winStatus
	 * @param iPn
	 * @param iPs
	 * @return
	 */
	public static String getHmListUrl(String dateInterval, String gameType,
			String queryType, String winStatus, int iPn, int iPs) {
		StringBuffer url = new StringBuffer();
		url.append(AcpConfig.S_serverURL);

		// queryType selects both the path and the key that carries gameType: 0 uses followType,
		// while 1 and 2 use Type.
		if ("0".equals(queryType)) {
			url.append("/member/q/queryGroup.do");
			url.append("&followType=");
			url.append(gameType);

		} else if ("1".equals(queryType)) {
			url.append("/member/q/follow.do");
			url.append("&Type=");
			url.append(gameType);

		} else if ("2".equals(queryType)) {
			url.append("/member/q/group.do");
			url.append("&Type=");
			url.append(gameType);

		}

		// For any other queryType, null included, no path and no gameType are added, so these
		// shared parameters follow the server URL directly.
		url.append("&winStatus=");
		url.append(winStatus);
		url.append("&pn=");
		url.append(iPn);
		url.append("&ps=");
		url.append(iPs);
		url.append("&dateInterval=");
		url.append(dateInterval);

		return HttpParamTool.getResultUrl(url.toString(),
				QueryConfig.S_reserveParams);
	}

}
