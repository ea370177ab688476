/*
 * Server endpoint paths for scores, match data, odds, the quiz game, team focus and opinions, plus
 * getServerUrl for the score server base. Nearly every entry is a path that begins with "/" and
 * ends in ".do"; one is a full address, and BASKETBALL_COUNTRY_LEAGUE_INDEX ends with "?". Several
 * names share one path: CUP_STANDINGS with CUP_GROUP_SCORE, BASKET_CUP_RANK with
 * BASKET_CUP_GROUP_SCORE, BASKET_PLAYER_MATCH_STAT with PLAYER_RECENT_STAT, and WHETHER_FOCUS with
 * WHETHER_FOCUSED. BASKET_LEAGUE_RANK is BASKET_LEAGUE_STANDINGS itself.
 */
package com.cysabex.widget.matchcenter.config;

import com.velteren.common.config.AcpConfig;

/**
 * Every constant is set from a literal or another constant, so each is a compile-time constant
 * that the Java compiler copies into calling classes; changing a path requires rebuilding those
 * callers.
 */
public class UrlConfig {
	/********************************************* 比分 ***********************************************************/

	/**获取服务器路径*/
	public static String getServerUrl() {
		// Reads AcpConfig.S_serverScoreURL on every call, so a later change there is seen at the
		// next call. GlobalConfig.G_serverURL differs: it copies its value once at class
		// initialization.
		return AcpConfig.S_serverScoreURL;
	}

	/**分别请求的比分url*/
	public static final String BASKET_SEPERATE_SCORE = "/matchcenter/getBkMatchScore.do";

 	/**
 	 * The chat room and anonymity checks sit under /matchcenter, like the score path above. If a
 	 * path is joined to a base by plain concatenation, the base must not end in "/", or the result
 	 * holds a double slash.
 	 */
 	public static final String CHAT_ROOM_CHECK = "/matchcenter/chatRoom.do";

	public static final String CHAT_ANONYMITY_CHECK = "/matchcenter/chatAnonymity.do";


	/********************************************** football ********************************************************/

	/**足球赛程*/
	public static final String LEAGUE_SCHEDULE = "/instantscore/zqscore/queryleaguescorerace.do";



	/**篮球赛程*/
	public static final String BASKET_LEAGUE_SCHEDULE = "/instantscore/bkscore/queryLeaugeMatchs.do";


	/**足球首页国家联赛*/
	public static final String COUNTRY_LEAGUE_INDEX = "/data/zqscore/queryCountry.do";

	/**足球杯赛赛程*/
	public static final String CUP_SCHEDULE = "/data/zqscore/queryCupScoreRace.do";

	/**足球杯赛排名*/
	public static final String CUP_STANDINGS = "/data/zqscore/queryCupGroupScore.do";

	/**足球联赛球队*/
	public static final String LEAGUE_TEAMS = "/data/zqscore/queryLeagueTeams.do";

	/**足球联赛球队盘路*/
	public static final String LEAGUE_TEAM_TAPE = "/data/zqscore/queryLeagueTeamTape.do";

	/**足球联赛赛季*/
	public static final String FOOT_QUERY_SEASON_ROUND = "/data/zqscore/queryLeagueSeasonById.do";

	/**足球球队情报*/
	public static final String TEAM_INTEL = "/data/zqscore/queryTeamDetail.do";

	/**足球球队赛程*/
	public static final String TEAM_SCHEDULE = "/data/zqscore/queryMatchsByIdAndTime.do";

	/**足球球队历史赛程*/
	public static final String TEAM_HISMATCH = "/data/zqscore/queryHistoryMathchsByTeamId.do";


/********************************************** football end ********************************************************/


/********************************************** BASKET BALL ********************************************************/
	/**交战记录*/
	public static final String BOTH_EXPLOIT_DETAIL = "/instantscore/zqscore/queryrecordlist.do";


	/**雷达*/
	public static final String RADAR = "http://ls.betradar.com/ls/livescore/?/cydatix/zh/page/sportcenter16_single#matchid_";


	/**篮球首页国家联赛*/
	public static final String BASKETBALL_COUNTRY_LEAGUE_INDEX = "/instantscore/bkscore/queryCountry.do?";

	/**篮球杯赛--赛程*/
	public static final String BASKET_CUP_SCHEDULE = "/instantscore/bkscore/queryCupMatchs.do";
	/**篮球杯赛--排位*/
	public static final String BASKET_CUP_RANK = "/instantscore/bkscore/queryBKCupRank.do";
	/**足球联赛排名*/
	public static final String LEAGUE_STANDINGS = "/data/zqscore/queryLeagueScore.do";
	/**篮球联赛*/
	public static final String BASKET_LEAGUE_STANDINGS = "/instantscore/bkscore/querybkleaguerank.do";
	/**杯赛--分组*/
	public static final String CUP_GROUP_SCORE = "/data/zqscore/queryCupGroupScore.do";
	/**获取文字直播*/
	public static final String LIVE_TEXT = "/matchcenter/liveText.do";

