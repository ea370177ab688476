/*
 * Builds the request URLs that the score widget sends to the score server. Each URL is
 * ScoreLiveConfig.S_score_url, then a path constant ending in "?", then query parameters appended
 * in a fixed order. The path and parameter-name strings sit at the top as public statics. The
 * static builders below join them with caller values in a StringBuffer and, except the two news
 * builders, pass the result through HttpParamTool.getResultUrl with a second argument of 0.
 * Football and basketball builders mostly differ only in their path, and the array-based builders
 * pick the sport by index. The two refresh URLs declared just above are built once at class
 * initialization, whereas the methods read S_score_url again on every call.
 */
package com.cysabex.widget.scorelive.utils;

import com.velteren.common.util.http.HttpParamTool;

/**
 * URL
 */
public class InterfaceUtil {
	
	//竞彩数据刷新
	/** 篮球实时数据 */
	public final static String G_data_refresh_sina_basketball = "/score/queryBkMatchLiveInfo.do?";
	//足球数据刷新
	public final static String G_data_refresh_football = HttpParamTool.getResultUrl(ScoreLiveConfig.S_score_url + "/score/footballDataFlush.do?", 0);
	//篮球数据刷新
	public final static String G_data_refresh_basketball = HttpParamTool.getResultUrl(ScoreLiveConfig.S_score_url + "/score/bkMatchDataFlush.do?", 0);
	
	/**
	 * Sent as versionType by getMatchURL, getBKMatchURL, the by-day and filter builders of both
	 * sports, and the focus add and cancel builders, so changing it changes all of those requests
	 * at once.
	 */
	public final static String G_FOCUS_VERSION_TYPE = "2";
	//竞彩teamId
	public final static String[] G_teamIdUrl = {
			"/score/queryFootballTeamId.do?matchBetId=", //足球teamId
			"/score/queryBasketballTeamId.do?matchBetId=", //篮球teamId
	};
	//竞彩future
	public final static String[] G_futureMatch = {
			"/score/footballFutureMatch.do?", 
			"/score/basketballFutureMatch.do?", //篮球
	};
	//焦点队查询
	public final static String[] G_focusQuery = {
		"/score/queryuserfocuszcmatch.do?",
		"/score/queryuserfocuslcmatch.do?"//篮球
	};
	
	//About search focus Ptrotocol
	public static String S_addFocusString = "/info/addUserFocusMatch.do?";
	/**
	 * Used by getCancelFoucsURL. Like the other non-final paths, it is read at call time, so
	 * assigning a new value changes every URL built afterwards.
	 */
	public static String S_cancelFocusString = "/info/userCancelFocusMatch.do?";
	/**
	 * Path shared by both getMatchOddsListURL overloads.
	 */
	public static String S_oddsMatchListString = "/info/queryMatchListOdds.do?";
	/**
	 * Path shared by both getBKMatchOddsListURL overloads.
	 */
	public static String S_oddsBKMatchListString = "/score/queryBKMatchListOdds.do?";
	/**
	 * Used by the getMatchOddsInfoURL overloads that take paging or a league, not by the one that
	 * takes queryType and matchBetId.
	 */
	public static String S_oddsMatchBFString = "/info/queryMatchBF.do?";	
	/**
	 * Used by getMatchOddsInfoURL(int, String).
	 */
	public static String S_oddsInfoString = "/info/queryMatchOddsInfo.do?";
	/**
	 * Basketball path used by getBKMatchOddsInfoURL.
	 */
	public static String S_oddsInfoBKString = "/score/queryBKMatchOddsInfo.do?";
	
