/*
 * Holds the detail of one bought order as string fields, the plan's content entries as Detail
 * objects and free text in a StringBuffer, and builds the URL that requests a plan's content
 * detail. The constructor creates contentList and content so both start usable.
 * getBettingPlanInfonewURL always appends planNo and orderNo, adds orderId only when
 * StringTool.isNotNull accepts it, and hands the string with QueryConfig.S_reserveParams to
 * HttpParamTool.getResultUrl.
 */
package com.cysabex.widget.query.data.querydetail;

import com.cysabex.widget.query.tool.QueryConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;

import java.util.ArrayList;

/**
 * 代购查询详情
 *
 */
public class DgDetailInfoBean extends BaseBean {

	public String playType;
	public String orderNo; // 编号信息
	public String time;
	public String planNo; // 方案编号
	public String type; // 彩种
	public String beforeTax; // 税前奖金
	public String term; // 期号
	public String prize; // 奖金单位
	public String pretaxPrize; // 单注税前奖金
	public String selectType;
	public String winStatus; // 中奖状态
	public String winAmount;

	public String originator; // 发起人
	public String amount; // 方案金额
	public String myjine; // 我的金额
	public String progress; // 进度
	public String reservePart; // 委托分数
	public String partAmount; // 参与金额
	public String joinedPerson; // 参与人总数
	public String winStatusId; // 中奖状态1，中奖；2，未中奖；3，已兑奖；4，撤销
	public String cyrengou; // 参与认购
	public String multiple; // 倍数
	public String luckball; // 开奖号码
	public String open; // 开奖情况
	public String orgAmount; // 原始金额
	public String prizeDeduct; // 返点
	public String deductAmount; // 提成金额
	public String afterTax; // 税后奖金
	public String openTime;
	public String pkStatus;

	public String prizeAmount;// 奖励金额
	public String prizeId;// 奖励Id
	public String opentype; // 1代购 2合买不保底 3合买保底
	public String gameId;
	public String playTypeId;

	public String homeTeam;
	public String postaxPrize; // 税后奖金
	public String orderAmount; // 订单金额
	public String addInfo;

	public ArrayList<Detail> contentList;
	public StringBuffer content;

	/**
	 * Both containers start empty rather than null, so callers can add entries or append text
	 * straight away without a null check.
	 */
	public DgDetailInfoBean() {
		this.contentList = new ArrayList<>();
		this.content = new StringBuffer();
	}

	/**
	 * 保存成功方案详情
	 *
	 * @param planNo
	 *            方案编号
	 * @param orderNo
	 *            订单编号
	 * @param orderId
	 *            订单id，为空时不传
	 * @return
	 */
	public static String getBettingPlanInfonewURL(String planNo,
			String orderNo, String orderId) {

		StringBuffer bettingPlanInfoURL = new StringBuffer();
		bettingPlanInfoURL.append(AcpConfig.S_serverURL);
		bettingPlanInfoURL.append("/member/q/planContentDetail.do");
		bettingPlanInfoURL.append("&planNo=");
		bettingPlanInfoURL.append(planNo);
		bettingPlanInfoURL.append("&orderNo=");
		bettingPlanInfoURL.append(orderNo);

		// Example: planNo "P1", orderNo "O1", orderId "9" give S_serverURL +
		// "/member/q/planContentDetail.do&planNo=P1&orderNo=O1&orderId=9"; when isNotNull rejects
		// orderId the string ends at "&orderNo=O1". A null planNo or orderNo is appended as the
		// text "null".
		if(StringTool.isNotNull(orderId)) {
			bettingPlanInfoURL.append("&orderId=");
			bettingPlanInfoURL.append(orderId);
		}

		return HttpParamTool.getResultUrl(bettingPlanInfoURL
				.toString(), QueryConfig.S_reserveParams);
	}

}
