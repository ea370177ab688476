/*
 * Holds prize data in rewardMap and builds the request URL for the server's xyscReward.do
 * endpoint.
 */
package com.cysabex.widget.betgpc.domain.entry;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;

import java.util.HashMap;

public class PrizeCmpBean extends BaseBean{

	public HashMap<String,String> rewardMap;

	/**
	 * Joins the configured server URL, the endpoint path ending in '?', and the query string that
	 * HttpParamTool.getUrlParam makes from the map, then returns whatever
	 * HttpParamTool.getResultUrl produces from that text.
	 */
	public static String getPrizeCmpListUrl(String gameId,String playType,String date, String nextDay){
		StringBuffer prizeCmpUrl = new StringBuffer();
		prizeCmpUrl.append(AcpConfig.S_serverURL+"/support/xyscReward.do?");
		HashMap<String,String> paramMap = new HashMap<String,String>();
		paramMap.put("gameId", gameId);
		paramMap.put("playType", playType);
		paramMap.put("date", date);
		// nextDay is added only when StringTool.isNotNull accepts it, while gameId, playType and
		// date are always put in the map.
		if(StringTool.isNotNull(nextDay)){
			paramMap.put("nextDay", nextDay);
		}
		String paramUrl = HttpParamTool.getUrlParam(paramMap);
		prizeCmpUrl.append(paramUrl);
		return HttpParamTool.getResultUrl(prizeCmpUrl.toString(),3);
	}
}
