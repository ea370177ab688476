/*
 * Turns ids, paging numbers and text into request URLs for the sns server, so callers never join
 * hosts, paths and queries by hand. Most methods follow one pattern: take a relative path
 * constant, add the current server root, fill a fresh HashMap with the arguments, and return what
 * HttpParamTool.getResultUrl builds from the two. Two methods instead return the root-prefixed URL
 * and the parameter map unjoined. Three methods build absolute page links by plain concatenation.
 * No state is kept between calls and no call order is needed.
 */
package com.cysabex.widget.find.tool;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.http.HttpParamTool;

import java.util.HashMap;

/**
 * Builds request URLs for the sns endpoints. Relative paths are prefixed with
 * AcpConfig.S_serverScoreURL at call time, and their query is assembled by
 * HttpParamTool.getResultUrl. The three page constants below are already absolute, built on
 * AcpConfig.S_urlCydatix, and get their query by plain string concatenation.
 */
public class FindUrlTool {
	
	//解封
	public static final String Find_slientPage=AcpConfig.S_urlCydatix+"/info/sns/toForbid.do?vt=5&clubId=";
	//审核
	public static final String Find_checkPage=AcpConfig.S_urlCydatix+"/info/sns/toAudit.do?vt=5&clubId=";
	//申请成为版主
	public static final String Find_appregate_page=AcpConfig.S_urlCydatix+"/info/sns/toMgr.do";
	
	/**
	 * Each relative path below is read through the class name by its builder method, so renaming a
	 * constant means updating that method as well; the G_ paths at the end have no builder in this
	 * class.
	 */
	public static final String Find_topics_url="/sns/topic/queryTopics.do";
	
	public static final String Find_queryUserStatus="/sns/msg/queryUserStatusByMsg.do";
	
	public static final String Find_topicMsgs_url="/sns/topic/queryTopicMsg.do";
	
	public static final String Find_barHome="/sns/club/clubIndex.do";
	
	public static final String Find_barui="/sns/club/clubJh.do";
	
	/**
	 * Holds the same path as Find_barHome, so both names reach the club index endpoint;
	 * getHomeInfo reads Find_barHome, while the clubJh path sits in Find_barui.
	 */
	public static final String Find_barjh="/sns/club/clubIndex.do";
	
	public static final String Find_member="/sns/club/queryMemberPage.do";
	
	public static final String Find_queryFansList="/sns/member/queryFansList.do";
	
	public static final String Find_queryFocusMemberList = "/sns/member/queryFocusMemberList.do";
	
	public static final String Find_memberFocus = "/sns/member/memberFocus.do";
	
	public static final String Find_getFeedById = "/sns/member/getFeedById.do";
	
	public static final String Find_barInfo = "/sns/club/clubInfo.do";
	
	public static final String Find_laudMsg = "/sns/core/laudMsg.do";
	
	public static final String Find_queryUserClub = "/sns/core/queryUserClub.do";
	
	public static final String Find_savePost = "/sns/core/savePost.do";
	
	public static final String Find_pushReply = "/sns/core/pushReply.do";
	
	public static final String Find_checkUserClub = "/sns/core/checkUserClub.do";
	
	public static final String Find_queryThemeInfo = "/sns/msg/queryThemeInfo.do";
	
	public static final String Find_querySnsMember = "/sns/member/querySnsMember.do";
	
	public static final String Find_queryInterestMemberList = "/sns/member/queryInterestMemberList.do";
	
	public static final String BarJoinUrl = "/sns/core/joinClub.do";
	
	public static final String Find_queryReplayPage = "/sns/msg/queryReplyPage.do";
	
	public static final String Find_queryMsgStatus = "/sns/msg/queryMsgStatus.do";
	
	public static final String Find_cutPosts = "/sns/core/cutPosts.do";
	
	public static final String Find_topFlag = "/sns/core/topFlag.do";
	
	public static final String Find_upGoodFlag = "/sns/core/upGoodFlag.do";
	
	public static final String Find_interestBar = "/sns/member/queryInterestClub.do";
	
	/**
	 * Shared by getOtherBarUrl and getMyBarUrl, which send the same single watchId parameter.
	 */
	public static final String Find_MyBar = "/sns/member/queryClubByMember.do";
	
