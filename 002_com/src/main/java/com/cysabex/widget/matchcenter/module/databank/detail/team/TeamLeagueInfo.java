/*
 * One league entry, used in the leagueList and teamList of DatabankTeamScheduleBean. The sample
 * below shows its shape.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.team;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;

public class TeamLeagueInfo extends BaseInfo {


    /**
     * leagueId : 27
     * leagueName : 美国国家篮球超级联赛
     * leagueType : 1
     */

    public int leagueId;
    public String leagueName;
    public int leagueType;
    /**
     * logoUrl is not in the sample and stays null when absent.
     */
    public String logoUrl;
}
