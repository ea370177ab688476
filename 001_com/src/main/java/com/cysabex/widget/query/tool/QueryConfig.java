/*
 * Holds shared constants for query screens: relative endpoint paths, query-string fragments,
 * status code strings, and a static map from game id to an icon drawable. Status values repeat
 * across groups ("2" is both G_cancle and G_hasTake, and "4" is used by prize, send and settle
 * states), so each must be compared only within its own group. Two fields are public, non-final
 * statics that any class can change.
 */
package com.cysabex.widget.query.tool;

import com.cysabex.widget.query.R;

import java.util.HashMap;

public class QueryConfig {
	
	/**
	 * Paths are relative and start with "/"; the two detail paths end with "?" so fragments can be
	 * appended straight after them.
	 */
	public static final String G_dgQueryUrl = "/member/q/plan.do";
	
	public static final String G_allQueryUrl = "/member/q/queryAll.do";
	
	public static final String G_chaseQueryUrl = "/member/q/chasequerynew.do";
	
	public static final String G_chaseDetailUrl = "/member/q/chaseview.do";
	
	public static final String G_stopChaseUrl = "/member/q/cancleplan.do";
	
	public static final String G_canclePlanUrl = "/group/cancleGroupPlan.do";
	
	public static final String G_hmFqQueryUrl = "/member/q/group.do";
	
	public static final String G_hmGdQueryUrl = "/member/q/follow.do";
	
	public static final String G_hmAllQueryUrl = "/member/q/queryGroup.do";
	
	public static final String G_tiketDetailUrl = "/transfer/wapPlanDetail.do?";
	
	public static final String G_hhtzTiketDetailUrl = "/transfer/wapPlanContent.do?";
	
	public static final String G_queryDetailUrl = "/member/q/planContentDetail.do";
	//合买详情
	public static final String G_groupDetailUrl = "/group/groupdetail.do";
	
	/**
	 * This is the only absolute URL, and it already carries a query string, which is why fragments
	 * begin with "&".
	 */
	public static final String G_bonusComputeUrl = "http://m.lottery.example/t/actindex!sjbtouzhu.do?vt=5";
	
	public static final String G_hotPKUrl = "/t/act2615.do?vt=5";
	
	
	
	
	/**
	 * Each fragment ends with "=" and takes its value directly, e.g. G_planNo + "123" gives
	 * "&planNo=123".
	 */
	public static final String G_planNo = "&planNo=";
	
	public static final String G_type = "&Type=";
	
	public static final String G_dateInterval = "&dateInterval=";
	
	public static final String G_ps = "&ps=";
	
	public static final String G_pn = "&pn=";
	
	public static final String G_winStatus = "&winStatus=";
	
	public static final String G_state = "&state=";
	
	public static final String G_forderNo = "&forderNo=";
	
	public static final String G_followType = "&followType=";
	
	public static final String G_orderNo = "&orderNo=";
	
	public static final String G_orderId = "&orderId=";
	
	public static final String G_orderStatus = "&orderStatus=";
	
	public static final String G_holdType = "&holdType=";
	
	public static final String G_gameType = "&gameType=";
	
	/**
	 * Order-state codes; G_cancle and G_hasTake share "2".
	 */
	public static final String G_success = "1";
	
	public static final String G_cancle = "2";
	
	public static final String G_cancleAfterSucc = "3";
	
	public static final String G_taking = "5";
	
	public static final String G_waitting = "0";
	
	public static final String G_hasTake = "2";
	
	public static final int G_queryListOk = 22;
	
	public static final int G_psum = 10;
	
	/**
	 * Win-state codes, compared as strings.
	 */
	public static final String G_notResult = "1";
	public static final String G_award = "3";
	public static final String G_notAward = "2";
	
	public static final String G_prizeWaiting = "1";
	public static final String G_prizeSuccess = "4";
	public static final String G_prizeFailed = "2";
	
	/**
	 * Send-state codes; "4" is also used by G_prizeSuccess and G_settlePrize.
	 */
	public static final String G_waitSend = "0";
	public static final String G_sendSucc = "3";
	public static final String G_sendFail = "4";
	
	public static final String G_settlePrize = "4";
	
	public static final String G_waitAnalysis = "1";
	
	public static final String G_yuan = "¥";
	
	public static int S_reserveParams = 0;
	
	/**
	 * Filled once in the static block; ids not listed return null from get, so unboxing that
	 * result to int throws NullPointerException, and several ids share one icon.
	 */
	public static HashMap<String, Integer> CaiZhongIcon = new HashMap<String, Integer>();
	
	static {
		CaiZhongIcon.put("405", R.drawable.query_betdetail_bjdc);// 北京单场及胜负
		CaiZhongIcon.put("406", R.drawable.query_betdetail_jclq);// 竞彩篮球
		CaiZhongIcon.put("407", R.drawable.query_betdetail_jczq);// 竞彩足球
		CaiZhongIcon.put("401", R.drawable.query_betdetail_sfc);// 足彩14场
		CaiZhongIcon.put("402", R.drawable.query_betdetail_r9);// 足彩任选9场
		CaiZhongIcon.put("470", R.drawable.query_betdetail_sfgg);// 胜负过关
		CaiZhongIcon.put("101", R.drawable.query_betdetail_ssq);// 双色球
		CaiZhongIcon.put("201", R.drawable.query_betdetail_dlt);// 大乐透
		CaiZhongIcon.put("202", R.drawable.query_betdetail_pl3);// 排列三
		CaiZhongIcon.put("203", R.drawable.query_betdetail_pl5);// 排列5
		CaiZhongIcon.put("204", R.drawable.query_betdetail_qxc);// 七星彩
		CaiZhongIcon.put("104", R.drawable.query_betdetail_qlc);// 七乐彩 
		CaiZhongIcon.put("105", R.drawable.query_betdetail_d61);
		CaiZhongIcon.put("103", R.drawable.query_betdetail_15x5);// 15选五
		CaiZhongIcon.put("102", R.drawable.query_betdetail_fc3d);// 福彩3D
		CaiZhongIcon.put("303", R.drawable.query_betdetail_11ydj);// 11运夺金
		CaiZhongIcon.put("305", R.drawable.query_betdetail_gd11x5);// 广东11选5
		CaiZhongIcon.put("310", R.drawable.query_betdetail_l11x5);// 乐11选5
		CaiZhongIcon.put("304", R.drawable.query_betdetail_11x5);// 江西11选5
		CaiZhongIcon.put("309", R.drawable.query_betdetail_11x5);// 山东11选5
		CaiZhongIcon.put("312", R.drawable.query_betdetail_11x5);// 上海11选5
		CaiZhongIcon.put("318", R.drawable.query_betdetail_11x5);// 天津11选5
		CaiZhongIcon.put("315", R.drawable.query_betdetail_k3);// 江苏快3
		CaiZhongIcon.put("308", R.drawable.query_betdetail_k3);// 河北快3
		CaiZhongIcon.put("311", R.drawable.query_betdetail_k3);// 吉林快3
		CaiZhongIcon.put("316", R.drawable.query_betdetail_k3);// 安徽快3
		CaiZhongIcon.put("317", R.drawable.query_betdetail_k3);// 好运彩3
		CaiZhongIcon.put("307", R.drawable.query_betdetail_ssc);// 时时彩
		CaiZhongIcon.put("301", R.drawable.query_betdetail_ssc);// 重庆时时彩
		CaiZhongIcon.put("313", R.drawable.query_betdetail_xysc);
		CaiZhongIcon.put("314", R.drawable.query_betdetail_klpk);// 欢乐扑克
	}

}
