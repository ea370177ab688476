/*
 * Gathers schedule data for several competition kinds in one bean. It holds league header info and
 * a date range, a flat match list, league month and round lists with a nested LeagueScheduleInfo,
 * cup matches keyed by string, and basketball round and season selection fields.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.velteren.common.domain.BaseBean;

import java.util.List;
import java.util.Map;

public class DatabankMatchScheduleBean extends BaseBean {
    public League league;
    public String beginDate;
    public String endDate;
    public List<MatchScheduleInfo> matchList;
    // 联赛的赛程
    public List<String> mouth;
    public List<String> leaugeRound;
    public LeagueScheduleInfo resp;

    // 杯赛的赛程
    public Map<String, List<MatchScheduleInfo>> matchInfo;

    // 篮球
    public int sumRound;
    public String curRound;
    public String curSeason;
    public String selRound;
    public String selSeason;
    public List<String> season;
    public List<String> roundType;
    public List<ComplexRoundInfo> roundsInfo;
    /**
     * Both round and roundsInfo hold ComplexRoundInfo lists.
     */
    public List<ComplexRoundInfo> round;
    public String seasonInfo;

    /**
     * League is a non-static inner class, so it needs an enclosing instance.
     */
    public class League extends BaseInfo{
        public int leagueId;
        public String logoUrl;
        public String leagueName;
        public int leagueType;
    }
}
