/*
 * Holds a team's leading players per category. bestStat keeps one BestPlayerInfo list each for
 * assist, block, rebound, score and steal. Each entry carries the player's name, logo, position
 * and team, plus the leading figure as a string in bestData, labelled by bestType.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.team;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.velteren.common.domain.BaseBean;

import java.util.List;

public class DatabankTeamStatisticsBestPlayerBean extends BaseBean {


    public BestStatEntity bestStat;

    public class BestStatEntity extends BaseInfo {

        public List<BestPlayerInfo> assist;

        public List<BestPlayerInfo> block;

        public List<BestPlayerInfo> rebound;

        public List<BestPlayerInfo> score;

        public List<BestPlayerInfo> steal;

        public class BestPlayerInfo extends BaseInfo {

            public String bestData;
            public String bestType;
            public String playerLogo;
            public String playerName;
            public String position;

            public int id;
            public String teamName;
        }
    }
}
