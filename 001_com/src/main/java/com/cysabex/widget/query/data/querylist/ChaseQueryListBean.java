/*
 * Holds the chase-record query result as a Vector of ChaseBean rows and builds the request URL for
 * that query. Rows come from an outer instance, are appended with setChaseItemDetail, and are read
 * back as the same Vector through getChaseItemDetail.
 */
package com.cysabex.widget.query.data.querylist;

import com.cysabex.widget.query.tool.QueryConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

public class ChaseQueryListBean extends BaseBean {

	public Vector<ChaseBean> ChaseItemDetail;

	public ChaseQueryListBean() {
		ChaseItemDetail = new Vector<ChaseBean>();
	}

	/**
	 * Adds to the end of ChaseItemDetail; nothing is replaced or deduplicated.
	 */
	public void setChaseItemDetail(ChaseBean iItemDetail) {
		this.ChaseItemDetail.add(iItemDetail);
	}

	public Vector<ChaseBean> getChaseItemDetail() {
		return ChaseItemDetail;
	}

	/**
	 * Inner rather than static, so create rows with outer.new ChaseBean(); every field, amounts
	 * and status codes included, is a String.
	 */
	public class ChaseBean {
		public String planNo;

		public String amount;// 实际投注金额
		public String gameId; // 游戏的 gameId（单式投注为 1，代表合买）
		public String typeName;
		public String account;
		public String time; // 投注时间
		public String winStatus; // 中奖状态 0 未中奖（未开奖或未中奖）5 中奖
		public String issueCount;
		public String finishCount;
		public String finishAmount;
		public String chaseStatus;
		public String payWinAmount;

	}

	/**
	 * 追号记录查询
	 *
	 * @param dateInterval
	 * @param gameType
	 * @param holdType
	 * @param iPn
	 * @param iPs
	 * @return
	 */
	public static String getChaseListURL(String dateInterval, String gameType,
			String holdType, int iPn, int iPs) {

		// Parameters are added in the order gameType, dateInterval, holdType, pn, ps, each
		// unescaped; holdType 1, pn 1 and ps 10 end the string with &holdType=1&pn=1&ps=10.
		StringBuffer chaseListURL = new StringBuffer();
		chaseListURL.append(AcpConfig.S_serverURL);

		chaseListURL.append("/member/q/chasequerynew.do");
		chaseListURL.append("&gameType=").append(gameType);
		chaseListURL.append("&dateInterval=");
		chaseListURL.append(dateInterval);
		chaseListURL.append("&holdType=");
		chaseListURL.append(holdType);

		chaseListURL.append("&pn=");
		chaseListURL.append(iPn);
		chaseListURL.append("&ps=");
		chaseListURL.append(iPs);

		return HttpParamTool.getResultUrl(chaseListURL.toString(),
				QueryConfig.S_reserveParams);
	}
}
