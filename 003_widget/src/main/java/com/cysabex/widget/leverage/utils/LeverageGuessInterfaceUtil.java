/*
 * Builds GET request URLs for the lever quiz endpoints. Each method joins
 * GuessLiveConfig.G_serverUrl with one path from LeverageGuessLiveConfig, fills a HashMap of query
 * parameters, and passes both to HttpParamTool.getResultUrl. The methods keep no state of their
 * own, so they can be called in any order.
 */
package com.cysabex.widget.leverage.utils;

import com.cysabex.widget.guesslive.bean.JcSubjectOption;
import com.cysabex.widget.guesslive.utils.GuessLiveConfig;
import com.velteren.common.util.http.HttpParamTool;

import java.util.HashMap;

public class LeverageGuessInterfaceUtil {

	public static String getLeverageGuessRequestParam(JcSubjectOption curOptions,int subjectOptionId,String consumedBeans) {

		String baseUrl = GuessLiveConfig.G_serverUrl+LeverageGuessLiveConfig.S_leverageGuessUrl;
        
        HashMap<String, Object> businessMap = new HashMap<String, Object>();
        // A non-null curOptions wins and subjectOptionId is ignored; either id is sent as its
        // decimal string.
        if (curOptions != null) {
        	businessMap.put("optId", curOptions.id+"");
		}else {
			businessMap.put("optId", subjectOptionId+"");
		}
        businessMap.put("receiveCurrency", consumedBeans);
      	
		return HttpParamTool.getResultUrl(baseUrl, businessMap);
	}

	public static String getLeverageDetailRequestParam(String raceID) {

		String baseUrl = GuessLiveConfig.G_serverUrl + LeverageGuessLiveConfig.S_leverageGuessDetailListUrl;

		HashMap<String, Object> businessMap = new HashMap<String, Object>();

		// subjectFlag is always sent, as an empty string, next to the race id.
		businessMap.put("subjectFlag", "");
		businessMap.put("raceId", raceID);

		return HttpParamTool.getResultUrl(baseUrl, businessMap);

	}

	public static String getLeverageRecordRequestParam(int pn,int ps, int orderType,int Interval) {

		String baseUrl = GuessLiveConfig.G_serverUrl + LeverageGuessLiveConfig.S_leverageGuessRecordListUrl;

		HashMap<String, Object> businessMap = new HashMap<String, Object>();

		// These three values go in as ints, not strings, and HttpParamTool does the conversion.
		businessMap.put("interval", Interval);
		businessMap.put("pn", pn);
		businessMap.put("ps", ps);

		// orderType is mapped to a different isRight value: IsCorrect (1) sends an empty string,
		// IsInvalid (3) sends 0, and IsWrong (2) sends 1. Any other orderType, such as 0, sends no
		// isRight key.
		if (orderType == LeverageGuessLiveConfig.IsCorrect) {
			businessMap.put("isRight", "");
		}else if (orderType == LeverageGuessLiveConfig.IsInvalid) {
			businessMap.put("isRight", LeverageGuessLiveConfig.WaitingLottery);
		}else if (orderType == LeverageGuessLiveConfig.IsWrong) {
			businessMap.put("isRight", LeverageGuessLiveConfig.IsCorrect);
		}

		return HttpParamTool.getResultUrl(baseUrl, businessMap);

	}

	public static String getLeverageRecordDetailListRequestParam(String subjectBetId) {

		// A null id becomes an empty string, so the map never holds a null value.
		subjectBetId = subjectBetId==null?"":subjectBetId;
		String baseUrl = GuessLiveConfig.G_serverUrl + LeverageGuessLiveConfig.S_leverageGuessRecordDetailUrl;

		HashMap<String, Object> businessMap = new HashMap<String, Object>();

		businessMap.put("subjectBetId", subjectBetId);

		return HttpParamTool.getResultUrl(baseUrl, businessMap);


	}
	
}
