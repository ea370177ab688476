/*
 * Team schedule reply parsed for result code 1. matchList and mathchList share an element type, as
 * do leagueList and teamList, so the keys in each reply decide which of them get filled.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.team;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class DatabankTeamScheduleBean extends BaseBean {

    public List<TeamScheduleInfo> matchList;
    public List<TeamScheduleInfo> mathchList;


    public List<TeamLeagueInfo> leagueList;
    public List<TeamLeagueInfo> teamList;
}
