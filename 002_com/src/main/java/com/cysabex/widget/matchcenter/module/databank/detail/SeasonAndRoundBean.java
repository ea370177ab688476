/*
 * Holds season and round choices in two groups of public fields with no logic. leagueMap carries
 * season names, structured rounds and round-type strings. seasonMap adds the current round and
 * season, match types, plain league round names and structured cup rounds.
 */
package com.cysabex.widget.matchcenter.module.databank.detail;

import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.MatchInnerTypeInfo;
import com.velteren.common.domain.BaseBean;

import java.util.List;

public class SeasonAndRoundBean extends BaseBean {
    public LeagueMapEntity leagueMap;
    public SeasonMapEntity seasonMap;

    public static class LeagueMapEntity extends BaseInfo{
        public List<String> season;
        /**
         * Rounds here are ComplexRoundInfo objects, while roundType stays as plain strings.
         */
        public List<ComplexRoundInfo> round;
        public List<String> roundType;
    }

    public static class SeasonMapEntity extends BaseInfo{
        public String curRound;
        public String curSeason;
        public List<String> season;
        public List<MatchInnerTypeInfo> matchType;
        public List<String> leagueRounds;
        public List<ComplexRoundInfo> cupRounds;
    }
}
