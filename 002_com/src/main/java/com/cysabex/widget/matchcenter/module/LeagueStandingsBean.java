package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * League table of a football match.
 */
public class LeagueStandingsBean extends BaseBean {

	public List<StandingsItem> leagueScore;

	public static class StandingsItem extends BaseBean {
		public int rank;
		public long teamId;
		public String teamName;
		public int game;
		public int winGame;
		public int drawGame;
		public int loseGame;
		public int goal;
		public int loseGoal;
		public int score;
	}
}
