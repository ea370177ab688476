/*
 * Builds GET request URLs for football and basketball match-center and data-bank endpoints. Each
 * public method writes its arguments as named query parameters into one shared map, joins the
 * server root from UrlConfig with a fixed endpoint path, and returns what
 * HttpParamTool.getResultUrl makes of the two. Nothing is sent over the network here; callers get
 * only URL text. Every method clears the map first, so a call never depends on an earlier one.
 * Because all calls mutate the same map, one instance must serve one caller at a time. Optional
 * arguments are left out of the map when they hold a sentinel such as -1 or 0, or when
 * StringTool.isNotNull rejects them.
 */
package com.cysabex.widget.matchcenter.module.databank;

import com.cysabex.widget.matchcenter.config.UrlConfig;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;

import java.util.HashMap;

/**
 * Methods differ only in which keys they write, which keys are optional, and the endpoint path.
 * Every method with Basket in its name targets /instantscore/bkscore, except queryBasketMatchList,
 * which uses /matchcenter. The football methods use /data/zqscore or /instantscore/zqscore, and
 * the focus methods use /sns/member.
 */
public class UrlAssembler {
    /**
     * Scratch map reused by every method, holding boxed Integer or String values depending on the
     * parameter type. HashMap keeps no insertion order, so the order of the put calls below
     * carries no meaning on its own. Between calls the map holds whatever the last call wrote,
     * until the next call clears it.
     */
    private HashMap<String, Object> paraMap = new HashMap<String, Object>();