	/** "/info/queryHotLeague.do?"数据TAB热门地址*/
	public static String S_dataHotFileString = "/info/queryHotLeague.do?";
	/** "/info/queryInternationalRaceArea.do?"数据TAB国际赛事地址*/
	public static String S_dataInterFileString = "/info/queryInternationalRaceArea.do?";
	/** "/info/queryInternationCountrys.do?"数据TAB国家地址*/
	public static String S_dataCountryFileString = "/info/queryInternationCountrys.do?";
	/** "/info/queryCountryAreaLeagues.do?"数据TAB国家*/
	public static String S_dataCountryLeaguesString = "/info/queryCountryAreaLeagues.do?";
	/** "/info/queryFilterLeague.do?"数据TAB搜索地址*/
	public static String S_dataSearchFileString = "/info/queryFilterLeague.do?";
	/** "/info/queryLeagueScoreRace.do?"数据TAB赛事地址*/
	public static String S_leagueDetailFileString = "/info/queryLeagueScoreRace.do?";
	/** "/info/queryLeagueScore.do?"数据TAB联赛积分地址*/
	public static String S_leagueScoreFileString = "/info/queryLeagueScore.do?";
	/** "/info/queryShooterRankList.do?"数据TAB射手榜地址*/
	public static String S_leagueShooterFileString = "/info/queryShooterRankList.do?";
	/** "/info/queryCupGroupScore.do?"数据TAB杯赛小组积分地址*/
	public static String S_cupScoreFileString = "/info/queryCupGroupScore.do?";
	/** "/info/queryCupScoreRace.do?"数据TAB杯赛赛程地址*/
	public static String S_cupCourseFileString = "/info/queryCupScoreRace.do?";
	/** "/info/queryMatchEvent.do?"数据TAB比赛事件地址*/
	public static String S_matchEventFileString = "/info/queryMatchEvent.do?";			
	/** "/score/queryMatchLiveInfo.do?"数据TAB篮球比赛事件地址*/
	public static String BKmatchEventFileString = "/score/queryMatchLiveInfo.do?";	
	/** "/info/queryTeamPlayer.do?"数据TAB比赛阵容地址*/
	public static String matchPlayerFileString = "/info/queryTeamPlayer.do?";
	/** "/score/queryBKPlayerList.do?"数据TAB篮球比赛阵容地址*/
	public static String BKmatchPlayerFileString = "/score/queryBKPlayerList.do?";
	/** "/info/querySportRecordList.do?"数据TAB比赛统计地址*/
	public static String matchAnalysisFileString = "/info/querySportRecordList.do?";
	/** "/score/queryBKAnalysis.do?"数据TAB篮球比赛统计地址*/
	public static String BKmatchAnalysisFileString = "/score/queryBKAnalysis.do?";
	/*添加赔率列表地址前缀"/info/queryMatchOddsInfo.do?"*/
	public static String matchOddsFileString = "/info/queryMatchOddsInfo.do?";	
	/** "/info/queryTeamScore.do?"数据TAB得分地址*/
	public static String matchScoreFileString = "/info/queryTeamScore.do?";
	/** "/info/queryMatchList.do?"首页的赛事地址*/
	public static String matchListFileString = "/info/queryMatchList.do?";
	
	/** "/score/livezcmatchList.do?"首页的足球赛事地址 新的 */
	public static String matchListFileString_new = "/score/livezcmatchList.do?";
	/** "/score/livelcmatchList.do?"首页的篮球赛事地址 新的 */
	public static String BKmatchListFileString_new = "/score/livelcmatchList.do?";
	/** "/score/queryBKMatchList.do?"首页的篮球赛事地址*/
	public static String BKmatchListFileString = "/score/queryBKMatchList.do?";
	
	/** "/score/queryHotAppList.do?"热门应用*/
	public static String hotAppListFileString = "/score/queryHotAppList.do?";
	
	/** "/score/queryLeagueTeams.do?"球队赛事详情*/
	public static String teamListFileString = "/score/queryLeagueTeams.do?";
	/** "/score/queryTeamRecent.do?"球队赛程赛果*/
	public static String teamResultFileString = "/score/queryTeamRecent.do?";
	
	/**
	 * Used by getLeagueURL, which adds no parameters.
	 */
	public static String bf_leagueNameList = "/info/queryLeagueNameList.do?";//联赛
	/**
	 * getSearchURL follows this path with bf_searchfiltersString, which has no leading "&" because
	 * it is the first parameter after the "?".
	 */
	public static String bf_searchString	= "/info/homePageMatchSearch.do?";//主页搜索
	
	/** "/info/newslist.do?"新闻列表*/
	public static String newsListFileStr = "/info/newslist.do?";
	
	/*连接符欧赔ID*/
	public static String europOddCompanyString		= "&europOddCompany=";
	/*连接符大小球ID*/
	public static String daxiaoqiuCompanyString		= "&daxiaoqiuCompany=";
	/*连接符亚盘ID*/
	public static String asiaOddCompanyString		= "&asiaOddCompany=";
	/*连接符默认ID*/
	public static String defaultCompanyString		= "&defaultCompany=";
	/*连接符的ID*/
	public static String matchBetIdString			= "&matchBetId=";
	/**
	 * Same as matchBetIdString but without the leading "&", for builders where the bet id is the
	 * first parameter after a "?"-ended path. Those methods write InterfaceUtil.matchBetId because
	 * their own parameter named matchBetId shadows this field.
	 */
	public static String matchBetId					= "matchBetId=";
	/*连接符的比赛日期*/
	public static String bf_matchDateString			= "&matchDate=";
	/*连接符的比赛时间*/
	public static String matchTimeString			= "&matchTime=";
	/*搜索类型*/
	public static String bf_filterTypeString		= "&filterType=";
	/** "queryType="*/
	public static String queryTypeString	= "queryType=";
	/*连接符的条件日期*/
	public static String oddsDateString				= "&oddsDate=";
	/*搜索条件*/
	public static String bf_searchfiltersString		= "filters=";
	
	/**
	 * Appended by the football league odds list and by getMatchOddsInfoURL(String). The basketball
	 * league overload sends its leagues under "&filters=" instead.
	 */
	public static String leaguesString				= "&leagues=";
	/*搜索联赛*/
	public static String bf_filterString				= "&filters=";
	
