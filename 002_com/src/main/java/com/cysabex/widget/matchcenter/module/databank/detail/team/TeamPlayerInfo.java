/*
 * One squad member in DatabankTeamIntelBean.playerList, holding position, shirt number as text,
 * logo, id and names in two forms.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.team;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

public class TeamPlayerInfo extends BaseInfo {


    public String playerPosition;
    public String shirtNumber;
    public String playerLogo;
    public int playerId;
    public String playerNameEn;
    public String playerName;
}