    /**
     * 组装关注、取消关注url
     *
     * @param type      0:关注,1:取消关注
     * @param focusType 0:关注球队,1:关注联赛,2:关注球员
     * @param focusId   联赛id或球员id
     * @param matchType 0:足球,1:篮球
     */
    public String focusTeamUrlAssenbly(int type, int focusType, int focusId, int matchType) {
        // Clearing first drops keys left by the previous call; without it, a "season" or "round"
        // from a schedule query would leak into this focus URL. All four values are always sent,
        // even when zero, because 0 is a real code for type, focusType and matchType.
        paraMap.clear();
        paraMap.put("type", type);
        paraMap.put("focusId", focusId);
        paraMap.put("focusType", focusType);
        paraMap.put("matchType", matchType);
        // The server root is read from UrlConfig on every call rather than once per instance, so a
        // changed root applies to the next URL built.
        String baseurl = UrlConfig.getServerUrl() + "/sns/member/memberFocus.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }


    /**
     * 组装全部国家/地区接口Url
     *
     * @param seq 排序字段，1：按国家/地区时区排序，2：按国家名称排序
     */
    public String queryCountryUrlAssembly(int orgType, int matchType, int seq) {
        paraMap.clear();
        paraMap.put("orgType", orgType);
        paraMap.put("matchType", matchType);
        // A seq of 0 means "not given" and leaves the key out. Any other value is sent as-is,
        // including values outside the documented 1 and 2.
        if (seq != 0) {
            paraMap.put("seq", seq);
        }
        String baseurl = UrlConfig.getServerUrl() + "/data/zqscore/queryCountry.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装全部国家/地区接口Url
     *
     * @param seq 排序字段，1：按国家/地区时区排序，2：按国家名称排序
     */
    public String queryBasketCountryUrlAssembly(int orgType, int matchType, int seq) {
        paraMap.clear();
        paraMap.put("orgType", orgType);
        paraMap.put("matchType", matchType);
        if (seq != 0) {
            paraMap.put("seq", seq);
        }
        // The parameter handling is identical to queryCountryUrlAssembly; only the endpoint path
        // differs.
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryCountry.do?";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }


    /**
     * 组装某联赛赛程接口Url
     *
     * @param leagueId 联赛id
     * @param season   赛季
     * @param round    轮次
     * @param type     作为matchType传入的赛事类型
     * @return 请求url拼接成的字符串
     */
    public String queryFootLeagueScheduleUrlAssembly(int leagueId, String season, String round, String type) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        // Each string argument is added only when StringTool.isNotNull accepts it, so passing null
        // leaves that key out. For example, (36, null, "5", null) yields just leagueId=36 and
        // round=5. Note that type goes out under the key matchType.
        if (StringTool.isNotNull(season))
            paraMap.put("season", season);
        if (StringTool.isNotNull(round))
            paraMap.put("round", round);
        if (StringTool.isNotNull(type))
            paraMap.put("matchType", type);
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/zqscore/queryleaguescorerace.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装某联赛赛程接口Url
     *
     * @param leagueId  联赛id
     * @param season    赛季
     * @param roundType 轮次类型，1：轮次赛，2：附加赛，3：季后赛，01-99轮次
     * @param beginDate 开始日期，格式为'yyyyMMdd'
     * @param endDate   结束日期，格式为'yyyyMMdd'
     * @param round     轮次数，默认空值，取前后两轮的所有赛程数据
     * @return 请求url拼接成的字符串
     */
    public String queryBasketLeagueScheduleUrlAssembly(int leagueId, String season, String roundType, String beginDate, String endDate, String round) {
        // leagueId is the only mandatory key, and the five string filters are each independent.
        // Passing all of them as null yields a URL that carries leagueId alone.
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        if (StringTool.isNotNull(season))
            paraMap.put("season", season);
        if (StringTool.isNotNull(roundType))
            paraMap.put("roundType", roundType);
        if (StringTool.isNotNull(beginDate)) {
            paraMap.put("beginDate", beginDate);
        }
        if (StringTool.isNotNull(endDate)) {
            paraMap.put("endDate", endDate);
        }
        if (StringTool.isNotNull(round)) {
            paraMap.put("round", round);
        }
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryLeaugeMatchs.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }


    /**
     * 组装获取某联赛赛程信息接口Url
     *
     * @param leagueId  联赛id
     * @param season    赛季
     * @param matchType 赛事类型
     */
    public String querySpecScheduleUrlAssembly(int leagueId, String season, String matchType) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        // This hits the same endpoint as queryFootLeagueScheduleUrlAssembly, but season and
        // matchType are put unconditionally, even when null or empty. How HttpParamTool renders a
        // null value decides what reaches the server.
        paraMap.put("season", season);
        paraMap.put("matchType", matchType);
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/zqscore/queryleaguescorerace.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装获取某联赛赛程信息接口Url
     *
     * @param leagueId  联赛id
     * @param season    赛季
     * @param roundType 轮次类型
     */
    public String queryBasketSpecScheduleUrlAssembly(int leagueId, String season, String roundType) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        // This uses the same endpoint as queryBasketLeagueScheduleUrlAssembly, but has no date or
        // round filters. season and roundType are always put, blank or not.
        paraMap.put("season", season);
        paraMap.put("roundType", roundType);
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryLeaugeMatchs.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装获取某杯赛赛程接口Url
     *
     * @param leagueId 联赛id
     * @param season   赛季
     * @param round    子赛事id
     * @return 请求url拼接成的字符串
     */
    public String queryFootCupScheduleUrlAssembly(int leagueId, String season, String round) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        // Here round carries a sub-event id rather than a round number, and, like season, it is
        // dropped when blank.
        if (StringTool.isNotNull(season))
            paraMap.put("season", season);
        if (StringTool.isNotNull(round))
            paraMap.put("round", round);
        String baseurl = UrlConfig.getServerUrl() + "/data/zqscore/queryCupScoreRace.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装获取某杯赛赛程接口Url
     *
     * @param leagueId   联赛id
     * @param season     赛季
     * @param round      类型（0：小组赛，1：淘汰赛）
     * @param groupIndex 组序
     * @return 请求url拼接成的字符串
     */
    public String queryBasketCupScheduleUrlAssembly(int leagueId, String season, String round, String groupIndex) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        if (StringTool.isNotNull(season))
            paraMap.put("season", season);
        // round and groupIndex are separate filters, so either may be left out on its own, e.g. a
        // group index with no round.
        if (StringTool.isNotNull(round))
            paraMap.put("round", round);
        if (StringTool.isNotNull(groupIndex))
            paraMap.put("groupIndex", groupIndex);
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryCupMatchs.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 联赛统计数据
     *
     * @param season    赛季
     * @param leagueId  联赛id
     * @param roundType 轮次类型，1：轮次赛，2：附加赛，3：季后赛
     */
    public String queryBasketLeagueDataUrlAssembly(String season, int leagueId, String roundType) {
        paraMap.clear();
        // leagueId is always sent, while season and roundType are optional. The put order differs
        // from the radar methods but, since this is a HashMap, has no effect by itself.
        if (StringTool.isNotNull(season)) {
            paraMap.put("season", season);
        }

        paraMap.put("leagueId", leagueId);

        if (StringTool.isNotNull(roundType)) {
            paraMap.put("roundType", roundType);
        }

        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryLeagueStat.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装雷达图接口
     *
     * @param leagueId 联赛id
     * @param teamId   球队id
     */
    public String queryBasketTeamStatisticsRadarUrlAssembly(int leagueId, int teamId) {
        // Both ids are required ints with no sentinel check, so 0 goes out as 0.
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        paraMap.put("teamId", teamId);
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryTeamStat.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装雷达图接口
     *
     * @param season    赛季
     * @param leagueId  联赛id
     * @param roundType 轮次类型，1：轮次赛，2：附加赛，3：季后赛
     * @param teamId    球队id
     * @param playerId  球员id
     */
    public String queryBasketPlayerInfoRadarUrlAssembly(String season, int leagueId, String roundType, int teamId, int playerId) {
        paraMap.clear();
        // season and roundType are dropped when blank, while teamId and playerId are always sent,
        // even when 0.
        if (StringTool.isNotNull(season)) {
            paraMap.put("season", season);
        }
        paraMap.put("leagueId", leagueId);
        if (StringTool.isNotNull(roundType)) {
            paraMap.put("roundType", roundType);
        }
        paraMap.put("teamId", teamId);
        paraMap.put("playerId", playerId);
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryPlayerStat.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装获取球员每轮统计接口Url
     *
     * @param season   赛季
     * @param leagueId 联赛Id
     * @param playerId 球员Id
     * @return 请求url拼接成的字符串
     */
    public String queryBasketPlayerMatchStatUrlAssembly(String season, int leagueId, int playerId) {
        // Only season is optional; leagueId and playerId are always present.
        paraMap.clear();
        if (StringTool.isNotNull(season)) {
            paraMap.put("season", season);
        }
        paraMap.put("leagueId", leagueId);
        paraMap.put("playerId", playerId);
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryPlayerMatchStat.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装获取赛季信息接口Url
     *
     * @param leagueId  联赛id
     * @param playerId  球员id，-1时不传
     * @param season    赛季
     * @param matchType 赛事类型，-1时不传
     * @return 请求url拼接成的字符串
     */
    public String queryBasketSeasonAndRoundUrlAssembly(int leagueId, int playerId, String season, int matchType) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        // -1 is the "not given" value for both playerId and matchType, whereas 0 is still sent.
        // For example, (12, -1, null, 2) yields leagueId=12 and matchType=2 only.
        if (playerId != -1) {
            paraMap.put("playerId", playerId);
        }
        if (StringTool.isNotNull(season)) {
            paraMap.put("season", season);
        }
        if (matchType != -1) {
            paraMap.put("matchType", matchType);
        }
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryLeagueSeasonById.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装获取赛季信息接口Url
     *
     * @param leagueId  联赛id
     * @param season    赛季
     * @param matchType 轮次 1：常规赛，2：季前赛 3：季后赛  01-99轮次
     * @return 请求url拼接成的字符串
     */
    public String queryFootSeasonAndRoundUrlAssembly(int leagueId, String season, int matchType) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);

        if (StringTool.isNotNull(season)) {
            paraMap.put("season", season);
        }
        // Only matchType has the -1 sentinel here. Unlike the basketball variant, there is no
        // playerId key.
        if (matchType != -1) {
            paraMap.put("matchType", matchType);
        }
        String baseurl = UrlConfig.getServerUrl() + "/data/zqscore/queryLeagueSeasonById.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装最佳球员接口
     *
     * @param leagueId 联赛id
     * @param teamId   球队id
     */
    public String queryBasketTeamStatisticsBestPlayerUrlAssembly(int leagueId, int teamId) {
        paraMap.clear();
        // This has the same two required keys as queryBasketTeamStatisticsRadarUrlAssembly and
        // differs only in the endpoint path.
        paraMap.put("leagueId", leagueId);
        paraMap.put("teamId", teamId);
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryTeamBestStat.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);

    }

    /**
     * 组装获取联赛积分榜接口url
     *
     * @param leagueId 联赛id
     * @param season   赛季
     * @param teamType -- 联赛类型：1：主客，2：主场、3：客场，4：近六场
     */
    public String queryLeagueScoreUrlAssembly(int leagueId, String season, int teamType) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        // season is put even when null or empty. teamType is always sent, e.g. 4 to select the
        // recent-six table.
        paraMap.put("season", season);
        paraMap.put("teamType", teamType);
        String baseurl = UrlConfig.getServerUrl() + "/data/zqscore/queryLeagueScore.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装积分排名接口url
     *
     * @param leagueId   联赛id
     * @param season     赛季
     * @param groupIndex 1西部联盟2东部联盟-1全部
     */
    public String queryBasketLeagueScoreUrlAssembly(int leagueId, String season, int groupIndex) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        paraMap.put("season", season);
        // A groupIndex of -1 stands for "all" and leaves the key out, while 1 or 2 are sent as
        // given.
        if (groupIndex != -1) {
            paraMap.put("groupIndex", groupIndex);
        }

        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/querybkleaguerank.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装杯赛积分榜接口url
     *
     * @param leagueId 联赛id
     * @param season   赛季
     * @param round    0：本届积分1：小组赛
     */
    public String queryCupScoreUrlAssembly(int leagueId, String season, String round) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        paraMap.put("season", season);
        // round is a String here and is put even when null or empty; no blank check is made.
        paraMap.put("round", round);
        String baseurl = UrlConfig.getServerUrl() + "/data/zqscore/queryCupGroupScore.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装杯赛积分榜接口url
     *
     * @param leagueId 联赛id
     * @param season   赛季
     * @param round    0：本届积分1：小组赛
     */
    public String queryBasketCupScoreUrlAssembly(int leagueId, String season, String round) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        paraMap.put("season", season);
        // This writes the same three keys as queryCupScoreUrlAssembly with the same rules; only
        // the endpoint path differs.
        paraMap.put("round", round);
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryBKCupRank.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装积分排名接口url
     *
     * @param leagueId  联赛id
     * @param season    赛季
     * @param teamType  联赛类型：0：全，1：主，2：客
     * @param matchType 赛事类型：0：整体，1：上半场，2：下半场
     * @return 积分排名url
     */
    public String queryRateUrlAssembly(int leagueId, String season, int teamType, int matchType) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        // All four keys are always sent with no range check; 0 is a meaningful value for both
        // teamType and matchType.
        paraMap.put("season", season);
        paraMap.put("teamType", teamType);
        paraMap.put("matchType", matchType);

        String baseurl = UrlConfig.getServerUrl() + "/data/zqscore/queryLeagueTeamTape.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 联赛球队信息接口url
     *
     * @param leagueId  联赛id
     * @param season    赛季id
     * @param matchType 赛事类型（1：联赛，2：杯赛）
     */
    public String queryFootMatchTeamsUrlAssembly(int leagueId, String season, int matchType) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        // matchType chooses league (1) or cup (2) data and is passed through unvalidated. season
        // is put even when blank.
        paraMap.put("season", season);
        paraMap.put("matchType", matchType);

        String baseurl = UrlConfig.getServerUrl() + "/data/zqscore/queryLeagueTeams.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }


    /**
     * 联赛球队信息接口url
     *
     * @param leagueId 联赛id
     * @param season   赛季id
     */
    public String queryBasketMatchTeamsUrlAssembly(int leagueId, String season) {
        paraMap.clear();
        paraMap.put("leagueId", leagueId);
        // Unlike the football variant, season is optional and no matchType key is written.
        if (StringTool.isNotNull(season)) {
            paraMap.put("season", season);
        }
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryLeagueTeams.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装根据球队查询赛程接口url
     *
     * @param teamId    球队id
     * @param startDate 开始时间   -- 时间戳
     * @param endDate   结束时间   -- 时间戳
     * @param filter    联赛ID，多个以下划线分割
     */
    public String queryTeamScheduleUrlAssembly(int teamId, String startDate, String endDate, String filter) {
        paraMap.clear();
        paraMap.put("teamId", teamId);
        // The startDate and endDate arguments go out under the keys startTime and endTime, and
        // both are put even when null. filter is passed as one value, e.g. "3_17" for two league
        // ids.
        paraMap.put("startTime", startDate);
        paraMap.put("endTime", endDate);
        if (StringTool.isNotNull(filter)) {
            paraMap.put("filter", filter);
        }

        String baseurl = UrlConfig.getServerUrl() + "/data/zqscore/queryMatchsByIdAndTime.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装根据球队查询赛程接口url
     *
     * @param teamId    球队id
     * @param startDate 开始时间   -- 时间戳
     * @param endDate   结束时间   -- 时间戳
     * @param leagueId  联赛ID，为0时不传
     */
    public String queryBasketTeamScheduleUrlAssembly(int teamId, String startDate, String endDate, int leagueId) {
        paraMap.clear();
        paraMap.put("teamId", teamId);
        paraMap.put("startTime", startDate);
        paraMap.put("endTime", endDate);
        // A leagueId of 0 means no league filter and leaves the key out. Any other value is turned
        // into a String before the put, so 8 is stored as "8".
        if (leagueId != 0) {
            paraMap.put("leagueId", leagueId + "");
        }
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryMatchsByIdAndTime.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }


    /**
     * 组装获取历史战绩接口URL
     *
     * @param teamId   球队id
     * @param isHost   是否主场，true传1，false传0
     * @param count    0-6 近6场 1-近10场
     * @param leagueId 联赛id
     */
    public String queryTeamScoreUrlAssembly(int teamId, boolean isHost, int count, int leagueId) {
        paraMap.clear();
        paraMap.put("teamId", teamId);
        // The boolean becomes the integer 1 or 0. For example, (5, false, 1, 0) yields teamId=5,
        // isHost=0, count=1 and leagueId=0, because leagueId has no sentinel here.
        if (isHost) {
            paraMap.put("isHost", 1);
        } else {
            paraMap.put("isHost", 0);
        }
        paraMap.put("count", count);
        paraMap.put("leagueId", leagueId);

        String baseurl = UrlConfig.getServerUrl() + "/data/zqscore/queryHistoryMathchsByTeamId.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }


    /**
     * 查询用户是否关注足球或者篮球指定的联赛/球队/球员
     *
     * @param focusType 0:关注球队,1:关注联赛,2:关注球员
     * @param focusId   联赛id或球员id
     * @param matchType 0:足球,1:篮球
     */
    public String queryWhetherFocus(int focusType, int focusId, int matchType) {
        paraMap.clear();
        // This writes the same focusType, focusId and matchType as focusTeamUrlAssenbly, without
        // type. The same triple can therefore be passed to both methods for one item.
        paraMap.put("focusType", focusType);
        paraMap.put("focusId", focusId);
        paraMap.put("matchType", matchType);
        String baseurl = UrlConfig.getServerUrl() + "/sns/member/whetherFocus.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装获取历史战绩接口URL
     *
     * @param teamId   球队id
     * @param isHost   是否主场，true传1，false传0
     * @param count    0-6 近6场 1-近10场
     * @param leagueId 联赛id
     */
    public String queryBasketTeamScoreUrlAssembly(int teamId, boolean isHost, int count, String leagueId) {
        paraMap.clear();
        paraMap.put("teamId", teamId);
        if (isHost) {
            paraMap.put("isHost", 1);
        } else {
            paraMap.put("isHost", 0);
        }
        paraMap.put("count", count);
        // Unlike queryTeamScoreUrlAssembly, leagueId here is a String and is left out when blank
        // rather than always sent.
        if (StringTool.isNotNull(leagueId)) {
            paraMap.put("leagueId", leagueId);
        }

        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryHistoryMathchsByTeamId.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装获取球队情报Url
     *
     * @param teamId 球队id
     * @return 请求url拼接成的字符串
     */
    public String queryTeamIntelUrlAssembly(int teamId) {
        paraMap.clear();
        // The team id is the only key, so the URL is fully determined by it and the server root.
        // The basketball variant below differs only in path.
        paraMap.put("teamId", teamId);
        String baseurl = UrlConfig.getServerUrl() + "/data/zqscore/queryTeamDetail.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 组装获取球队情报Url
     *
     * @param teamId 球队id
     * @return 请求url拼接成的字符串
     */
    public String queryBasketTeamIntelUrlAssembly(int teamId) {
        paraMap.clear();
        paraMap.put("teamId", teamId);
        String baseurl = UrlConfig.getServerUrl() + "/instantscore/bkscore/queryTeamDetail.do";
        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 足球赛事列表接口url
     *
     * @param pn         当前页
     * @param ps         每页条数
     * @param statusType 0,1,2,3,对应时间选择条
     * @param gameId     1,2,分别对应时间，联赛排序切换
     * @param isHot      联赛选择标识，-1时不传
     * @param leagueIds  联赛id
     */
    public String queryFootMatchList(int pn, int ps, int statusType, int gameId, int isHot, String leagueIds) {
        paraMap.clear();
        // pn and ps are sent without range checks. For example, (1, 20, 0, 1, -1, null) yields
        // pn=1, ps=20, statusType=0 and gameId=1, with neither isHot nor leagueIds.
        paraMap.put("pn", pn);
        paraMap.put("ps", ps);
        paraMap.put("statusType", statusType);
        paraMap.put("gameId", gameId);
        // -1 is the "not given" value for isHot, so 0 and 1 are both sent.
        if (isHot != -1) {
            paraMap.put("isHot", isHot);
        }
        if (StringTool.isNotNull(leagueIds)) {
            paraMap.put("leagueIds", leagueIds);
        }
        String baseurl = UrlConfig.getServerUrl() + "/matchcenter/zcMatchCenter.do";

        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }

    /**
     * 比赛中心联赛列表url
     *
     * @param statusType 0，1，2,3,对应时间选择条
     * @param gameId     1,2,分别对应时间，联赛排序切换
     * @param matchType  赛事类型，区分足球篮球
     * @param isHot      热门赛事标识，-1时不传
     */
    public String queryMatchCenterLeague(int statusType, int gameId, int matchType, int isHot) {
        paraMap.clear();

        paraMap.put("statusType", statusType);
        paraMap.put("gameId", gameId);
        paraMap.put("matchType", matchType);
        // As in the match lists, an isHot of -1 leaves the key out. matchType, which separates
        // football from basketball, is always sent.
        if (isHot != -1) {
            paraMap.put("isHot", isHot);
        }
        String baseurl = UrlConfig.getServerUrl() + "/matchcenter/matchCenterLeague.do";

        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }


    /**
     * 篮球赛事列表接口url
     *
     * @param pn         当前页
     * @param ps         每页条数
     * @param statusType 0,1,2分别对应时间选择条0,已完，今日赛事，未完
     * @param gameId     1,2,分别对应时间，联赛排序切换
     * @param isHot      联赛选择标识，-1时不传
     * @param leagueIds  联赛id
     */
    public String queryBasketMatchList(int pn, int ps, int statusType, int gameId, int isHot, String leagueIds) {
        paraMap.clear();


        paraMap.put("pn", pn);
        paraMap.put("ps", ps);
        paraMap.put("statusType", statusType);
        paraMap.put("gameId", gameId);
        // The keys and sentinel rules match queryFootMatchList exactly; only the endpoint path
        // below differs.
        if (isHot != -1) {
            paraMap.put("isHot", isHot);
        }
        if (StringTool.isNotNull(leagueIds)) {
            paraMap.put("leagueIds", leagueIds);
        }
        String baseurl = UrlConfig.getServerUrl() + "/matchcenter/bkMatchCenter.do";

        return HttpParamTool.getResultUrl(baseurl, paraMap);
    }
}
