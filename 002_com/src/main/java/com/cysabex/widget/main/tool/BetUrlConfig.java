/*
 * Holds the server path fragments and request field names used to build bet, group-purchase and
 * gift requests. Each path ends in "?" so query parameters can be appended straight after it.
 */
package com.cysabex.widget.main.tool;

public class BetUrlConfig {
    //投注url-竟足竟彩url
    public static final String G_jjcBetUrl = "/bet/bd.do?";
    //投注url-竞足元宝
    public static final String G_jjyhUrl = "/bet/betUpload.do?";
    //合买url
    public static final String G_hmJjcUrl = "/group/jcGroupPlan.do?";
    /**
     * Group-purchase path for number lotteries, alongside the sports path above.
     */
    public static final String G_hmSzcUrl = "/group/szcGroupPlan.do?";
    //幸运赛车-大奖
    public static final String G_xyscPrizeList = "/support/xyscReward.do?";
    /**
     * Bet path used for number, high-frequency and football-pool bets.
     */
    public static final String G_szgpc_sfc_BetUrl = "/bet/betPlan.do?";
    //投注url-直接使用礼品劵平账
    public static final String G_urlGiftUrl = "/transfer/wapDeductGift.do?";
    //xml参数
    public static final String G_param_upload = "upload";
    /**
     * The names from here to the end of the class are request field keys, not values.
     */
    public static final String G_param_gameId = "gameId";
    public static final String G_param_issueNo = "issueNo";
    public static final String G_param_playType = "playType";
    public static final String G_param_passType = "passType";
    public static final String G_param_multiple = "multiple";
    public static final String G_param_multiples = "multiples";
    public static final String G_param_issueCount = "issueCount";
    public static final String G_param_amount = "amount";
    public static final String G_param_content = "content";
    public static final String G_param_stopPrizeLevel = "stopPrizeLevel";
    public static final String G_param_giftId = "giftId";//礼品卷
    public static final String G_param_extendInfo = "extendInfo";
    public static final String G_param_spfHt = "spfHt";
    public static final String G_param_agentId = "agentId";//渠道号
}