	/**篮球文字直播*/
	public static final String BASKET_LIVE_TEXT = "/instantscore/bkscore/getMatchLiveInfo.do";

/********************************************** BASKET BALL END ********************************************************/


	/*******************************************其他***********************************************************/


	/**赔率数据 */
	public static final String ODDS_DETAIL = "/instantscore/zqscore/querymatchodds.do";

	/**欧赔详情 */
	public static final String ODDS_EUROPE_DETAIL ="/instantscore/zqscore/getEuropOdds.do";

	/**欧赔公司赔率变化*/
	public static final String EUROPE_ODDS_CHANGE_DETAIL = "/instantscore/zqscore/getEuropOddsDetail.do";

	/**篮球赔率数据*/
	public static final String BASKET_MATCH_ODDS = "/instantscore/bkscore/querybkmatchoddsinfo.do";

	/**篮球单独欧赔详情*/
	public static final String BASKET_MATCH_ODDS_EUROPE = "/instantscore/bkscore/queryEuropOdds.do";

	/**篮球单独欧赔变化公司详情*/
	public static final String BASKET_ODDS_EU_DETAIL = "/instantscore/bkscore/queryEuropDetail.do";

	/**篮球单独比分详情*/
	public static final String BASKET_ODDS_SCORE_DETAIL = "/instantscore/bkscore/queryScoreDatail.do";

	/**篮球单独趋势平均详情*/
	public static final String BASKET_TREND_AVG_EUROPE_ODDS = "/instantscore/bkscore/getAvgEuropOdds.do";


	/**亚赔公司赔率 */
	public static final String ODDS_CHANGE_DETAIL ="/instantscore/zqscore/getAsiaDetail.do";



	/**
	 * 必发指数 联动 详情 面板
	 */
	public static final String BETFAIR_DETAIL = "/instantscore/zqscore/getBFMatch.do";

	/**征足猜请求*/
	public static final String GUESS_SUBJECT_LIST = "/quiz/query/raceDetails.do";

	/**征足猜注册*/
	public static final String GUESS_USER_CHECK = "/quiz/core/signCheck.do"; //检查用户是否在注册过了

	/**
	 * GUESS_USER_CHECK_IN (quizLogin) and GUESS_USER_CHECK (signCheck) are different paths, so
	 * swapping them calls the other endpoint.
	 */
	public static final String GUESS_USER_CHECK_IN = "/quiz/core/quizLogin.do"; //  准备注册/登陆征足猜

	/**
	 * Path segments are sent exactly as spelled, so "moneyRcord" must be kept as written to reach
	 * the same endpoint.
	 */
	public static final String GUESS_USER_BEANS_CHECK = "/quiz/core/moneyRcord.do";//征足猜游戏币的查询

	/**
	 * Only the subject list sits under /quiz/query; the check, login, balance and bet paths all
	 * sit under /quiz/core.
	 */
	public static final String GUESS_SUBJECT_BET = "/quiz/core/quizbet.do";//投注
	/**
	 * 趋势 平均 欧赔
	 */
	public static final String TREND_AVG_EUROPE_ODDS = "/instantscore/zqscore/getAvgEuropOdds.do";

	/**************************************************赛季************************************************************************/
   public static final String MATCH_CENTER_LEAGUE_LIST = "/matchcenter/matchCenterLeague.do";

	/**获取比赛信息 -------- 足球详情数据介绍*/
	public static final String MATCH_INFO = "/matchcenter/getMatchById.do";

	/**篮球详情数据介绍*/
	public static final String BASKET_MATCH_INFO = "/matchcenter/getBKMatchById.do";

	/**获取主客队阵容*/
	public static final String MATCH_LINEUP = "/matchcenter/liveTeams.do";

	/**篮球主客队阵容*/
	public static final String BASKET_MATCH_LINEUP = "/instantscore/bkscore/querybkplayers.do";

	/**获取数据统计*/
	public static final String MATCH_STATISTICS = "/matchcenter/liveStat.do";

	/**获取支持人数*/
	public static final String MATCH_SUPPORT_COUNT = "/matchcenter/getMatchSupport.do";

	/**比赛分析*/
	public static final String BASKET_MATCH_ANALYSIS = "/instantscore/bkscore/querybkanalysis.do";

	/**联赛数据*/
	public static final String BASKET_MATCH_LEAGUE_DATA = "/instantscore/bkscore/queryLeagueStat.do";

	/**篮球球队统计*/
	public static final String BASKET_TEAM_STAT = "/instantscore/bkscore/getBKTeamStat.do";

	/**篮球球员统计*/
	public static final String BASKET_PLAYER_STAT = "/instantscore/bkscore/getBKPlayerStat.do";


	/**雷达下载地址*/
	public static final String GET_RADAR_LIVE_URL = "/matchcenter/liveUrl.do";

	/** 篮球球队赛程*/
	public static final String BASKET_TEAM_SCHEDULE = "/instantscore/bkscore/queryMatchsByIdAndTime.do";

	/** 篮球球队情报*/
	public static final String BASKET_TEAM_INTEL = "/instantscore/bkscore/queryTeamDetail.do";