	/**
	 * Sent unchanged as the type value by getNewsListUrl.
	 */
	public static String worldCupTypeId				= "1401";
	
	/**
	 * Sent unchanged as the type value by getNBANewsListUrl.
	 */
	public static String nbaTypeId					= "1407";
	
	
	
	
	//球赛列表地址 新的
	public static String getMatchURL_new(int matchType, String gameId,
		int pn, int ps) {
		
		// Football live list. Paging is appended only when matchType is 2, so for every other
		// matchType pn and ps are ignored. Example: matchType 2, gameId "g", pn 1, ps 20 gives
		// S_score_url + "/score/livezcmatchList.do?matchType=2&gameId=g&format=json&pn=1&ps=20"
		// before getResultUrl. A null gameId is appended by StringBuffer as the text "null".
		StringBuffer matchURL = new StringBuffer();
		matchURL.append(ScoreLiveConfig.S_score_url);
		matchURL.append(matchListFileString_new);		
		matchURL.append("matchType=");
		matchURL.append(matchType);
		matchURL.append("&gameId=");
		matchURL.append(gameId);
		matchURL.append("&format=");
		matchURL.append("json");
		
		if(matchType == 2)
		{
			matchURL.append("&pn=");
			matchURL.append(pn);
			matchURL.append("&ps=");
			matchURL.append(ps);
		}
			
		return HttpParamTool.getResultUrl(matchURL.toString(), 0);
	}
	
	//球赛列表地址
	public static String getMatchURL(int matchType, String gameId,
		int pn, int ps) {
		
		// Older football list endpoint: it is always paged, always tagged with versionType, and
		// carries no format parameter. Example: matchType 1, gameId "g", pn 2, ps 10 gives
		// ".../info/queryMatchList.do?matchType=1&gameId=g&pn=2&ps=10&versionType=" followed by
		// G_FOCUS_VERSION_TYPE.
		StringBuffer matchURL = new StringBuffer();
		matchURL.append(ScoreLiveConfig.S_score_url);
		matchURL.append(matchListFileString);		
		matchURL.append("matchType=");
		matchURL.append(matchType);
		matchURL.append("&gameId=");
		matchURL.append(gameId);
		matchURL.append("&pn=");
		matchURL.append(pn);
		matchURL.append("&ps=");
		matchURL.append(ps);
		matchURL.append("&versionType=");
		matchURL.append(G_FOCUS_VERSION_TYPE);
		return HttpParamTool.getResultUrl(matchURL.toString(), 0);
	}

	//单天比赛
	public static String getMatchOrderByDayURL(int matchType, String matchDate,
			int pn, int ps) {
		// Same endpoint as getMatchURL, but it selects one day through matchDate instead of
		// gameId. matchDate is appended verbatim, so the caller must already format it as the
		// server expects.
		StringBuffer onedayMatchURL = new StringBuffer();
		onedayMatchURL.append(ScoreLiveConfig.S_score_url);
		onedayMatchURL.append(matchListFileString);
		onedayMatchURL.append("matchType=");
		onedayMatchURL.append(matchType);
		onedayMatchURL.append(bf_matchDateString);
		onedayMatchURL.append(matchDate);
		onedayMatchURL.append("&versionType=");
		onedayMatchURL.append(G_FOCUS_VERSION_TYPE);
		onedayMatchURL.append("&pn=");
		onedayMatchURL.append(pn);
		onedayMatchURL.append("&ps=");
		onedayMatchURL.append(ps);
		return HttpParamTool.getResultUrl(onedayMatchURL.toString(), 0);		
	}
	/**
	 * Same list endpoint, narrowed by a filter string and a filter type. filters is appended raw,
	 * so an "&" or "=" inside it would split into extra query parameters; callers must pass it
	 * already in URL-safe form.
	 */
	public static String getMatchOrderByFilterURL(int matchType, int filterType, String filters, int pn, int ps){
		StringBuffer filterMatchURL = new StringBuffer();
		filterMatchURL.append(ScoreLiveConfig.S_score_url);
		filterMatchURL.append(matchListFileString);
		filterMatchURL.append("matchType=");
		filterMatchURL.append(matchType);
		filterMatchURL.append(bf_filterString);
		filterMatchURL.append(filters);
		filterMatchURL.append(bf_filterTypeString);
		filterMatchURL.append(filterType);
		filterMatchURL.append("&versionType=");
		filterMatchURL.append(G_FOCUS_VERSION_TYPE);
		filterMatchURL.append("&pn=");
		filterMatchURL.append(pn);
		filterMatchURL.append("&ps=");
		filterMatchURL.append(ps);
		return HttpParamTool.getResultUrl(filterMatchURL.toString(), 0);
	}
	
	
	//寻求焦点球赛
	public static String getFoucsURL(int bollType, String queryString, String gameId) {		
		// bollType indexes G_focusQuery: 0 selects the queryuserfocuszcmatch path and 1 the
		// queryuserfocuslcmatch path. Any other value throws ArrayIndexOutOfBoundsException before
		// anything is built. Example: bollType 1, queryString "q", gameId "g" gives
		// ".../score/queryuserfocuslcmatch.do?queryString=q&gameId=g&format=json".
		StringBuffer addFoucsURL = new StringBuffer();
		addFoucsURL.append(ScoreLiveConfig.S_score_url);
		addFoucsURL.append(G_focusQuery[bollType]);
		addFoucsURL.append("queryString=");
		addFoucsURL.append(queryString);
		addFoucsURL.append("&gameId=");
		addFoucsURL.append(gameId);
		addFoucsURL.append("&format=");
		addFoucsURL.append("json");
		return HttpParamTool.getResultUrl(addFoucsURL.toString(), 0);
	}
	
