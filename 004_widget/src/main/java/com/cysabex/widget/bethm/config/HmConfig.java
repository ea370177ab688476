/*
 * Gathers constants for the group-buy screens: keys for intent extras, server paths, and query
 * fragments that each begin with & and end with =, so a value can be appended straight after them.
 * BugTgItemInfoBean builds a detail URL this way, joining AcpConfig.S_serverURL,
 * G_groupDetailFileStr, G_planNo and a plan number.
 */
package com.cysabex.widget.bethm.config;

public class HmConfig {

	/** extra，play type的类型 */
	public static final String G_EXTRA_PLAY_TYPE = "extraPlayType";
	/** extra，是否是续发起的标记 */
	public static final String G_EXTRA_IS_XFQ = "extraIsXfq";
	/** extra，是否方案上传成功 */
	public static final String G_EXTRA_IS_UPLOAD_SUCCESS = "extraIsUploadSuccess";
	/** extra，续发起的方案号 */
	public static final String G_EXTRA_XFQ_PLAN_NO = "extraXfqPlanNo";
	/** extra，续发起的方案金额 */
	public static final String G_EXTRA_XFQ_PLAN_MONEY = "extraXfqPlanMoney";
	
	public static final int G_PSHM = 10;
	
	/**
	 * These paths and the query fragments below are static but not final, so code anywhere can
	 * reassign them, and every URL built after that uses the new text.
	 */
	public static String G_groupListFileStr = "/group/grouplist.do";
	public static String G_groupDetailFileStr = "/group/groupdetail.do";
	public static String G_groupFollowFileStr = "/group/follow.do";
	public static String G_groupFollowerListFileStr = "/group/followerlist.do";
	public static String G_hemai_gendan_chaxun = "/member/q/follow.do";
	
	// 方案状态
	public static String G_winStatus = "&winStatus=";
	// 查询类型
	public static String G_queryType = "&Type=";
	// 查询日期范围
	public static String G_dateInterval = "&dateInterval=";
	// 彩种
	public static String G_GameId = "&gameId=";
	// 子订单号
	public static String G_orderNo = "&orderNo=";
	
	public static String G_planNo = "&planNo=";
	
	public static String G_sortType = "&sortType=";
	
	public static String G_hmAccount = "&accountStr=";
	
	public static String G_part = "&part=";
	
	public static String G_pn = "&pn=";
	public static String G_ps = "&ps=";
	public static String[] G_tranDate = new String[] {"7","0","30","90" };
	
}
