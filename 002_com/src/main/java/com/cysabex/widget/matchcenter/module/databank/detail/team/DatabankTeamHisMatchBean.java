/*
 * Holds a team's past-match reply, which DatabankTeamDetailHandler parses for result code 2. It
 * pairs the list of earlier matches with the team's average points won and lost, set against the
 * league's averages.
 */
package com.cysabex.widget.matchcenter.module.databank.detail.team;

import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.velteren.common.domain.BaseBean;

import java.util.List;

public class DatabankTeamHisMatchBean  extends BaseBean {

	/**
	 * Each entry is one past match. The field is null if the reply has no teamList.
	 */
	public List<TeamHisMatchInfo> teamList;
	public TeamAvgScore teamAvgScore;

	public class TeamAvgScore extends BaseInfo {
		/**
		 * leagueAvgLoseScore : 72.0
		 * leagueAvgWinScore : 80.0
		 * teamAvgLoseScore : 102.0
		 * teamAvgWinScore : 118.0
		 */
		public String leagueAvgLoseScore;//联盟平均失分
		public String leagueAvgWinScore;//联盟平均得分
		public String teamAvgLoseScore;//团队平均失分
		public String teamAvgWinScore;//团队平均得分
	}

}
