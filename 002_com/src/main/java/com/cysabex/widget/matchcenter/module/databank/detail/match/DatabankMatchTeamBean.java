/*
 * Describes a team page: name, logo, venue, website and an integer creation time, followed by a
 * list of MatchTeamInfo teams and a list of basketball player entries.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.velteren.common.domain.BaseBean;

import java.util.List;

public class DatabankMatchTeamBean extends BaseBean{
    public String name;
    public String logoUrl;
    public String court;//场地
    public String websit;//网站
    public int creatTime;
    public List<MatchTeamInfo> teamList;
    public List<BasketBallTeamInfo> playerList;

    /**
     * Each player entry has two name fields, a shirt number and a position.
     */
    public class BasketBallTeamInfo extends BaseInfo {
        public String playerName;
        public String playerNameEn;
        public int shirtNumber;
        public String playerPosition;
    }
}
