/*
 * Builds request URLs for the quiz endpoints. Each method appends a fixed path to
 * AcpConfig.S_serverScoreURL, optionally fills a HashMap of query parameters, and passes both to
 * HttpParamTool.getResultUrl, returning its result unchanged. The methods keep no state of their
 * own and can be called in any order.
 */
package com.cysabex.widget.guesslive.utils;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.http.HttpParamTool;

import java.util.ArrayList;
import java.util.HashMap;

public class ConnectInterfaceUtil {

	/**
	 * 竞猜登录
	 */
	public static String getguessloginURL() {
		StringBuffer matchURL = new StringBuffer();
        matchURL.append(AcpConfig.S_serverScoreURL).append("/quiz/core/quizLogin.do");
		return HttpParamTool.getResultUrl(matchURL.toString(), null);
	}
	/**
	 * 获取签到未签到
	 */
	public static String getCheckInStatusURL() {
		StringBuffer checkUrl = new StringBuffer();
        checkUrl.append(AcpConfig.S_serverScoreURL).append("/quiz/core/signCheck.do");
		// Unlike the other methods, this one passes the integer 3 as the second argument instead
		// of null or a parameter map.
		return HttpParamTool.getResultUrl(checkUrl.toString(), 3);
	}
	/**
	 * 获取竞猜列表
	 */
	public static String getMatchlistURL(int matchType, int pn, int ps, ArrayList<String> matchids) {
		StringBuffer matchURL = new StringBuffer();
        matchURL.append(AcpConfig.S_serverScoreURL).append("/quiz/query/raceData.do");
		HashMap<String, Object> buzzHMap = new HashMap<String, Object>();
		// The numeric arguments are converted to strings before they go into the map. For example,
		// matchType 2, pn 1 and ps 20 give {status:"2", ps:"20", pn:"1"}.
		buzzHMap.put("status", String.valueOf(matchType));
		buzzHMap.put("ps", String.valueOf(ps));
		buzzHMap.put("pn", String.valueOf(pn));
		// The id list is sent only when matchType is 1. For any other status the request carries
		// just status, ps and pn, and matchids is ignored, so it may be null.
		if(matchType == 1){
			// The list goes into the map as a list object, not a string, so how it is serialised
			// depends on HttpParamTool.
			buzzHMap.put("matchId", matchids);
		}
		return HttpParamTool.getResultUrl(matchURL.toString(), buzzHMap);
	}
	/**
	 * 刷新定时器比赛接口
	 */
	public static String getreflushforTimerURL() {
		StringBuffer matchURL = new StringBuffer();
        matchURL.append(AcpConfig.S_serverScoreURL).append("/quiz/query/brushRaceData.do");
		return HttpParamTool.getResultUrl(matchURL.toString(), null);
	}
	
	/**
	 * 查询关注列表
	 */
	public static String getFocusMatchlistURL(int pn, int ps) {
		StringBuffer matchURL = new StringBuffer();
        matchURL.append(AcpConfig.S_serverScoreURL).append("/quiz/core/queryFavorite.do");
		HashMap<String, Object> buzzHMap = new HashMap<String, Object>();
		buzzHMap.put("ps", String.valueOf(ps));
		buzzHMap.put("pn", String.valueOf(pn));
		return HttpParamTool.getResultUrl(matchURL.toString(), buzzHMap);
	}
	
	/**
	 * 设置关注与取消
	 */
	public static String getchangeFocustypeURL(int type, String matchid) {
		StringBuffer matchURL = new StringBuffer();
        matchURL.append(AcpConfig.S_serverScoreURL).append("/quiz/core/userFavorite.do");
		HashMap<String, Object> buzzHMap = new HashMap<String, Object>();
		// Here status is stored as an Integer, not a String as in the other methods.
		buzzHMap.put("status", type);
		buzzHMap.put("raceId", matchid);
		return HttpParamTool.getResultUrl(matchURL.toString(), buzzHMap);
	}
	
	/**
	 * 用户流水
	 */
	public static String getUserdateURL() {
		StringBuffer matchURL = new StringBuffer();
        matchURL.append(AcpConfig.S_serverScoreURL).append("/quiz/core/moneyRcord.do");
		HashMap<String, Object> buzzHMap = new HashMap<String, Object>();
		// The interval key is always sent, with an empty value.
		buzzHMap.put("interval", "");
		return HttpParamTool.getResultUrl(matchURL.toString(), buzzHMap);
	}
	
	/**
	 * 联赛筛选分类
	 */
	public static String getMatchnamelistURL() {
		StringBuffer matchURL = new StringBuffer();
        matchURL.append(AcpConfig.S_serverScoreURL).append("/quiz/query/matchName.do");
		HashMap<String, Object> buzzHMap = new HashMap<String, Object>();
		buzzHMap.put("matchType", "");
		return HttpParamTool.getResultUrl(matchURL.toString(), buzzHMap);
	}

	/**
	 * These key names match the literal keys put into the parameter maps above, so they must stay
	 * identical to them.
	 */
	public static final String G_pn ="pn";
	public static final String G_ps ="ps";
	public static final String G_status ="status";
	public static final String G_interval ="interval";
}
