/*
 * Holds shared string constants for the betting flow: relative request paths that end in "?",
 * followed by the query parameter names sent with them.
 */
package com.velteren.bet.util;

/*彩种Url参数*/
public class BetUrlConfig {
    
    /**
     * Every path already ends in "?", so callers append name=value pairs straight after it with no
     * separator of their own.
     */
    public static final String G_shopping_suc="/support/betSucAd.do?";/*购彩成功后的推荐页面 */
    public static final String G_xyscPrizeList="/support/xyscReward.do?";
    public static final String G_szgpc_sfc_BetUrl="/bet/betPlan.do?";
    public static final String G_jjcBetUrl="/bet/bd.do?";
    public static final String G_hmJjcUrl="/group/jcGroupPlan.do?";
    public static final String G_hmSzcUrl="/group/szcGroupPlan.do?";
    public static final String G_jjyhUrl="/bet/betUpload.do?";
    public static final String G_urlGiftUrl="/transfer/wapDeductGift.do?";/*产生赠送红包方案地址*/
    /*彩种Url参数*/
    public static final String G_param_gameId="gameId";
    public static final String G_param_passType="passType";
    public static final String G_param_playType="playType";
    public static final String G_param_multiple="multiple";
    public static final String G_param_issueNo="issueNo";
    public static final String G_param_multiples="multiples";
    public static final String G_param_content="content";
    public static final String G_param_agentId="agentId";
    public static final String G_param_giftId="giftId";
    public static final String G_param_amount="amount";
    public static final String G_param_upload="upload";/*上传流水号*/
    public static final String G_param_spfHt="spfHt";/*胜平负混投*/
    public static final String G_param_issueCount="issueCount";/*期数，追号时*/
    public static final String G_param_extendInfo="extendInfo";/*扩展信息，用于需要传递特别信息的时侯*/
    public static final String G_param_stopPrizeLevel="stopPrizeLevel";/*追号撤单*/
}
