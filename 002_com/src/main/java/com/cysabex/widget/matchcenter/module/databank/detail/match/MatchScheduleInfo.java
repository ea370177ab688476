/*
 * One scheduled match held as flat public fields. Each side has a team id, a name, two image
 * fields, and plain, half and 120 score variants. The rest are status codes and texts, timing
 * values, focus and hot flags, and league, round and season labels.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

public class MatchScheduleInfo extends BaseInfo {
    public String awayTeamName;

    public int betId;

    public String round;

    public String awayImgUrl;

    /**
     * 整个赛事的热门推荐字段
     */
    public int isHot;

    public int quarters;

    public int id;

    public int leagueId;

    public int matchStatus;

    /**
     * host120Score pairs with away120Score further down, and the half scores also pair across the
     * field order.
     */
    public int host120Score;
    public String matchName;

    /**
     * 首页赛事的是否关注字段
     */
    public int isFocus;

    public boolean onTime;

    public int hostScore;

    public int matchStateIndex;

    public String hostImgUrl;

    public int hostTeamId;

    public String matchTime;

    public int awayTeamId;

    /**
     * status, matchStatus and matchStateIndex are separate integers, and nothing here ties them
     * together.
     */
    public int status;
    public int matchType;

    public String awayTeamLogo;

    public int awayHalfScore;

    public String matchStateDesc;

    public String homeTeamLogo;

    public int hostHalfScore;

    public String hostTeamName;

    public String matchStatusDesc;

    public int awayScore;

    public String leagueType;
    public String leagueName;

    public int remainTime;

    public int matchReason;

    /**
     * 首页赛程查询的热门推荐字段
     */
    public int focusMatchType;

    public String season;

    public int away120Score;

    public int halfStartTime;
}
