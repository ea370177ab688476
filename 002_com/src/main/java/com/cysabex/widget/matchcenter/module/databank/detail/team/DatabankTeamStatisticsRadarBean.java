/*
 * Holds a team's averaged statistics and league ranks, the team-side counterpart of the player
 * averages in PlayerBasicInfoAndRadarDataBean. Averages and percentages arrive as strings, while
 * ranks and matchCount are ints, following the sample reply below.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.team;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.velteren.common.domain.BaseBean;

public class DatabankTeamStatisticsRadarBean extends BaseBean {
    public TeamAvgStatEntity teamAvgStat;

    /**
     * A static nested class, so it can be created without an enclosing
     * DatabankTeamStatisticsRadarBean instance.
     */
    public static class TeamAvgStatEntity extends BaseInfo{
        /**
         * avgAssist : 47.0
         * avgBlock : 5.0
         * avgFoul : 0.0
         * avgMisScore : 250.0
         * avgMisplay : 4.0
         * avgRebound : 48.0
         * avgScore : 346.0
         * avgSteal : 4.0
         * blockRank : 2
         * hit : 50.0
         * hit3 : 33.0
         * hit3Rank : 5
         * hitRank : 4
         * matchCount : 1
         * reboundRank : 1
         * scoreRank : 1
         * stealRank : 3
         */

        public String avgAssist;
        public String avgBlock;
        public String avgFoul;
        public String avgMisScore;
        public String avgMisplay;
        public String avgRebound;
        public String avgScore;
        public String avgSteal;
        public int blockRank;
        public String hit;
        public String hit3;
        public int hit3Rank;
        public int hitRank;
        public int matchCount;
        public int reboundRank;
        public int scoreRank;
        public int stealRank;
        /**
         * assistRank does not appear in the sample reply. When a reply omits it, the field keeps
         * the int default 0, which is below the lowest rank of 1 seen in the sample.
         */
        public int assistRank;
    }
}
