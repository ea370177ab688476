/*
 * One team in a list: name, logo, an integer focus flag, team id and league id.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

public class MatchTeamInfo extends BaseInfo{
    public String name;
    public String logoUrl;
    public int isFocus;
    public int teamId;
    public int leagueId;
}
