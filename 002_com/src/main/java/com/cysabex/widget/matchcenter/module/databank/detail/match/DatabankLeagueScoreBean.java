/*
 * Carries league standings twice: at top level as leagueScore with leagueMatchType options, and
 * inside resp, which adds season names and east and west rankings.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.velteren.common.domain.BaseBean;

import java.util.List;

public class DatabankLeagueScoreBean extends BaseBean {
    public Resp resp;
    public List<LeagueScoreInfo> leagueScore;
    public List<LeagueMatchType> leagueMatchType;

    /**
     * As a non-static inner class, Resp needs an enclosing DatabankLeagueScoreBean instance.
     */
    public class Resp extends BaseInfo{
        public List<LeagueScoreInfo> rankList;
        public List<String> leagueSeason;
        public List<LeagueScoreInfo> eastRankList;
        public List<LeagueScoreInfo> westRankList;
    }
}
