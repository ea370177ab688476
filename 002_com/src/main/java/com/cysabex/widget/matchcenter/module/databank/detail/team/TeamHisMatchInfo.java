/*
 * One past match of a team, held as an element of DatabankTeamHisMatchBean.teamList. It carries
 * both sides' ids, names and logos, full and half-time scores, status, remaining time, season and
 * round, plus several int flags and results.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.team;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

public class TeamHisMatchInfo extends BaseInfo {


    public int id;
    public String matchName;
    public int matchType;
    public String matchTime;
    public int hostTeamId;
    public int awayTeamId;
    public int leagueId;
    /**
     * awayTeamId and guestTeamId both exist, as do the away/guest pairs for score and team name.
     * Only the keys present in a reply are filled, and the other field of each pair keeps its
     * default.
     */
    public int guestTeamId;
    public int hostScore;
    public int awayScore;
    public int guestHalfScore;
    public int guestScore;
    public int matchStatus;
    public int remainTime; //比赛剩余时间
    public String matchStatusDesc;
    public int quarters;
    public int betId;
    public int hostHalfScore;
    public String hostTeamName;
    public String awayTeamName;
    public String guestTeamName;
    public String leagueName;
    public String hostImgUrl;
    public String awayImgUrl;
    public String totalScoreTape;
    public String letScoreTape;
    public int isHot;
    public int isFocus;
    public String season;
    public String round;
    public String matchReason;
    public int focusMatchType;
    public int matchResult;
    public int asiaTapeResult;




}
