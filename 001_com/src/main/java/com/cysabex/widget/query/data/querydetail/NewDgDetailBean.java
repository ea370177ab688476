package com.cysabex.widget.query.data.querydetail;

import com.velteren.common.domain.BaseBean;

import java.util.List;

/**
 * 代购查询详情
 *
 */
public class NewDgDetailBean extends BaseBean {

	/**
	 * The fields match DgDetailInfoBean, but there is no constructor and no content buffer.
	 */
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
	/**
	 * This stays null until assigned, unlike DgDetailInfoBean, whose constructor creates an empty
	 * list.
	 */
	public List<Detail> contentList;

}
