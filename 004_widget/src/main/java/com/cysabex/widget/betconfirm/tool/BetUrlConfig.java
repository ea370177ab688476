/*
 * Request parameter names and server path fragments used to build bet, joint-purchase,
 * gift-deduction and related request URLs.
 */
package com.cysabex.widget.betconfirm.tool;

public class BetUrlConfig {

	/**
	 * The G_param_ constants are query parameter keys; their values come from the callers.
	 */
	public final static String G_param_extendInfo = "extendInfo";
	public final static String G_param_gameId = "gameId";//彩种ID
	public final static String G_param_playType = "playType";
	public final static String G_param_content = "content";
	public final static String G_param_issueNo = "issueNo";
	public final static String G_param_multiple = "multiple";//投注（出票）倍数
	public final static String G_param_amount = "amount";//投注金额
	public final static String G_param_giftId = "giftId";
	
	public final static String G_param_issueCount = "issueCount";//投注期数
	public final static String G_param_stopPrizeLevel = "stopPrizeLevel";
	
	public final static String G_param_agentId = "agentId";//代理商ID
	
	/**
	 * Each path ends with "?" so a query string can be appended to it directly.
	 */
	public final static String G_shopping_suc = "/support/betSucAd.do?";//投注成功界面
	public final static String G_szgpc_sfc_BetUrl = "/bet/betPlan.do?";//数字彩、高频彩、胜负彩投注URL
	public final static String G_jjyhUrl = "/bet/betUpload.do?";//竞彩、北单拆票投注URL
	public final static String G_jjcBetUrl = "/bet/bd.do?";//竞彩投注URL
	public final static String G_param_passType = "passType";//过关方式
	/**
	 * The same bet multiple is sent under this key instead of G_param_multiple on the routes that
	 * use it.
	 */
	public final static String G_param_multiples = "multiples";//投注（出票）倍数(竞彩的参数名称)
	
	/**
	 * Joint-purchase paths are separate from the direct bet paths above.
	 */
	public final static String G_hmSzcUrl = "/group/szcGroupPlan.do?";//数字彩、高频彩、胜负彩合买发起
	public final static String G_hmJjcUrl = "/group/jcGroupPlan.do?";//竞彩合买发起
	
	public final static String G_param_upload = "upload";//投注（出票）方式
	
	public final static String G_urlGiftUrl = "/transfer/wapDeductGift.do?";
	
	public final static String G_param_spfHt = "spfHt";
	
	public final static String G_xyscPrizeList = "/support/xyscReward.do?";
}
