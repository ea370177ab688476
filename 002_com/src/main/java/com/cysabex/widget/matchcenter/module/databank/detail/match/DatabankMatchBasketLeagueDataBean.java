/*
 * Carries basketball league leader boards. bestStat keeps one list of PlayInfo for each category:
 * score, rebound, assist, steal and block.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.velteren.common.domain.BaseBean;

import java.util.List;

public class DatabankMatchBasketLeagueDataBean extends BaseBean {
    public BestStat bestStat;

    /**
     * BestStat and PlayInfo are non-static inner classes, each bound to an enclosing instance.
     */
    public class BestStat extends BaseInfo{
        public List<PlayInfo> score;
        public List<PlayInfo> rebound;
        public List<PlayInfo> assist;
        public List<PlayInfo> steal;
        public List<PlayInfo> block;

        /**
         * One player entry: id, name, team, logo, position, the leading value as a string, and
         * bestType naming its board.
         */
        public class PlayInfo extends BaseInfo {
            public int id;
            public String playerName;
            public String teamName;
            public String playerLogo;
            public String position;
            public String bestData;
            public String bestType;//0.积分榜；1：篮板；2：助攻；3：抢断；4：盖帽
        }
    }

}