	//添加焦点球赛
	public static String getAddFoucsURL(String matchBetId, String matchTime, int dataType) {		
		// Appends matchBetId, matchTime, dataType and versionType in that order. The path ends in
		// "?" and matchBetIdString begins with "&", so the query text starts "?&matchBetId=".
		StringBuffer addFoucsURL = new StringBuffer();
		addFoucsURL.append(ScoreLiveConfig.S_score_url);
		addFoucsURL.append(S_addFocusString);
		addFoucsURL.append(matchBetIdString);
		addFoucsURL.append(matchBetId);
		addFoucsURL.append(matchTimeString);
		addFoucsURL.append(matchTime);
		addFoucsURL.append("&dataType="); 
		addFoucsURL.append(dataType);
		addFoucsURL.append("&versionType=");
		addFoucsURL.append(G_FOCUS_VERSION_TYPE);
		return HttpParamTool.getResultUrl(addFoucsURL.toString(), 0);
	}
	
	//删除关注球赛
	public static String getCancelFoucsURL(String matchBetId, int dataType) {
		// Mirrors getAddFoucsURL without matchTime, so a cancel carries only the bet id, dataType
		// and versionType.
		StringBuffer delFoucsURL = new StringBuffer();
		delFoucsURL.append(ScoreLiveConfig.S_score_url);
		delFoucsURL.append(S_cancelFocusString);
		delFoucsURL.append(matchBetIdString);
		delFoucsURL.append(matchBetId);
		delFoucsURL.append("&dataType="); 
		delFoucsURL.append(dataType);
		delFoucsURL.append("&versionType=");
		delFoucsURL.append(G_FOCUS_VERSION_TYPE);
		return HttpParamTool.getResultUrl(delFoucsURL.toString(), 0);
	}
	
	
	//比赛事件地址
	public static String getMatchEventURL(String matchBetId) {		
		// Shape shared by the one-argument match builders: path, then "matchBetId=", then the id.
		// Example: id "123" gives S_score_url + "/info/queryMatchEvent.do?matchBetId=123" before
		// getResultUrl.
		StringBuffer url = new StringBuffer();
		url.append(ScoreLiveConfig.S_score_url);
		url.append(S_matchEventFileString);
		url.append(InterfaceUtil.matchBetId);
		url.append(matchBetId);		
		return HttpParamTool.getResultUrl(url.toString(), 0);
	}
	
	//比赛阵容地址
	public static String getMatchPlayerURL(String matchBetId) {		
		StringBuffer url = new StringBuffer();
		url.append(ScoreLiveConfig.S_score_url);
		url.append(matchPlayerFileString);
		url.append(InterfaceUtil.matchBetId);
		url.append(matchBetId);
		return HttpParamTool.getResultUrl(url.toString(), 0);
	}
	