	public static final String Find_querySnsMemberStatus = "/sns/msg/querySnsMemberStatus.do";
	
	public static final String Find_mybarOrder = "/sns/member/clubOrderBy.do";
	
	public static final String Find_editIntroduction = "/sns/core/modifyClubInfo.do";
	
	public static final String Find_addClickCount = "/sns/msg/addClickCount.do";
	
	public static final String Find_queryHot = "/sns/msg/queryHot.do";
	
	public static final String Find_replyToHot = "/sns/core/replyToHot.do";
	
	public static final String Find_cutHotMsg = "/sns/core/cutHotMsg.do";
	
	public static final String Bar_exit = "/sns/core/clubOut.do";
	
	public static final String Find_vote = "/sns/core/vote.do";
	
	public static final String Find_queryFamous = "/sns/member/queryFamous.do";
	
	public static final String Find_AllBar = "/sns/club/allClub.do";
	
	public static final String Find_serviceDemand = "/sns/msg/serviceDemand.do";
	
	/**
	 * The G_ paths are relative like the Find_ ones, so whoever uses them must add a server root
	 * first.
	 */
	public static final String G_hdModuleUrl = "/support/clientHomePage.do";//论坛首页的活动模块
	
	public static final String G_focusTeamUrl = "/matchcenter/focusTeam.do"; //论坛首页的关注球队
	
	public static final String G_hotLablesUrl = "/sns/hot/hotLables.do";//论坛首页的标签模块
	
	public static final String G_homeContentUrl = "/sns/msg/queryFavorite.do";//论坛首页的推荐内容和小编精选
	
	public static final String G_hotContentUrl = "/sns/hot/hotIndex.do";//获取带图片的精彩看点
	
	public static final String G_barhomeContentUrl = "/sns/club/queryClubMsgInfo.do";//获取吧的板块内容
	
	public static final String G_myContentUrl = "/sns/member/queryMsgByMemberId.do";//获取我的发表的、参与的、@我的、提到我的内容
	
	public static final String G_saveDescriptionUrl = "/sns/member/saveDescription.do";//用户修改描述
	
	public static final String G_myViewUrl = "/sns/member/getViewPoint.do"; //预测成绩
	
