/*
 * Holds the endpoint paths for the trade requests, each appended to GuessLiveConfig.G_serverUrl by
 * JiaoyisuoInterfaceUtil. The fields are public, static and non-final, so any code can repoint an
 * endpoint at runtime.
 */
package com.cysabex.widget.jiaoyisuo.utils;

public class JiaoyisuoLiveConfig {

	public static String S_jiaoyisuoLiveJiluUrl = "/quiz/trade/queryDealData.do";
	public static String S_jiaoyisuoLiveGuaDanUrl = "/quiz/trade/queryUserTradeData.do";
	public static String S_jiaoyisuoLiveChiCangUrl = "/quiz/trade/queryUserData.do";

    public static String S_jiaoyisuoLiveDetailUrl = "/quiz/trade/tradeIndex.do";
    public static String S_jiaoyisuoLiveChangeTradeUrl = "/quiz/trade/changeTradeOpt.do";
    public static String S_jiaoyisuoLiveTradeOptInfoUrl = "/quiz/trade/tradeOptInfo.do";
    public static String S_jiaoyisuoLiveAvgPriceUrl = "/quiz/trade/avgPrice.do";
    public static String S_jiaoyisuoLiveCancelOrderUrl = "/quiz/trade/cancelOrder.do";
    public static String S_jiaoyisuoLiveSaveOrderUrl = "/quiz/trade/saveOrder.do";

}
