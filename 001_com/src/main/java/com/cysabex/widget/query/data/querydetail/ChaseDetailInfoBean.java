/*
 * Holds the detail of one chase plan as string fields plus a list of per-issue entries, and builds
 * the request URLs for viewing and cancelling a chase. The constructor creates the list,
 * setChasedetail appends to it and getChasedetail returns that same Vector. Each URL builder joins
 * AcpConfig.S_serverURL, a path and query pairs, then passes the result with
 * QueryConfig.S_reserveParams to HttpParamTool.getResultUrl.
 */
package com.cysabex.widget.query.data.querydetail;

import com.cysabex.widget.query.tool.QueryConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

/**
 * 投注详情数据
 */
public class ChaseDetailInfoBean extends BaseBean {
	public ChaseDetailInfoBean() {
		// Created here so setChasedetail can append at once; the field is public, and setting it
		// to null would make setChasedetail throw.
		chasedetail = new Vector<ChaseDetailBean>();
	}

	public String playType;
	public String selectType; // 玩法标志
	public String typeId; // 彩种id
	public String type; // 彩种名称
	public String pkStatus;
	public String createTime; // 创建时间
	public String amount; // 方案金额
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

	public Vector<ChaseDetailBean> chasedetail; // vector<chasedetail>

	/**
	 * Non-static inner class: each instance needs an enclosing ChaseDetailInfoBean and is created
	 * as outer.new ChaseDetailBean().
	 */
	public class ChaseDetailBean{
		public String amount; // 每期追号金额
		public String statusId; // 状态id
		public String status; // 状态 : orderstatus；名称 : status;
		public String orderstatus;
		public String orderNo; // 编号信息
		public String opentime; // 开奖计划时间
		public String result; // 开奖结果
		public String orderId; // 订单id
		public String luckball; // 中奖号码 和 result 一样吗
		public String winstatus; // 中奖状态
		public String postaxPrize; // 税后奖金
		public String term; // 期号
		public String multiple ;//倍数

	}

	public Vector<ChaseDetailBean> getChasedetail() {
		return chasedetail;
	}

	/**
	 * Appends rather than replaces, so adding the same item twice lists it twice.
	 */
	public void setChasedetail(ChaseDetailBean chasedetailinfo) {
		this.chasedetail.add(chasedetailinfo);
	}

	/**
	 * 追号详情query 记录,获取追号详情，相似投注记录
	 *
	 * @param iChaseNo
	 *            追号编号
	 * @param state
	 *            追号状态1,完成追号2停止追号99合买停止
	 * @return
	 */
	public static String getChaseInfoURL(String iChaseNo, String state) {
		// Example: iChaseNo "A1" and state "2" give S_serverURL +
		// "/member/q/chaseview.do&planNo=A1&state=2" before getResultUrl; a null argument is
		// appended as the text "null".
		StringBuffer chaseInfoURL = new StringBuffer();
		chaseInfoURL.append(AcpConfig.S_serverURL);
		chaseInfoURL.append("/member/q/chaseview.do");
		chaseInfoURL.append("&planNo=");
		chaseInfoURL.append(iChaseNo);
		chaseInfoURL.append("&state=");
		chaseInfoURL.append(state);

		return HttpParamTool.getResultUrl(chaseInfoURL
				.toString(), QueryConfig.S_reserveParams);
	}

	/**
	 * 停止追号库
	 * @param iPn
	 * @param iPs
	 * @param iChaseNo
	 * @return
	 */
	public static String Stop_ZhuiHaoURL(String iPn, String iPs,String iChaseNo){

		// Parameters go in the order planNo, pn, ps: iPn "1", iPs "10", iChaseNo "A1" give
		// S_serverURL + "/member/q/cancleplan.do&planNo=A1&pn=1&ps=10".
		StringBuffer stop_zhuihaoURL=new StringBuffer();
		stop_zhuihaoURL.append(AcpConfig.S_serverURL);
		stop_zhuihaoURL.append("/member/q/cancleplan.do");
		stop_zhuihaoURL.append("&planNo=");
		stop_zhuihaoURL.append(iChaseNo);
		stop_zhuihaoURL.append("&pn=");
		stop_zhuihaoURL.append(iPn);
		stop_zhuihaoURL.append("&ps=");
		stop_zhuihaoURL.append(iPs);

		return HttpParamTool.getResultUrl(stop_zhuihaoURL
				.toString(), QueryConfig.S_reserveParams);

	}


}
