/*
 * Wraps each match-centre, opinion, follow and odds query as a single request through the
 * inherited sendReq or sendReqPost helpers. Each call passes an endpoint path, the caller's
 * requestId and alternating parameter names and values. Many public methods are thin overloads
 * that fill in defaults and delegate: follow actions go to setAttentOrCancel, opinion listings to
 * getOpinion, and odds lookups to getOddsDetail. getMatchList differs by building and queuing a
 * NetParam itself and then calling serverCallback. Football and basketball variants mostly differ
 * by path and by naming the match id betId or matchBetId.
 */
package com.cysabex.widget.matchcenter.server;

import android.content.Context;

import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetParam;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatchCenterServer extends BaseServer {

    public MatchCenterServer(Context context) {
        super(context);
    }

    /**
     * 获取全部比赛列表
     */
    public void getMatchList(String url, int requestId) {
        // Unlike the sendReq calls, this builds the NetParam from the caller's url directly, with
        // null as the third argument and the handler from getNetHandler receiving the result for
        // this requestId.
        NetParam param = new NetParam(context, url, null,
                getNetHandler(), requestId);
        netConnect.addNet(param);

        // handleBeforeLoad runs only after the request has been queued and only when a callback is
        // set; with none set, the request still goes out.
        if (serverCallback != null) {
            serverCallback.handleBeforeLoad(requestId);
        }
    }

    /**
     * 获得关注的比赛列表
     */
    public void getAttentMatchList(int pn, int ps, String startDate,
                                   String endDate, int requestId) {
        // matchType is fixed at 0 here, so the caller cannot choose a sport for this listing; the
        // date bounds go out as the caller's strings.
        sendReq("/matchcenter/focusMatchList.do", requestId, "pn", pn, "ps", ps,
                "startDate", startDate, "endDate", endDate, "matchType",
                0);
    }

    public void checkAttentMatch(int attentId, int matchType, int requestId) {
        // focusType 2 is the same code attentMatch uses when following a match, so this asks about
        // the follow state of a match; matchType separates football from basketball.
        sendReq("/sns/member/whetherFocus.do", requestId,
                "focusType", 2, "focusId", attentId, "matchType", matchType);
    }

    /**
     * 获取所有关注的球队
     *
     * @param requestId
     */
    public void getAttentTeam(int requestId) {
        // Asks for page 1 with a page size of Integer.MAX_VALUE minus one, so one response covers
        // every followed team; matchType 0 is fixed as in getAttentMatchList.
        sendReq("/matchcenter/focusTeam.do", requestId, "pn", 1, "ps", 2147483646, "matchType", 0);
    }

    /**
     * 获得关注球队的列表
     */
    public void getAttentTeam(int pn, int ps, int requestId) {
        // Unlike the one-argument overload, no matchType is sent and paging is left to the caller.
        sendReq("/matchcenter/focusTeam.do", requestId, "pn", pn, "ps", ps);
    }

    /**
     * 获得球赛的文字直播
     */
    public void getMatchLiveText(long matchId, int pn, int ps, int requestId) {
        // A textType of -1 is sent as the default when the caller gives no text category.
        getMatchLiveText(matchId, pn, ps, -1, requestId);
    }

    /**
     * 获得球赛的文字直播
     */
    public void getMatchLiveText(long matchId, int pn, int ps, int textType, int requestId) {
        // The football endpoint names the match id betId, while the basketball calls below use
        // matchBetId for the same id.
        sendReq("/matchcenter/liveText.do", requestId,
                "pn", pn, "ps", ps, "betId", matchId, "textType", textType);
    }

    /**
     * 获得比赛的文字直播
     */
    public void getBasketMatchLiveText(long matchId, int pn, int ps,
                                       int requestId) {
        sendReq("/instantscore/bkscore/getMatchLiveInfo.do", requestId,
                "matchBetId", matchId, "pn", pn, "ps", ps);
    }

    /**
     * 获得篮球比赛的MVP
     */
    public void getBasketMatchMvp(long matchId, int requestId) {
        sendReq("/instantscore/bkscore/bKBestPlayerStat.do", requestId,
                "matchBetId", matchId);
    }

    /**
     * 获得球赛的首发数据
     */
    public void getMatchLineup(long matchId, int requestId) {
        sendReq("/matchcenter/liveTeams.do", requestId,
                "betId", matchId);
    }

    /**
     * 获得比赛的首发数据
     */
    public void getBasketMatchLineup(long matchId, int requestId) {
        sendReq("/instantscore/bkscore/querybkplayers.do", requestId,
                "matchBetId", matchId);
    }

    /**
     * 获得球赛的统计数据
     */
    public void getMatchStatistics(long matchId, int requestId) {
        sendReq("/matchcenter/liveStat.do", requestId,
                "betId", matchId);
    }

    /**
     * 获得比赛的统计数据
     */
    public void getBasketMatchStat(long matchId, int requestId) {
        sendReq("/instantscore/bkscore/getBKTeamStat.do", requestId,
                "matchBetId", matchId);
    }

    /**
     * 获得比赛队员统计数据
     */
    public void getBasketPlayerStat(long matchId, int requestId) {
        sendReq("/instantscore/bkscore/getBKPlayerStat.do", requestId,
                "matchBetId", matchId);
    }

    /**
     * 关注比赛或者取消关注
     *
     * @param isAllMatch true关注，false反之
     */
    public void attentMatch(long attentId, boolean isAllMatch, int requestId,
                            boolean isBasket, String attentNo) {
        // Matches use focusType 2, and true maps to type 1 and false to 0. attentNo is passed on
        // only for matches; the team and league follows pass null.
        setAttentOrCancel(2, attentId, isAllMatch ? 1 : 0, requestId, isBasket, attentNo);
    }

    /**
     * 关注球队或者取消关注
     *
     * @param isAllTeam true关注，false反之
     */
    public void attentTeam(long attentId, boolean isAllTeam, int requestId,
                           boolean isBasket) {
        // Teams use focusType 1 and never send a match number.
        setAttentOrCancel(1, attentId, isAllTeam ? 1 : 0, requestId, isBasket, null);
    }

    /**
     * 关注联赛或者取消关注
     *
     * @param isAllLeague true关注，false反之
     */
    public void attentClub(long attentId, boolean isAllLeague, int requestId,
                           boolean isBasket) {
        // Leagues use focusType 3; otherwise this matches attentTeam.
        setAttentOrCancel(3, attentId, isAllLeague ? 1 : 0, requestId, isBasket, null);
    }

    /**
     * 设置关注或取消关注
     *
     * @param attentType
     * @param attentId
     * @param attentOrCancel
     * @param requestId
     * @param isBasket
     * @param attentNo       竟足编号
     */
    public void setAttentOrCancel(int attentType, long attentId,
                                  int attentOrCancel, int requestId, boolean isBasket,
                                  String attentNo) {
        // Maps isBasket to matchType 2 and football to 1, then reorders the arguments so the call
        // resolves to the overload ending in (String attentNo, int requestId). Both overloads take
        // six arguments, and the swapped types of the last two select the other one.
        setAttentOrCancel(attentType, attentId, attentOrCancel,
                isBasket ? 2
                        : 1, attentNo,
                requestId);
    }

    /**
     * 设置取消关注
     *
     * @param attentType
     * @param attentId
     * @param attentOrCancel
     * @param requestId
     * @param matchType      比赛类型，1（足球） 或者 2（篮球）
     */
    public void setAttentOrCancel(int attentType, long attentId,
                                  int attentOrCancel, int matchType, String attentNo, int requestId) {
        // matchNo is added only when StringTool.isNotNull accepts attentNo; otherwise the same
        // request goes out without it. For example, attentTeam(7, true, r, false) sends focusType
        // 1, focusId 7, type 1 and matchType 1.
        if (StringTool.isNotNull(attentNo))
            sendReq("/sns/member/memberFocus.do", requestId,
                    "focusType", attentType, "focusId", attentId, "type", attentOrCancel, "matchType", matchType, "matchNo", attentNo);
        else
            sendReq("/sns/member/memberFocus.do", requestId,
                    "focusType", attentType, "focusId", attentId, "type", attentOrCancel, "matchType", matchType);
    }

    /**
     * 查询所有球队分组
     *
     * @param requestId
     */
    public void getAllTeamGroup(int requestId, int matchType) {
        sendReq("/matchcenter/focusTitle.do", requestId, "matchType", matchType);
    }

    /**
     * 分组id查询球队
     *
     * @param requestId
     */
    public void getTeamsByGroupId(long id, int requestId, int matchType) {
        sendReq("/matchcenter/getFocusTitleDetail.do", requestId, "id", id, "matchType", matchType);
    }

    /**
     * 获得双方球队交锋详情
     */
    public void getBothTeamExploitDetail(long betId, int requestId) {
        sendReq("/instantscore/zqscore/queryrecordlist.do", requestId,
                "matchBetId", betId);
    }

    /**
     * 获得双方球队交锋详情
     */
    public void getBKTeamExploitDetail(long betId, int requestId) {
        sendReq("/instantscore/bkscore/querybkanalysis.do", requestId,
                "matchBetId", betId);
    }

    /**
     * 获得比赛各类赔率详情
     */
    public void getOddsDetail(long betId, int requestId) {
        // Defaults to oddsType 1, which goes to the European odds endpoint.
        getOddsDetail(betId, 1, requestId);
    }

    /**
     * 获得比赛各类赔率详情
     */
    public void getOddsDetail(long betId, int oddsType, int requestId) {
        String requestUrl;
        // Type 1 has its own endpoint keyed by betId; every other type shares querymatchodds.do
        // keyed by matchBetId, with a translated queryType.
        if (1 == oddsType) {
            requestUrl = "/instantscore/zqscore/getEuropOdds.do";
            sendReq(requestUrl, requestId, "betId", betId);
        } else {
            requestUrl = "/instantscore/zqscore/querymatchodds.do";
            // Any oddsType other than 2 or 3, for example 0 or 5, keeps queryType 0.
            int queryType = 0;// 取大小球
            if (2 == oddsType) {
                queryType = 3;// 取亚盘
            } else if (3 == oddsType) {
                queryType = 4;// 取足彩
            }

            // For example, getOddsDetail(id, 2, r) sends matchBetId=id and queryType=3.
            sendReq(requestUrl, requestId, "matchBetId", betId, "queryType", queryType);
        }
    }

    /**
     * 获得比赛各类赔率详情
     */
    public void getBKOddsDetail(long betId, int oddsType, int requestId) {
        // Basketball passes oddsType straight through as queryType, without the translation
        // getOddsDetail does.
        sendReq("/instantscore/bkscore/querybkmatchoddsinfo.do", requestId, "matchBetId", betId, "queryType", oddsType);
    }

    /**
     * 查询篮球比赛欧赔
     */
    public void getBKEuropeOddsDetail(long betId, int requestId) {
        sendReq("/instantscore/bkscore/queryEuropOdds.do", requestId, "betId", betId);
    }

    /**
     * 查询篮球比赛欧赔变化
     */
    public void getBKEuropeOddsChangeDetail(long betId, long companyIds,
                                            int requestId) {
        // companyIds holds one long here, even though the name is plural.
        sendReq("/instantscore/bkscore/queryEuropDetail.do", requestId,
                "betId", betId, "companyIds", companyIds);
    }

    /**
     * 获得篮球比赛盘口变化详情
     */
    public void getBKScoreOddsChangeDetail(long betId, long companyId,
                                           int oddsType, int requestId) {
        // Only types 6 and 7 send a request, mapped to asiaType 1 and 2; for any other oddsType
        // this method sends nothing for that requestId.
        if (oddsType == 6) {
            sendReq("/instantscore/bkscore/queryScoreDatail.do",
                    requestId, "betId", betId, "companyIds", companyId,
                    "asiaType", 1);
        } else if (oddsType == 7) {
            sendReq("/instantscore/bkscore/queryScoreDatail.do",
                    requestId, "betId", betId, "companyIds", companyId,
                    "asiaType", 2);
        }
    }

    /**
     * 获得交易所指数
     */
    public void getBetfairIndex(long betId, int requestId) {
        sendReq("/instantscore/zqscore/getBFMatch.do", requestId,
                "betId", betId);
    }

    // -----------------------------------评级--------------------------------------
    /**
     * 获得我的观点列表
     */
    public void getMyOpinion(int pn, int ps,
                             int requestId) {
        // Passes memberId 0, which is boxed to a non-null Long, so watchId=0 is sent rather than
        // left out.
        getSomeoneOpinion(0, pn, ps, requestId);
    }

    /**
     * 获得某人的观点列表
     */
    public void getSomeoneOpinion(long memberId, int pn, int ps,
                                  int requestId) {
        // matchType -1 keeps matchType out of the request, and the null auditStatus becomes -1.
        getOpinion(memberId, null, -1, null, null, pn, ps, requestId);
    }

    /**
     * 获得比赛的观点列表
     *
     * @param matchId
     */
    public void getMatchOpinion(long matchId, int pn, int ps,
                                int requestId) {
        // Delegates with no team filter, so matchOptionList is left out.
        getMatchOpinion(matchId, null, pn, ps, requestId);
    }

    /**
     * 获取足球比赛观点
     *
     * @param matchId
     * @param attentTeamIds
     * @param pn
     * @param ps
     * @param requestId
     */
    public void getMatchOpinion(long matchId, String attentTeamIds, int pn, int ps, int requestId) {
        // The null memberId drops watchId. matchType 1 marks football, and attentTeamIds goes out
        // as matchOptionList when it is not null.
        getOpinion(null, matchId, 1, null, attentTeamIds, pn, ps, requestId);
    }

    /**
     * 获得比赛的观点列表
     *
     * @param matchId
     */
    public void getBKMatchOpinion(long matchId, int pn, int ps,
                                  int requestId) {
        getBKMatchOpinion(matchId, null, pn, ps, requestId);
    }

    /**
     * 获取篮球比赛观点
     *
     * @param matchId
     * @param attentTeamIds
     * @param pn
     * @param ps
     * @param requestId
     */
    public void getBKMatchOpinion(long matchId, String attentTeamIds, int pn, int ps, int requestId) {
        // Same as the football version except that matchType is 2.
        getOpinion(null, matchId, 2, null, attentTeamIds, pn, ps, requestId);
    }

    /**
     * 搜索观点
     */
    public void getOpinion(Long memberId, Long matchId, int matchType,
                           Integer auditStatus, String favoriteList, int pn, int ps,
                           int requestId) {
        // Collects every candidate parameter first and then keeps only the non-null ones, so
        // unused filters are left out of the request.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("watchId", memberId);
        map.put("betId", matchId);
        // A primitive int can't be null, so the -1 "no sport" value is checked here rather than by
        // the null filter below.
        if (matchType != -1) {
            map.put("matchType", matchType);
        }
        // auditStatus is always sent, defaulting to -1 when null.
        map.put("auditStatus", auditStatus == null ? -1 : auditStatus);
        map.put("matchOptionList", favoriteList);
        map.put("pn", pn);
        map.put("ps", ps);
        // 只传非空参数
        List<Object> reqParams = new ArrayList<Object>();
        // HashMap iteration order is unspecified, so the pairs may not follow the put order; each
        // kept entry adds its name and then its value. Example: getSomeoneOpinion(42, 1, 20, r)
        // keeps watchId 42, auditStatus -1, pn 1 and ps 20, and drops betId, matchType and
        // matchOptionList.
        for (String key : map.keySet()) {
            Object value = map.get(key);
            if (value != null) {
                reqParams.add(key);
                reqParams.add(value);
            }
        }
        // The pairs are flattened into an Object[] so they fill the same varargs slot that the
        // literal name/value calls use.
        sendReq("/sns/member/getViewPoint.do", requestId, reqParams.toArray());
    }

    /**
     * 发表足球比赛的观点
     *
     * @param matchId     比赛id
     * @param matchChoice 选中的选项Id
     * @param content     评论信息
     * @param requestId
     */
    public void sendOpinion(long matchId, int matchChoice,
                            String content, int requestId) {
        // matchType 1 is football; sendBKOpinion below passes 2 to the same method.
        sendOpinion(1, matchId, matchChoice,
                content, requestId);
    }

    public void sendBKOpinion(long matchId, int matchChoice, String content,
                              int requestId) {
        sendOpinion(2, matchId, matchChoice,
                content, requestId);
    }

    /**
     * 转发观点
     *
     * @param msgId 唯一id
     * @param type  观点状态
     */
    public void relayOpinion(long msgId, int type, int requestId) {
        // type is forwarded as operationType without any check.
        sendReq("/sns/core/replyToView.do", requestId, "msgId", msgId,
                "operationType", type);
    }

    /**
     * 发表比赛的观点
     *
     * @param matchType   比赛类型
     * @param matchId     比赛id
     * @param matchChoice 选中的选项Id
     * @param content     评论信息
     * @param requestId
     */
    public void sendOpinion(int matchType, long matchId, int matchChoice,
                            String content, int requestId) {
        // Unlike the other calls here, this one goes through sendReqPost, and the user's content
        // is passed as given.
        sendReqPost("/sns/member/saveViewPoint.do", requestId,
                "matchType", matchType,
                "betId", matchId,
                "matchOption", matchChoice,
                "content", content);
    }

    /**
     * 对评论操作
     *
     * @param msgId         消息id
     * @param operationType 操作类型（1：点赞；2：踩；3：收藏；4：取消收藏；5：转发；6：取消转发；）
     * @param requestId
     */
    public void operateOpinion(long msgId, int operationType, int requestId) {
        // operationType is not range-checked here; values outside the listed codes go out
        // unchanged.
        sendReq("/sns/core/themeOperation.do", requestId, "msgId", msgId, "operationType", operationType);
    }

    /**
     * 删除评论
     *
     * @param msgId         消息id
     * @param requestId
     */
    public void deleteOpinion(long msgId, int requestId) {
        sendReq("/sns/core/cutPosts.do", requestId, "msgId", msgId);
    }

    /**
     * 获得联赛积分榜
     *
     * @param leagueId 联赛Id
     * @param season   赛季
     * @param round    轮次
     */
    public void getLeagueStandings(long leagueId, String season,
                                   String round, int requestId) {
        // Defaults teamType to 0, meaning all teams.
        getLeagueStandings(leagueId, season, round, 0, requestId);
    }

    /**
     * 获得联赛积分榜
     *
     * @param leagueId 联赛Id
     * @param season   赛季
     * @param round    轮次
     * @param teamType 主队还是客队（0：全部，1：主队，2：客队）
     */
    public void getLeagueStandings(long leagueId, String season,
                                   String round, int teamType, int requestId) {
        // season and round go out as the caller's strings; a null round reaches sendReq unchanged,
        // because only getOpinion filters out nulls.
        sendReq("/data/zqscore/queryLeagueScore.do", requestId,
                "leagueId", leagueId, "season", season, "round", round,
                "teamType", teamType);
    }

    /**
     * 获得篮球联赛积分榜
     *
     * @param leagueId 联赛Id
     * @param season   赛季
     */
    public void getBKLeagueStandings(long leagueId, String season,
                                     int requestId) {
        sendReq("/instantscore/bkscore/querybkleaguerank.do", requestId,
                "leagueId", leagueId, "season", season);
    }

    /**
     * 获得杯赛赛程
     *
     * @param leagueId 联赛Id
     * @param season   赛季
     * @param requestId
     */
    public void getCupScheduleSpec(long leagueId, String season,
                                   int requestId) {
        sendReq("/data/zqscore/queryCupScoreRace.do", requestId,
                "leagueId", leagueId, "season", season);
    }

    /**
     * 获得杯赛赛程
     *
     * @param leagueId 联赛Id
     * @param season   赛季
     * @param requestId
     */
    public void getBKCupScheduleSpec(long leagueId, String season,
                                     int requestId) {
        sendReq("/instantscore/bkscore/queryCupMatchs.do", requestId,
                "leagueId", leagueId, "season", season);
    }

    /**
     * 获得杯赛积分榜
     *
     * @param leagueId 联赛Id
     * @param season   赛季
     * @param round    轮次
     * @param requestId
     */
    public void getCupStandings(long leagueId, String season, String round,
                                int requestId) {
        sendReq("/data/zqscore/queryCupGroupScore.do", requestId,
                "leagueId", leagueId, "season", season, "round", round);
    }

    /**
     * 获得杯赛积分榜
     *
     * @param leagueId 联赛Id
     * @param season   赛季
     * @param requestId
     */
    public void getBKCupStandings(long leagueId, String season,
                                  int requestId) {
        sendReq("/instantscore/bkscore/queryBKCupRank.do", requestId,
                "leagueId", leagueId, "season", season);
    }

    /**
     * 获得球队球员统计数据
     *
     * @param leagueId
     * @param season
     * @param roundType
     * @param teamId
     * @param requestId
     */
    public void getTeamPlayerStatistic(long leagueId, String season, String roundType, long teamId, int requestId) {
        sendReq("/instantscore/bkscore/queryTeamPlayerStat.do", requestId, "leagueId", leagueId, "season", season, "roundType", roundType, "teamId", teamId);
    }

    /**
     * 获得球员近期比赛统计数据
     *
     * @param leagueId
     * @param teamId
     * @param playerId
     * @param season
     * @param roundType
     * @param requestId
     */
    public void getPlayerRecentStatistic(long leagueId, long teamId, long playerId, String season, String roundType, int requestId) {
        sendReq("/instantscore/bkscore/queryPlayerMatchStat.do", requestId, "leagueId", leagueId, "teamId", teamId, "playerId", playerId, "season", season, "roundType", roundType);
    }

    /**
     * 获得平均欧赔
     *
     * @param betId   比赛Id
     * @param oddType 比赛时间
     * @param requestId
     */
    public void getTrendAvgEuropeOdds(long betId, String oddType,
                                      int requestId) {
        // oddType is sent under the name matchTime, not as an odds type.
        sendReq("/instantscore/zqscore/getAvgEuropOdds.do",
                requestId, "betId", betId, "matchTime", oddType);
    }

    /**
     * 获得平均欧赔
     *
     * @param betId   比赛Id
     * @param oddType 比赛时间
     * @param requestId
     */
    public void getBKTrendAvgEuropeOdds(long betId, String oddType,
                                        int requestId) {
        sendReq("/instantscore/bkscore/getAvgEuropOdds.do",
                requestId, "betId", betId, "matchTime", oddType);
    }

    /**
     * 获得欧赔变化详情
     *
     * @param betId
     * @param companyId 公司Id
     * @param requestId
     */
    public void getEuropeOddsChangeDetail(long betId, long companyId,
                                          int requestId) {
        sendReq("/instantscore/zqscore/getEuropOddsDetail.do",
                requestId, "betId", betId, "companyIds", companyId);
    }

    /**
     * 获得盘口变化详情
     *
     * @param betId
     * @param companyId 公司Id
     * @param type      盘口类型
     * @param requestId
     */
    public void getOddsChangeDetail(long betId, long companyId, int type,
                                    int requestId) {
        // type is forwarded directly as asiaType, whereas basketball's getBKScoreOddsChangeDetail
        // maps 6 and 7 to 1 and 2.
        sendReq("/instantscore/zqscore/getAsiaDetail.do", requestId,
                "betId", betId, "companyIds", companyId, "asiaType", type);
    }

    // -----------------------------------评级赞、踩---------------------------------------

    /**
     * 对球赛观点赞或踩
     *
     * @param msgId
     * @param isAgree    (是否是赞，true是，fasle 为否)
     * @param requestId
     */
    public void praiseOpinion(long msgId, boolean isAgree, int requestId) {
        // likeFlag receives the boolean itself, boxed, and not a 1/0 code like the follow calls
        // use.
        sendReq("/sns/core/laudMsg.do", requestId, "msgId", msgId,
                "likeFlag", isAgree);
    }

    // -----------------------------------竞彩评级赞、踩---------------------------------------

    /**
     * 查询竞彩比赛支持率、投票情况
     *
     * @param matchId
     * @param requestId
     */
    public void getMatchSupportCount(long matchId, int matchType, int requestId) {
        sendReq("/matchcenter/getMatchSupport.do", requestId,
                "matchId", matchId, "matchType", matchType);
    }

    public void supportTeam(long matchId, int clickTeam, int matchType,
                            int requestId) {
        // clickTeam and matchType are forwarded without checks.
        sendReq("/matchcenter/supportMatch.do", requestId, "matchId",
                matchId, "clickTeam", clickTeam, "matchType", matchType);
    }

    /**
     * 查询足球比赛基本信息
     *
     * @param matchId
     * @param requestId
     */
    public void getMatchInfo(long matchId, int requestId) {
        sendReq("/matchcenter/getMatchById.do", requestId, "matchId", matchId);
    }

    /**
     * 查询篮球比赛基本信息
     *
     * @param matchId
     * @param requestId
     */
    public void getBKMatchInfo(long matchId, int requestId) {
        sendReq("/matchcenter/getBKMatchById.do", requestId, "matchId", matchId);
    }

    /**
     * 查询篮球比赛分节比分
     *
     * @param matchId
     * @param requestId
     */
    public void getBKSeperateScoreData(long matchId, int requestId) {
        sendReq("/matchcenter/getBkMatchScore.do", requestId, "matchId", matchId);
    }

    /**
     * 判断用户是否在线
     *
     * @param memberId
     * @param requestId
     */
    public void getMemberStatus(long memberId, int requestId) {
        sendReq("/sns/msg/querySnsMemberStatus.do", requestId, "watchId", memberId);
    }

    /**
     * 获取雷达动画URL
     *
     * @param betId
     * @param requestId
     */
    public void getRadarLiveUrl(long betId, int requestId) {
        sendReq("/matchcenter/liveUrl.do", requestId, "betId", betId);
    }

    /**
     * 获取用户聊天匿名状态
     *
     * @param requestId
     */
    public void getChatAnonymity(int requestId) {
        // No name/value pairs are passed; the single Object is the only varargs element.
        sendReq("/matchcenter/chatAnonymity.do", requestId, new Object());
    }

    /**
     * 查询比赛聊天室
     *
     * @param matchId
     * @param requestId
     */
    public void checkChatRoom(long matchId, int matchType, int requestId) {
        // matchType separates football from basketball, as in the follow calls.
        sendReq("/matchcenter/chatRoom.do", requestId, "matchId", matchId, "matchType", matchType);
    }

}
