/*
 * Gives a league's name and URL, its cup round type choices, and per-team TeamTapeInfo rows.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.match;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class DatabankTeamTapeBean extends BaseBean{
    public String leagueName;
    public String leagueUrl;
    public List<CupRoundType> cupRoundTypeList;
    public List<TeamTapeInfo> tapeList;
}
