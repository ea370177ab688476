/*
 * Builds request URLs for the trade screens. Each static method joins GuessLiveConfig.G_serverUrl
 * with one endpoint path from JiaoyisuoLiveConfig and fills a HashMap of query keys from its
 * arguments. It then returns whatever HttpParamTool.getResultUrl produces from that URL and map.
 * The methods share no state and can be called in any order.
 */
package com.cysabex.widget.jiaoyisuo.utils;

import com.cysabex.widget.guesslive.utils.GuessLiveConfig;
import com.cysabex.widget.jiaoyisuo.fragment.BaseJiaoyiJiluFragment;
import com.velteren.common.util.http.HttpParamTool;

import java.util.HashMap;

public class JiaoyisuoInterfaceUtil {
	/**
	 * Trade-record query: maxId and Interval are always sent with their values, while the pn and
	 * ps keys carry empty strings.
	 */
	public static String getJiluRequestParam(int maxId,int ps, int orderType, int Interval){
		String serverUrl = GuessLiveConfig.G_serverUrl + JiaoyisuoLiveConfig.S_jiaoyisuoLiveJiluUrl;
		HashMap<String, Object> businessMap = new HashMap<String, Object>();
		businessMap.put("pn", "");
		businessMap.put("ps", "");
		businessMap.put("Interval", Interval);
		businessMap.put("maxId", maxId);
		// The orderType key is added only for a specific order type, so choosing
		// BaseJiaoyiJiluFragment.ALL sends no order filter at all.
		if(orderType != BaseJiaoyiJiluFragment.ALL){
			businessMap.put("orderType", orderType);
		}
		serverUrl = HttpParamTool.getResultUrl(serverUrl, businessMap);
		return serverUrl;
	}

	/**
	 * The pending-order query here and the position query below each send one key, spelled
	 * lower-case maxid, unlike the camel-case maxId of the record query.
	 */
	public static String getGuaDanRequestParam(int MAX_ID){
		String serverUrl = GuessLiveConfig.G_serverUrl + JiaoyisuoLiveConfig.S_jiaoyisuoLiveGuaDanUrl;
		HashMap<String, Object> businessMap = new HashMap<String, Object>();
		businessMap.put("maxid", MAX_ID);
		serverUrl = HttpParamTool.getResultUrl(serverUrl, businessMap);
		return serverUrl;
	}

	public static String getChiCangRequestParam(int MAX_ID){
		String serverUrl = GuessLiveConfig.G_serverUrl + JiaoyisuoLiveConfig.S_jiaoyisuoLiveChiCangUrl;
		HashMap<String, Object> businessMap = new HashMap<String, Object>();
		businessMap.put("maxid", MAX_ID);
		serverUrl = HttpParamTool.getResultUrl(serverUrl, businessMap);
		return serverUrl;
	}

    public static String getLiveDetailRequestParam(String raceId,String subjectId){
        String serverUrl = GuessLiveConfig.G_serverUrl + JiaoyisuoLiveConfig.S_jiaoyisuoLiveDetailUrl;
        HashMap<String,Object> businessMap = new HashMap<String,Object>();
        businessMap.put("raceId",raceId);
        businessMap.put("subjectId",subjectId);
        serverUrl = HttpParamTool.getResultUrl(serverUrl,businessMap);
        return serverUrl;
    }

    /**
     * The first argument goes out under the optId key, and the avgPriceId key itself is always
     * sent as an empty string.
     */
    public static String getLiveTradeOptInfoRequestParam(String avgPriceId,String raceId){//期权ID和竞猜ID
        String serverUrl = GuessLiveConfig.G_serverUrl + JiaoyisuoLiveConfig.S_jiaoyisuoLiveTradeOptInfoUrl;
        HashMap<String,Object> businessMap = new HashMap<String,Object>();
        businessMap.put("optId", avgPriceId);
        businessMap.put("raceId", raceId);
        businessMap.put("avgPriceId","");
        serverUrl = HttpParamTool.getResultUrl(serverUrl,businessMap);
        return serverUrl;
    }

    /**
     * Sends the same optId and raceId pair as the option-info call, but without the empty
     * avgPriceId key.
     */
    public static String getLiveChangeTradeRequestParam(String avgPriceId,String raceId){//期权ID和竞猜ID
        String serverUrl = GuessLiveConfig.G_serverUrl + JiaoyisuoLiveConfig.S_jiaoyisuoLiveChangeTradeUrl;
        HashMap<String,Object> businessMap = new HashMap<String,Object>();
        businessMap.put("optId", avgPriceId);
        businessMap.put("raceId", raceId);
        serverUrl = HttpParamTool.getResultUrl(serverUrl,businessMap);
        return serverUrl;
    }

    public static String getLiveAvgPriceRequestParam(int id){//avgPriceId
        String serverUrl = GuessLiveConfig.G_serverUrl + JiaoyisuoLiveConfig.S_jiaoyisuoLiveAvgPriceUrl;
        HashMap<String,Object> businessMap = new HashMap<String,Object>();
        businessMap.put("avgPriceId",id);
        serverUrl = HttpParamTool.getResultUrl(serverUrl,businessMap);
        return serverUrl;
    }

    /**
     * Order submission: all six arguments become keys, with id sent as optId, and quotePrice is
     * put in the map as a String rather than a number.
     */
    public static String getLiveBuyOrSellRequestParam(String quotePrice,int orderType,int quoteMode,int orderMode,int totalAmount,int id){
		String serverUrl = GuessLiveConfig.G_serverUrl + JiaoyisuoLiveConfig.S_jiaoyisuoLiveSaveOrderUrl;
		HashMap<String, Object> businessMap = new HashMap<String, Object>();
		businessMap.put("optId", id);
		businessMap.put("orderType", orderType);//买OR卖
		businessMap.put("totalAmount", totalAmount);//买卖数量
		businessMap.put("quotePrice", quotePrice);//买或卖报价
        businessMap.put("quoteMode", quoteMode);//报价模式
        businessMap.put("orderMode", orderMode);//委托模式
		serverUrl = HttpParamTool.getResultUrl(serverUrl, businessMap);
		return serverUrl;
	}

    /**
     * The order to cancel is identified only by the cancelId key.
     */
    public static String getCancelOrderRequestParam(int id){
        String serverUrl = GuessLiveConfig.G_serverUrl + JiaoyisuoLiveConfig.S_jiaoyisuoLiveCancelOrderUrl;
		HashMap<String, Object> businessMap = new HashMap<String, Object>();
		businessMap.put("cancelId", id);
		serverUrl = HttpParamTool.getResultUrl(serverUrl, businessMap);
		return serverUrl;
	}
}