	/** 篮球球员联赛数据*/
	public static final String BASKET_PLAYER_MATCH_STAT = "/instantscore/bkscore/queryPlayerMatchStat.do";

	/** 球员近期数据*/
	public static final String PLAYER_RECENT_STAT = "/instantscore/bkscore/queryPlayerMatchStat.do";


	/**篮球杯赛 分组*/
	public static final String BASKET_CUP_GROUP_SCORE = "/instantscore/bkscore/queryBKCupRank.do";

	/**篮球赛季排名 */
	public static final String BASKET_LEAGUE_RANK = BASKET_LEAGUE_STANDINGS;


	/**联赛阵容*/
	public static final String TEAM_PLAYER_STAT = "/instantscore/bkscore/queryTeamPlayerStat.do";
	/** 球队历史赛程--第一次请求*/
	public static final String BASKET_TEAM_HISMATCH = "/instantscore/bkscore/queryHistoryMathchsByTeamId.do";

	/**
	 * Same method name as LEAGUE_TEAMS, but under /instantscore/bkscore instead of /data/zqscore,
	 * so the prefix alone selects which endpoint is hit.
	 */
	public static final String BASKET_LEAGUE_TEAMS = "/instantscore/bkscore/queryLeagueTeams.do";

	/**
	 * Mirrors FOOT_QUERY_SEASON_ROUND the same way: the same queryLeagueSeasonById.do under a
	 * different prefix.
	 */
	public static final String BASKET_QUERY_SEASON_ROUND = "/instantscore/bkscore/queryLeagueSeasonById.do";

	/**
	 * queryPlayerStat.do differs by one word from the queryPlayerMatchStat.do used by
	 * BASKET_PLAYER_MATCH_STAT; they are separate endpoints.
	 */
	public static final String BASKET_PLAYER_BASIC_INFO_RADAR = "/instantscore/bkscore/queryPlayerStat.do";

	/**
	 * 球队最佳球员统计
	 */
	public static final String BASKET_TEAM_STATISTICS_BEST_PLAYER = "/instantscore/bkscore/queryTeamBestStat.do";

	/**
	 * Basketball has three separate team statistics paths: getBKTeamStat.do, queryTeamBestStat.do
	 * and this queryTeamStat.do.
	 */
	public static final String BASKET_TEAM_STATISTICS_RADAR = "/instantscore/bkscore/queryTeamStat.do";

	/**篮球MVP*/
	public static final String BASKET_MATCH_MVP = "/instantscore/bkscore/bKBestPlayerStat.do";

	/**************************************************赛季 end************************************************************************/

	/********************************************** ---------------关注模块---------------------- ******************/

	/**获取全部分组*/
	public static final String ALL_TEAM_GROUP = "/matchcenter/focusTitle.do";

	/**获取分组内球队*/
	public static final String TEAMS_IN_GROUP = "/matchcenter/getFocusTitleDetail.do";

	/**关注球队*/
	public static final String ATTENT_TEAM = "/matchcenter/focusTeam.do";

	/**关注比赛*/
	public static final String ATTENT_MATCH_LIST = "/matchcenter/focusMatchList.do";

	/**支持主队*/
	public static final String SUPPORT_TEAM = "/matchcenter/supportMatch.do";

	/**服务器全部库现有足球比赛列表*/
	public static final String ALL_FOOT_MATCH_LIST = "/matchcenter/zcMatchCenter.do";

	/**
	 * Counterpart of ALL_FOOT_MATCH_LIST; both sit under /matchcenter rather than under the
	 * zqscore or bkscore prefixes.
	 */
	public static final String ALL_BASKET_MATCH_LIST = "/matchcenter/bkMatchCenter.do";


	/** -----------------------------------------观点-------------------------------------------- */
    /**按照用户关注获取观点 列表*/
	public static final String OPINION = "/sns/member/getViewPoint.do";
	/** 发表/回复 (度+分享)观点*/
	public static final String SEND_OPINION = "/sns/member/saveViewPoint.do";
	/** 删除观点  参数:id 单个删除*/
	public static final String DELETE_OPINION = "/sns/core/cutPosts.do";

	/**
	 * The opinion and focus paths split by prefix. The list, save, focus and whether-focus paths
	 * use /sns/member, while delete, this operation, praise and relay use /sns/core.
	 */
	public static final String OPREATE_OPINION = "/sns/core/themeOperation.do";
    /**观点点赞*/
	public static final String PRAISE_OPINION = "/sns/core/laudMsg.do";
    /**转发观点*/
	public static final String RELAY_OPINION = "/sns/core/replyToView.do";

	/**关注生成关系*/
	public static final String TO_ATTENT = "/sns/member/memberFocus.do";
	
	/**查询是否关注*/
	public static final String WHETHER_FOCUS = "/sns/member/whetherFocus.do";
	/**查询是否关注会员*/
	public static final String WHETHER_FOCUSED = "/sns/member/whetherFocus.do";

	/********************************************** ---------------关注模块 END---------------------- ******************/
	/**
	 * 获取会员动态消息接口
	 */
	public static final String GET_MEMBER_STATUS = "/sns/msg/querySnsMemberStatus.do";

}