	/**
	 * Takes no arguments because both parameters are fixed, so the result changes only if
	 * S_serverScoreURL changes. Example: with root R, the builder receives R +
	 * /sns/msg/serviceDemand.do and the map {customType=42, operationType=1}.
	 */
	public static String getFindHomeRecommendURL(){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_serviceDemand;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("customType", 42);
		params.put("operationType", 1);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * pn and ps are passed through unchecked, so zero or negative paging values reach the server
	 * as given.
	 */
	public static String getQueryFamousURL(int pn, int ps){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_queryFamous;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("pn", pn);
		params.put("ps", ps);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * voteOptionStr goes into the map as given; what happens to a null or empty string depends on
	 * HttpParamTool.getResultUrl, not on this method.
	 */
	public static String getVoteURL(long msgId, int voteId, String voteOptionStr){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_vote;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("msgId", msgId);
		params.put("voteId", voteId);
		params.put("voteOptionStr", voteOptionStr);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	public static String getCutHotMsgURL(long msgId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_cutHotMsg;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("msgId", msgId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * operationType is passed straight through; this method does not limit it to any set of
	 * values.
	 */
	public static String getReplayToHot(long msgId, int operationType){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_replyToHot;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("msgId", msgId);
		params.put("operationType", operationType);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	public static String getQueryHotURL(int focusType){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_queryHot;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("focusType", focusType);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	public static String getAddClickCount(long msgId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_addClickCount;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("msgId", msgId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * Unlike the map-based builders, this one joins the query by hand on the absolute page
	 * constant, appending both numbers as decimal text. For aggregateType 2 and msgId 100, the
	 * result ends in /info/sns/toMgr.do?vt=5&type=2&msgId=100.
	 */
	public static String getAppgegatePageURL(int aggregateType, long msgId){
		return FindUrlTool.Find_appregate_page + "?vt=5" + "&type="+aggregateType +"&msgId="+ msgId;
	}
	
	/**
	 * Find_checkPage already ends in clubId=, so appending the id completes the query; clubId 7
	 * gives a URL ending in toAudit.do?vt=5&clubId=7.
	 */
	public static String getCheckPage(long clubId){
		return Find_checkPage + clubId;
	}
	
	/**
	 * Same pattern as getCheckPage on the toForbid.do page; clubId 7 gives a URL ending in
	 * toForbid.do?vt=5&clubId=7.
	 */
	public static String getSlientPage(long clubId){
		return Find_slientPage + clubId;
	}
	
	public static String interestBar(long watchId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_interestBar;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("watchId", watchId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * clubList is one string carrying the whole list; its format is set by the caller, and this
	 * method does no splitting or checking.
	 */
	public static String orderMyBar(String clubList){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_mybarOrder;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("clubList", clubList);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	public static String getQuerySnsMemberStatusURL(long watchId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_querySnsMemberStatus;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("watchId", watchId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * Passes an empty map, so any query content in the result comes only from
	 * HttpParamTool.getResultUrl.
	 */
	public static String getQueryInterestMemberList(){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_queryInterestMemberList;
		HashMap<String,Object> params = new HashMap<String, Object>();
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * getOtherBarUrl and getMyBarUrl build the same URL for the same watchId: both use Find_MyBar
	 * with only watchId, so they differ only in name.
	 */
	public static String getOtherBarUrl(long watchId ) {
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_MyBar;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("watchId", watchId);
		
		return HttpParamTool.getResultUrl(url, params);
	}

	public static String getMyBarUrl(long watchId) {
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_MyBar;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("watchId", watchId);
		
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * Passes an empty map, like getQueryInterestMemberList; the URL carries no arguments from this
	 * method.
	 */
	public static String getAllBar() {
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_AllBar;
		HashMap<String,Object> params = new HashMap<String, Object>();
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * likeFlag is autoboxed to a Boolean, so its text in the query is whatever the builder makes
	 * of a Boolean value.
	 */
	public static String getLaudMsgURL(long msgId, boolean likeFlag){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_laudMsg;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("msgId", msgId);
		params.put("likeFlag", likeFlag);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	public static String getQueryUserClubURL(){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_queryUserClub;
		HashMap<String,Object> params = new HashMap<String, Object>();
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * showFlag is fixed at 0 for every call, and callers cannot change it here. The order of puts
	 * does not decide the order of the query, since a HashMap keeps no insertion order.
	 */
	public static String getGetFeedByIdURL(int pn, int ps, long watchId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_getFeedById;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("watchId", watchId);
		params.put("pn", pn);
		params.put("ps", ps);
		params.put("showFlag", 0);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * All four values are sent under their own names with no checks; focusId is the only long.
	 */
	public static String getMemberFocusURL(int focusType, long focusId, int type, int matchType){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_memberFocus;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("focusType", focusType);
		params.put("focusId", focusId);
		params.put("type", type);
		params.put("matchType", matchType);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * Takes (pn, ps, watchId) in the same order as getQueryFansListURL and getGetFeedByIdURL, so
	 * those calls can be swapped by changing only the method name.
	 */
	public static String getQueryFocusMemberListURL(int pn, int ps,long watchId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_queryFocusMemberList;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("watchId", watchId);
		params.put("pn", pn);
		params.put("ps", ps);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	public static String getQueryFansListURL(int pn,int ps, long watchId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_queryFansList;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("watchId", watchId);
		params.put("pn", pn);
		params.put("ps", ps);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * Sends only watchId; the member data it asks for is chosen by that id alone.
	 */
	public static String getQuerySnsMemberURL(long watchId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_querySnsMember;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("watchId", watchId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * Sends both ids together, so a caller needs the club as well as the message id.
	 */
	public static String getQueryThemeInfoURL(long msgId, long clubId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_queryThemeInfo;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("msgId", msgId);
		params.put("clubId", clubId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * The club id comes last here, after pn and ps.
	 */
	public static String getMember(int pn, int ps,long clubId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_member;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("pn", pn);
		params.put("ps", ps);
		params.put("clubId", clubId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * Pages the clubJh endpoint through Find_barui and sends no club id, unlike getHomeInfo.
	 */
	public static String getBarUi(int pn, int ps){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_barui;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("pn", pn);
		params.put("ps", ps);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * id is sent under the key clubId. The argument order (id, pn, ps) differs from getMember's
	 * (pn, ps, clubId), so callers must not pass arguments by position out of habit.
	 */
	public static String getHomeInfo(long id, int pn, int ps){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_barHome;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("clubId", id);
		params.put("pn", pn);
		params.put("ps", ps);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	public static String getQueryUserStatusByMsgURL(long clubId, long msgId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_queryUserStatus;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("clubId", clubId);
		params.put("msgId", msgId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	
	/**
	 * Uses Bar_exit, the one exit path in this class, with only clubId.
	 */
	public static String getExitBarUrl(long clubId) {
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Bar_exit;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("clubId", clubId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	public static String getCheckUserClubURL(long clubId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_checkUserClub;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("clubId", clubId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * Returns the parts unjoined: key baseUrl holds the root-prefixed savePost URL and key params
	 * holds the six values, so title, content and vote never go through getResultUrl here. Callers
	 * must read both keys and cast them, since the outer map's values are typed Object. A null
	 * title or vote stays as a null entry, since HashMap allows null values.
	 */
	public static HashMap<String, Object> getFaTieURLAndParamMap(long clubId, String title, String content, String position, int type, String vote){
		HashMap<String, Object> map = new HashMap<String, Object>();
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_savePost;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("clubId",clubId);
		params.put("title", title);
		params.put("content", content);
		params.put("position", position);
		params.put("type", type);
		params.put("vote", vote);
		map.put("baseUrl", url);
		map.put("params", params);
		return map;
	}

	/**
	 * Same two-key shape as getFaTieURLAndParamMap, with msgId, content and type under params and
	 * the pushReply URL under baseUrl.
	 */
	public static HashMap<String, Object> getPushReplyURLAndParamMap(long msgId, String content, int type ){
		HashMap<String, Object> map = new HashMap<String, Object>();
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_pushReply;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("msgId", msgId);
		params.put("content", content);
		params.put("type", type);
		map.put("baseUrl", url);
		map.put("params", params);
		return map;
	}
	
	/**
	 * Building the map before the URL has no effect on the result; the id is sent under clubId as
	 * in getBarInfo.
	 */
	public static String getJoinUrl(long id) {
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("clubId", id);
		
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.BarJoinUrl;
		url = HttpParamTool.getResultUrl(url, params);
		return url;
	}
	
	public static String getBarInfo(long id) {
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_barInfo;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("clubId", id);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * The introduction text goes into the query string through getResultUrl rather than into a
	 * separate params map as getFaTieURLAndParamMap does, so a longer text makes a longer URL.
	 */
	public static String getBarIntroduction(long clubId , String introduction) {
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_editIntroduction;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("clubId", clubId);
		params.put("introduction", introduction);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * foulType is a String passed as given, next to msgId.
	 */
	public static String getCutPostsURL(String foulType, long msgId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_cutPosts;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("foulType", foulType);
		params.put("msgId", msgId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	/**
	 * getTopFlagURL and getUpGoodFlag take the same (operationType, msgId) pair and differ only in
	 * the path they use.
	 */
	public static String getTopFlagURL(int operationType, long msgId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_topFlag;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("operationType", operationType);
		params.put("msgId", msgId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	public static String getUpGoodFlag(int operationType, long msgId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_upGoodFlag;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("operationType", operationType);
		params.put("msgId", msgId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	
	public static String getQueryMsgStatusURL(long msgId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_queryMsgStatus;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("msgId", msgId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
	
	/**
	 * Pages replies to one message: pn and ps choose the page and msgId the thread.
	 */
	public static String getQueryReplayPageURL(int pn, int ps, long msgId){
		String url = AcpConfig.S_serverScoreURL + FindUrlTool.Find_queryReplayPage;
		HashMap<String,Object> params = new HashMap<String, Object>();
		params.put("pn", pn);
		params.put("ps", ps);
		params.put("msgId", msgId);
	
		return HttpParamTool.getResultUrl(url, params);
	}
	
}
