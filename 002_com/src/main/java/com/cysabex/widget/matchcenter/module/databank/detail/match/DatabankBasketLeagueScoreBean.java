/*
 * Carries basketball league standings inside resp: season names, a full ranking, and separate west
 * and east rankings, each a list of RankList rows.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.velteren.common.domain.BaseBean;

import java.util.List;

public class DatabankBasketLeagueScoreBean extends BaseBean{

    public Resp resp;

    /**
     * Resp and RankList are non-static inner classes, so each instance needs an enclosing instance
     * of its outer class.
     */
    public class Resp extends BaseInfo{
        public List<String> leagueSeason;
        public List<RankList> rankList;
        public List<RankList> westRankList;
        public List<RankList> eastRankList;

        public class RankList extends BaseInfo {
            public String status;
            public int teamId;
            public String teamName;
            public String sfc;
            public int rank;
            public int winGame;
            public int loseGame;
        }
    }
}
