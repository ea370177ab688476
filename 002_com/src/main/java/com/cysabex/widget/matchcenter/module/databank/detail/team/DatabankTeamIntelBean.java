/*
 * Team profile reply parsed for result code 3 in DatabankTeamDetailHandler: creatTime, court,
 * logoUrl, name, websit and the squad.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.team;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class DatabankTeamIntelBean extends BaseBean {

	public String creatTime;
	public String court;
	public String logoUrl;
	public String name;
	public String websit;
	public List<TeamPlayerInfo> playerList;
}
