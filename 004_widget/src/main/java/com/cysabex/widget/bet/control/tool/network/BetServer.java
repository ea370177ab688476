/*
 * Wraps fixed endpoints from UrlConfig. Each method passes its result code and its arguments to
 * BaseServer as name-value pairs, in the order the parameter names are listed. The play-type and
 * service-time-interval methods go to the score server through sendReq. All match-list and term
 * methods go to the other server through sendAnotherReq.
 */
package com.cysabex.widget.bet.control.tool.network;

import android.content.Context;

import com.cysabex.widget.bet.control.tool.UrlConfig;

public class BetServer extends BaseServer {



	public BetServer(Context context) {
		super(context);
	}
	
	/**
	 * 获取玩法参数信息
	 * @param resultCode
	 * @param customType
	 */
	public void getGamePlayType(int resultCode, String customType,String gameId,String ps) {
		// Sends customType, gameId and ps; the reply reaches serverCallback.handleBean with this
		// resultCode.
		sendReq(UrlConfig.ZC_OTHER_DG_DATA, resultCode, "customType",customType,"gameId", gameId,"ps",ps);
	}
	
	public void getServerTimeInterval(int resultCode, String customType,String operationType) {
		sendReq(UrlConfig.G_JC_TIME_INTERVAL_TIPS, resultCode, "customType",customType,"operationType", operationType);
	}
	
	
	/**
	 * 北单场次列表
	 * @param resultCode
	 * @param filters  多个彩种之间使用英文逗号分隔
	 */
	public void getMatchListBD(int resultCode, String filters,String pn,String ps,String matchType,String gameId) {
		// The match-list calls share filters, pn, ps and matchType; this one adds gameId.
		sendAnotherReq(UrlConfig.DUIZHEN_DATA_BD, resultCode, "filters",filters,"pn", pn,"ps",ps,"matchType",matchType,"gameId",gameId);
	}
	
	/**
	 * 获取数字彩的场次
	 * @param resultCode
	 * @param filters  多个彩种之间使用英文逗号分隔
	 */
	public void getMatchListLC(int resultCode, String filters,String pn,String ps,String matchType,String gameId) {
		sendAnotherReq(UrlConfig.DUIZHEN_DATA_LC, resultCode, "filters",filters,"pn", pn,"ps",ps,"matchType",matchType,"gameId",gameId);
	}
	
	/**
	 * Same as the other match lists, plus playType.
	 */
	public void getMatchListZC(int resultCode, String filters,String pn,String ps,String matchType,String gameId,String playType) {
		sendAnotherReq(UrlConfig.DUIZHEN_DATA_ZC, resultCode, "filters",filters,"pn", pn,"ps",ps,"matchType",matchType,"gameId",gameId,"playType",playType);
	}
	
	/**
	 * 期次信息
	 * @param resultCode
	 * @param gameId
	 * @param size
	 */
	public void getTermData(int resultCode, String gameId, String size) {
		// Example: gameId and size become a query on AcpConfig.S_serverURL followed by
		// /support/gameissue.do.
		sendAnotherReq(UrlConfig.LOTTERY_TERM_DATA, resultCode, "gameId", gameId, "size", size);
	}
	
	/**
	 * 世界杯场次列表
	 * @param resultCode
	 * @param filters  多个彩种之间使用英文逗号分隔
	 */
	public void getMatchListSFC(int resultCode, String filters,String pn,String ps,String matchType,String issueNo) {
		// Sends issueNo in place of gameId.
		sendAnotherReq(UrlConfig.DUIZHEN_DATA_SFC, resultCode, "filters",filters,"pn", pn,"ps",ps,"matchType",matchType,"issueNo",issueNo);
	}
	
	/**
	 * 北单比分、半全场
	 * @param resultCode
	 * @param filters      多个彩种之间使用英文逗号分隔
	 * @param gameId       37：北单比分  38：北单半全场
	 */
	public void getMatchListSFGG(int resultCode, String filters,String pn,String ps,String matchType,String gameId) {
		sendAnotherReq(UrlConfig.DUIZHEN_DATA_DCSF, resultCode, "filters",filters,"pn", pn,"ps",ps,"matchType",matchType,"gameId",gameId);
	}
}
