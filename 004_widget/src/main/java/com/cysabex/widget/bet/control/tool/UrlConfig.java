package com.cysabex.widget.bet.control.tool;

import com.velteren.common.config.AcpConfig;

/**
 * The paths here are relative. BaseServer puts getServerUrl() in front for sendReq and
 * sendReqPost, and getAnotherServerUrl() for sendAnotherReq.
 */
public class UrlConfig {
	
	//////////////////////////////////彩票通用////////////////////////////
	/**
	* 获取滚动试机号，如：双色球开奖   /info/jcOpenMatchResult.do
	*/
	public static final String LC_SSHC_DATA = "/info/jcOpenMatchResult.do";
	
	/**
	 * 获取期次信息   /support/gameissue.do
	 */
	public static final String LOTTERY_TERM_DATA = "/support/gameissue.do";

	
	//////////////////////////////////////////////竞彩足球相关////////////////////////////////////////////////////////////
	/**
	 * 获取胜负彩，场次，进球彩等其他玩法参数信息    /support/gameLocation.do
	 */
	public static final String ZC_OTHER_DG_DATA = "/support/gameLocation.do";

	/**
	 * 服务器需求时间信息  /support/serviceDemand.do
	 * @param operationType  1-9   1：足彩类	 2：盘口	 3：期次	 4:开奖	 5:赔率	 6:进度	 7:点赞	 8:比分	 9：热点号码   
	 */
	public static final String G_JC_TIME_INTERVAL_TIPS = "/support/serviceDemand.do";
	
	/**
	 * 北单场次列表  /v2/support/dcmatchlist.do   filters=59383,59353,59329,59328
	 */
	public static final String DUIZHEN_DATA_BD = "/v2/support/dcmatchlist.do";

	/**
	 * 获取"数字彩"的场次 /v2/support/lcmatchlist.do  filters=11,31,32   
	 * 注：所有数字彩，如排列三、排列五等。
	 */
	public static final String DUIZHEN_DATA_LC = "/v2/support/lcmatchlist.do";

	
	/**
	 * 获取世界杯场次  /v2/support/matchlist.do  filters=55017,55018
	 * @param  issueNo 若不传 该参数，默认取第一期
	 */
	public static final String DUIZHEN_DATA_SFC = "/v2/support/matchlist.do";

	
	/**
	 * 获取北单比分、半全场场次  /v2/support/dcsfmatchlist.do   filters=59383,59353,59329,59328
	 * @param  37：北单比分  38：北单半全场
	 */
	public static final String DUIZHEN_DATA_DCSF = "/v2/support/dcsfmatchlist.do";

	
	/**
	 * 获取足彩场次  /v2/support/zcmatchlist.do  filters=2222,3333
	 *  @param  gameId
	 *  @param  playType 
	 */
	public static final String DUIZHEN_DATA_ZC = "/v2/support/zcmatchlist.do";

	
	////////////////////////////////////////////////////后台流程//////////////
	public final static String		HM_GROUP_FOLLOW_INFO 		= "/v2/member/q/follow.do";//返回跟单信息
	public final static String		HM_GROUP_FOLLOW 			= "/v2/group/follow.do";//跟单
	public final static String		HM_GROUP_LIST 				= "/v2/group/grouplist.do";//管理精英列表
	public final static String		HM_GROUP_DETAIL 			= "/v2/group/groupdetail.do";//管理精英详情
	public final static String		HM_GROUP_FOLLOWER 			= "/v2/group/followerlist.do";//跟单人列表
	/**
	 * 获取后台URL
	 * @return
	 */
	public static String getServerUrl() {
		// The field is read on every call, so a change to it applies from the next request built.
		return AcpConfig.S_serverScoreURL;
	}
	
	
	/**
	 * 获取Another后台URL
	 * @return
	 */
	public static String getAnotherServerUrl() {
		return AcpConfig.S_serverURL;
	}
}
