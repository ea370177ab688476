/*
 * One league schedule page: match list, total round count, current round and season, season text,
 * match type options and round labels.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

import java.util.List;

public class LeagueScheduleInfo extends BaseInfo {
    public List<MatchScheduleInfo> matchList;
    public int sumRound;
    public String curRound;
    public String curSeason;
    public String seasonInfo;
    public List<MatchInnerTypeInfo> matchType;
    public List<String> roundInfo;
}