	//比赛统计地址
	public static String getMatchAnalysisURL(String matchBetId) {		
		// After the bet id, the URL always ends with "&leagueType=" and no value appended.
		StringBuffer url = new StringBuffer();
		url.append(ScoreLiveConfig.S_score_url);
		url.append(matchAnalysisFileString);
		url.append(InterfaceUtil.matchBetId);
		url.append(matchBetId);
		url.append("&leagueType=");
		return HttpParamTool.getResultUrl(url.toString(), 0);
	}
	//球赛比分列表地址
		public static String getMatchScoreURL(String matchBetId) {					
			// Same shape as getMatchEventURL, differing only in using matchScoreFileString.
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(matchScoreFileString);
			url.append(InterfaceUtil.matchBetId);
			url.append(matchBetId);		
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		
		//详细赔率信息
		public static String getMatchOddsInfoURL(int queryType, String matchBetId) {					
			// queryType comes first, without "&", and the bet id follows as "&matchBetId=".
			// Example: queryType 2, id "123" gives
			// "/info/queryMatchOddsInfo.do?queryType=2&matchBetId=123". The other
			// getMatchOddsInfoURL overloads share this name but hit S_oddsMatchBFString instead.
			StringBuffer matchURL = new StringBuffer();
			matchURL.append(ScoreLiveConfig.S_score_url);
			matchURL.append(S_oddsInfoString);		
			matchURL.append(queryTypeString);
			matchURL.append(queryType);
			matchURL.append(matchBetIdString);
			matchURL.append(matchBetId);
			return HttpParamTool.getResultUrl(matchURL.toString(), 0);
		}
		
		//赔率比赛列表
		public static String getMatchOddsListURL(int queryType, String oddsDate, String gameId, int pn, int ps) {					
			// Parameter order is queryType, oddsDate, gameId, pn, ps. oddsDate goes in verbatim,
			// like the other date values here.
			StringBuffer oddsListURL = new StringBuffer();
			oddsListURL.append(ScoreLiveConfig.S_score_url);
			oddsListURL.append(S_oddsMatchListString);
			oddsListURL.append(queryTypeString);
			oddsListURL.append(queryType);
			oddsListURL.append(oddsDateString);
			oddsListURL.append(oddsDate);
			oddsListURL.append("&gameId=");
			oddsListURL.append(gameId);
			oddsListURL.append("&pn=");
			oddsListURL.append(pn);
			oddsListURL.append("&ps=");
			oddsListURL.append(ps);
			return HttpParamTool.getResultUrl(oddsListURL.toString(), 0);
		}

		//赔率比赛列表，按联赛
		public static String getMatchOddsListURL(int queryType, String oddsDate, String gameId, String leagues, int pn, int ps) {					
			// Inserts "&leagues=" between gameId and paging. gameId and leagues are both Strings,
			// so calling with the two swapped still compiles and silently sends the league list as
			// gameId.
			StringBuffer oddsListURL = new StringBuffer();
			oddsListURL.append(ScoreLiveConfig.S_score_url);
			oddsListURL.append(S_oddsMatchListString);
			oddsListURL.append(queryTypeString);
			oddsListURL.append(queryType);
			oddsListURL.append(oddsDateString);
			oddsListURL.append(oddsDate);
			oddsListURL.append("&gameId=");
			oddsListURL.append(gameId);
			oddsListURL.append(leaguesString);
			oddsListURL.append(leagues);
			oddsListURL.append("&pn=");
			oddsListURL.append(pn);
			oddsListURL.append("&ps=");
			oddsListURL.append(ps);
			return HttpParamTool.getResultUrl(oddsListURL.toString(), 0);
		}
		
		
		//比分列表，分页
		public static String getMatchOddsInfoURL(int pn, int ps) {					
			// Paging-only variant. "pn=" has no leading "&" because it directly follows the "?" of
			// the path.
			StringBuffer oddsListURL = new StringBuffer();
			oddsListURL.append(ScoreLiveConfig.S_score_url);
			oddsListURL.append(S_oddsMatchBFString);			
			oddsListURL.append("pn=");
			oddsListURL.append(pn);
			oddsListURL.append("&ps=");
			oddsListURL.append(ps);
			return HttpParamTool.getResultUrl(oddsListURL.toString(), 0);
		}

		/**
		 * Ignores any caller paging and always requests page 1 with page size 99 for the given
		 * league.
		 */
		public static String getMatchOddsInfoURL(String league) {					
			StringBuffer oddsListURL = new StringBuffer();
			oddsListURL.append(ScoreLiveConfig.S_score_url);
			oddsListURL.append(S_oddsMatchBFString);	
			oddsListURL.append(leaguesString);
			oddsListURL.append(league);
			oddsListURL.append("&pn=");
			oddsListURL.append(1);
			oddsListURL.append("&ps=");
			oddsListURL.append(99);
			return HttpParamTool.getResultUrl(oddsListURL.toString(), 0);
		}
		
		
		//数据TAB热门地址
		public static String getDataHotURL() {					
			// Parameterless request: just the server base plus the path, passed through
			// getResultUrl. getDataInterURL, getLeagueURL and getHotAppURL follow the same
			// pattern.
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(S_dataHotFileString);
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		
		//数据TAB国家地址
		public static String getDataCountrysURL(String area) {					
			// area is the only parameter and is appended as given.
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(S_dataCountryFileString);
			url.append("area=");
			url.append(area);
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		//国家联赛
		public static String getDataCountrysAreaURL(String orgId) {					
			// orgId is the only parameter and is appended as given.
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(S_dataCountryLeaguesString);
			url.append("orgId=");
			url.append(orgId);
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		
		//数据TAB搜索地址
		public static String getDataSearchURL(String Filters) {					
			// The parameter name is written "Filters" with a capital F, unlike "filters=" in
			// getSearchURL and the list builders. Names are sent exactly as written here.
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(S_dataSearchFileString);
			url.append("Filters=");
			url.append(Filters);
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		//数据TAB国际地址
		public static String getDataInterURL() {					
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(S_dataInterFileString);
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		
		
		//数据TAB联赛积分地址
		public static String getLeagueScoreURL(String leagueId, String season) {					
			// Sends leagueId and season. getLeagueShooterURL and getTeamURL produce the same query
			// shape and differ only in the path.
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(S_leagueScoreFileString);
			url.append("leagueId=");
			url.append(leagueId);
			url.append("&season=");
			url.append(season);
			return HttpParamTool.getResultUrl(url.toString(), 0);			
		}

		//数据TAB射手榜地址
		public static String getLeagueShooterURL(String leagueId, String season) {					
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(S_leagueShooterFileString);
			url.append("leagueId=");
			url.append(leagueId);
			url.append("&season=");
			url.append(season);
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		
		/**
		 * 杯赛积分地址
		 */
		public static String getLeagueScoreURL(String leagueId, String season, String round) {					
			// This three-argument overload of getLeagueScoreURL targets the cup group path rather
			// than the league path. Passing round alone decides which endpoint is hit.
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(S_cupScoreFileString);
			url.append("leagueId=");
			url.append(leagueId);
			url.append("&season=");
			url.append(season);
			url.append("&round=");
			url.append(round);
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		//杯赛赛程地址
		public static String getCupCourseURL(String leagueId, String season, String round) {					
			// round is appended unchanged here, unlike getLeagueDetailURL, which turns "0" into an
			// empty value.
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(S_cupCourseFileString);
			url.append("leagueId=");
			url.append(leagueId);
			url.append("&season=");
			url.append(season);
			url.append("&round=");
			url.append(round);
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		

		/**
		 * 球队最近比赛
		 */
		public static String getTeamResultURL(String teamId, String leagueType) {					
			// Sends teamId and leagueType, both appended verbatim.
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(teamResultFileString);
			url.append("teamId=");
			url.append(teamId);
			url.append("&leagueType=");
			url.append(leagueType);
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		
		/**
		 * 球队赛事
		 */
		public static String getTeamURL(String leagueId, String season) {					
			// Same leagueId and season query as getLeagueScoreURL, against teamListFileString.
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(teamListFileString);
			url.append("leagueId=");
			url.append(leagueId);
			url.append("&season=");
			url.append(season);
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		
		/**
		 * 篮球竞彩赛事实时信息
		 */
		public static String getBKrealTimeURL(String queryStr) {
			// The path is written inline, although it equals G_data_refresh_sina_basketball, so
			// changing that constant does not change this URL.
			StringBuffer matchURL = new StringBuffer();
			matchURL.append(ScoreLiveConfig.S_score_url);
			matchURL.append("/score/queryBkMatchLiveInfo.do?");		
			matchURL.append("queryString=");
			matchURL.append(queryStr);
			return HttpParamTool.getResultUrl(matchURL.toString(), 0);
		}
		
		
		/**
		 * 篮球竞彩赛事 新的，matchType为2时分页
		 */
		public static String getBKMatchURL_new(int matchType, int pn, int ps) {
			// Basketball counterpart of getMatchURL_new without gameId, paged only when matchType
			// is 2. Example: matchType 1 gives
			// ".../score/livelcmatchList.do?matchType=1&format=json" with no pn or ps.
			StringBuffer matchURL = new StringBuffer();
			matchURL.append(ScoreLiveConfig.S_score_url);
			matchURL.append(BKmatchListFileString_new);		
			matchURL.append("matchType=");
			matchURL.append(matchType);
			matchURL.append("&format=");
			matchURL.append("json");
			
			if(matchType == 2)
			{			
				matchURL.append("&pn=");
				matchURL.append(pn);
				matchURL.append("&ps=");
				matchURL.append(ps);
			}
			
			return HttpParamTool.getResultUrl(matchURL.toString(), 0);
		}
		
		/**
		 * 竞彩赛事
		 */
		public static String getBKMatchURL(int matchType, int pn, int ps) {
			// Basketball counterpart of getMatchURL without gameId: always paged and tagged with
			// versionType.
			StringBuffer matchURL = new StringBuffer();
			matchURL.append(ScoreLiveConfig.S_score_url);
			matchURL.append(BKmatchListFileString);		
			matchURL.append("matchType=");
			matchURL.append(matchType);
			matchURL.append("&versionType=");
			matchURL.append(G_FOCUS_VERSION_TYPE);
			matchURL.append("&pn=");
			matchURL.append(pn);
			matchURL.append("&ps=");
			matchURL.append(ps);
			return HttpParamTool.getResultUrl(matchURL.toString(), 0);
		}
		
		//单天赛事
		public static String getBKMatchOrderByDayURL(int matchType, String matchDate,
				int pn, int ps) {
			// Same parameter list as the football by-day builder; only the path differs.
			StringBuffer onedayMatchURL = new StringBuffer();
			onedayMatchURL.append(ScoreLiveConfig.S_score_url);
			onedayMatchURL.append(BKmatchListFileString);
			onedayMatchURL.append("matchType=");
			onedayMatchURL.append(matchType);
			onedayMatchURL.append(bf_matchDateString);
			onedayMatchURL.append(matchDate);
			onedayMatchURL.append("&versionType=");
			onedayMatchURL.append(G_FOCUS_VERSION_TYPE);
			onedayMatchURL.append("&pn=");
			onedayMatchURL.append(pn);
			onedayMatchURL.append("&ps=");
			onedayMatchURL.append(ps);
			return HttpParamTool.getResultUrl(onedayMatchURL.toString(), 0);
			
		}
		/**
		 * Parameter list and order match getMatchOrderByFilterURL exactly; only the basketball
		 * list path differs.
		 */
		public static String getBKMatchOrderByFilterURL(int matchType, int filterType, String filters, int pn, int ps){
			StringBuffer filterMatchURL = new StringBuffer();
			filterMatchURL.append(ScoreLiveConfig.S_score_url);
			filterMatchURL.append(BKmatchListFileString);
			filterMatchURL.append("matchType=");
			filterMatchURL.append(matchType);
			filterMatchURL.append(bf_filterString);
			filterMatchURL.append(filters);
			filterMatchURL.append(bf_filterTypeString);
			filterMatchURL.append(filterType);
			filterMatchURL.append("&versionType=");
			filterMatchURL.append(G_FOCUS_VERSION_TYPE);
			filterMatchURL.append("&pn=");
			filterMatchURL.append(pn);
			filterMatchURL.append("&ps=");
			filterMatchURL.append(ps);
			return HttpParamTool.getResultUrl(filterMatchURL.toString(), 0);
		}
		
		
		/**
		 * 篮球竞彩赛事事件
		 */
		public static String getBKMatchEventURL(String matchBetId) {
			
			// Basketball event path lives under /score/ and takes the bet id as its first
			// parameter.
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(BKmatchEventFileString);
			url.append(InterfaceUtil.matchBetId);
			url.append(matchBetId);		
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		
		/**
		 * 详细赔率信息
		 */
		public static String getBKMatchOddsInfoURL(int queryType, String matchBetId) {					
			// Same query shape as the football getMatchOddsInfoURL(int, String), against the
			// basketball path.
			StringBuffer matchURL = new StringBuffer();
			matchURL.append(ScoreLiveConfig.S_score_url);
			matchURL.append(S_oddsInfoBKString);		
			matchURL.append(queryTypeString);
			matchURL.append(queryType);
			matchURL.append(matchBetIdString);
			matchURL.append(matchBetId);
			return HttpParamTool.getResultUrl(matchURL.toString(), 0);
		}
		
		/**
		 * 赛事赔率信息
		 */
		public static String getBKMatchOddsListURL(int queryType, String oddsDate, int pn, int ps) {					
			// Unlike the football list, this one sends no gameId: the order is queryType,
			// oddsDate, then paging.
			StringBuffer oddsListURL = new StringBuffer();
			oddsListURL.append(ScoreLiveConfig.S_score_url);
			oddsListURL.append(S_oddsBKMatchListString);
			oddsListURL.append(queryTypeString);
			oddsListURL.append(queryType);
			oddsListURL.append(oddsDateString);
			oddsListURL.append(oddsDate);
			oddsListURL.append("&pn=");
			oddsListURL.append(pn);
			oddsListURL.append("&ps=");
			oddsListURL.append(ps);
			return HttpParamTool.getResultUrl(oddsListURL.toString(), 0);
			
		}
		/**
		 * Sends the leagues argument under the parameter name "filters", written inline rather
		 * than taken from leaguesString.
		 */
		public static String getBKMatchOddsListURL(int queryType, String oddsDate, String leagues, int pn, int ps) {					
			StringBuffer oddsListURL = new StringBuffer();
			oddsListURL.append(ScoreLiveConfig.S_score_url);
			oddsListURL.append(S_oddsBKMatchListString);
			oddsListURL.append(queryTypeString);
			oddsListURL.append(queryType);
			oddsListURL.append(oddsDateString);
			oddsListURL.append(oddsDate);
			oddsListURL.append("&filters=");
			oddsListURL.append(leagues);
			oddsListURL.append("&pn=");
			oddsListURL.append(pn);
			oddsListURL.append("&ps=");
			oddsListURL.append(ps);
			return HttpParamTool.getResultUrl(oddsListURL.toString(), 0);
			
		}
		
		/**
		 * 篮球竞彩球员信息
		 */
		public static String getBKMatchPlayerURL(String matchBetId) {					
			// Basketball lineup path with the bet id as its only parameter.
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(BKmatchPlayerFileString);
			url.append(InterfaceUtil.matchBetId);
			url.append(matchBetId);
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		/**
		 * Unlike getMatchAnalysisURL, this basketball analysis URL carries no leagueType
		 * parameter.
		 */
		public static String getBKMatchAnalysisURL(String matchBetId) {					
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(BKmatchAnalysisFileString);
			url.append(InterfaceUtil.matchBetId);
			url.append(matchBetId);
			return HttpParamTool.getResultUrl(url.toString(), 0);
		}
		
		/**
		 * 热门应用信息
		 */
		public static String getHotAppURL() {
			// Parameterless path for the hot app list.
			StringBuffer hotAppURL = new StringBuffer();
			hotAppURL.append(ScoreLiveConfig.S_score_url);
			hotAppURL.append(hotAppListFileString);
			return HttpParamTool.getResultUrl(hotAppURL.toString(), 0);
		}
		
		
		/**
		 * 新闻信息
		 */
		public static String getNewsListUrl() {
			// Unlike the other builders, the string is returned without passing through
			// HttpParamTool.getResultUrl. Since newsListFileStr ends in "?", the result reads
			// S_score_url + "/info/newslist.do?&type=" + worldCupTypeId.
			StringBuffer newsURL = new StringBuffer();
			newsURL.append(ScoreLiveConfig.S_score_url);
			newsURL.append(newsListFileStr);
			newsURL.append("&type=");
			newsURL.append(worldCupTypeId);
			return newsURL.toString();
		}
		
		/**
		 * NBA新闻信息
		 */
		public static String getNBANewsListUrl() {
			// Same construction as getNewsListUrl but with nbaTypeId, again returned without
			// getResultUrl.
			StringBuffer newsURL = new StringBuffer();
			newsURL.append(ScoreLiveConfig.S_score_url);
			newsURL.append(newsListFileStr);
			newsURL.append("&type=");
			newsURL.append(nbaTypeId);
			return newsURL.toString();
		}
		
		/**
		 * 详细赛事
		 */
		public static String getLeagueDetailURL(String leagueId, String season, String round) {
			// round "0" is sent as an empty value ("&round="), while "3" gives "&round=3". round
			// must not be null, because equals is called on it and would throw
			// NullPointerException.
			StringBuffer url = new StringBuffer();
			url.append(ScoreLiveConfig.S_score_url);
			url.append(S_leagueDetailFileString);
			url.append("leagueId=");
			url.append(leagueId);
			url.append("&season=");
			url.append(season);
			url.append("&round=");
			url.append((round.equals("0")) ? "" : round);
			return HttpParamTool.getResultUrl(url.toString(), 0);			
		}
		
		/**
		 * 首页联赛列表
		 */
		public static String getLeagueURL() {
			// No parameters; it requests the league name list path only.
			StringBuffer matchURL = new StringBuffer();
			matchURL.append(ScoreLiveConfig.S_score_url);
			matchURL.append(bf_leagueNameList);		
			return HttpParamTool.getResultUrl(matchURL.toString(), 0);
		}
		/**
		 * 主页搜索
		 */
		public static String getSearchURL(String filterString) {
			// bf_searchfiltersString has no "&" because the filter string is the first and only
			// parameter after the "?".
			StringBuffer URL = new StringBuffer();
			URL.append(ScoreLiveConfig.S_score_url);
			URL.append(bf_searchString);
			URL.append(bf_searchfiltersString);
			URL.append(filterString);
			return HttpParamTool.getResultUrl(URL.toString(), 0);
		}
		
		
		/** 有更多数据时在地址后追加页码pn和每页条数ps */
		public static String getPNAdd(String baseUrl, boolean hasMore, int PN, int PS) {
			// Copies baseUrl and appends "&pn=" and "&ps=" only when hasMore is true; either way
			// the result goes through getResultUrl. Example: hasMore true, PN 3, PS 20 gives
			// baseUrl + "&pn=3&ps=20". baseUrl must already hold a "?" and a first parameter for
			// the "&" to attach. A baseUrl from another builder here has already been through
			// getResultUrl once.
			StringBuffer newStringBuffer = new StringBuffer();
			newStringBuffer.append(baseUrl);
			if(hasMore)
			{
				newStringBuffer.append("&pn="); 
				newStringBuffer.append(PN);//页码
				newStringBuffer.append("&ps=");
				newStringBuffer.append(PS);//多少条记录
			}
			return HttpParamTool.getResultUrl(newStringBuffer.toString(), 0);
			
		}
		
		
		/**
		 * bollFlag 0 picks the football team-id path and 1 the basketball one; any other value
		 * throws ArrayIndexOutOfBoundsException. Both paths end in "matchBetId=", so matchId is
		 * appended with no separator.
		 */
		public static String getTeamId(int bollFlag, String matchId){
			return HttpParamTool.getResultUrl(ScoreLiveConfig.S_score_url + G_teamIdUrl[bollFlag] + matchId, 0);
		}
		
		//竞彩未来赛事
		public static String getFuture(int bollFlag, String teamId, String matchData){
			// bollFlag indexes G_futureMatch the same way, 0 or 1 only. The team parameter is sent
			// as "TeamId" with a capital T, and the matchData argument is sent under the name
			// "matchDate".
			StringBuffer newStringBuffer = new StringBuffer();
			newStringBuffer.append(ScoreLiveConfig.S_score_url);
			newStringBuffer.append(G_futureMatch[bollFlag]);
			newStringBuffer.append("TeamId=");
			newStringBuffer.append(teamId);
			newStringBuffer.append("&matchDate=");
			newStringBuffer.append(matchData);
			return HttpParamTool.getResultUrl(newStringBuffer.toString(), 0);
		}
		
}
