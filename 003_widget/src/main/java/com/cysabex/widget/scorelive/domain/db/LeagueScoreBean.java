package com.cysabex.widget.scorelive.domain.db;

import com.velteren.common.domain.BaseBean;

import java.util.Vector;

/**
 * 联赛积分Bean: the standing rows of a league.
 */
public class LeagueScoreBean extends BaseBean {

	public Vector<ScoreItemBean> vectorLeagueScore = new Vector<ScoreItemBean>();

	public void addVectorLeagueScore(ScoreItemBean item) {
		vectorLeagueScore.add(item);
	}

	/** One team's row. */
	public class ScoreItemBean {
		public String rank, teamName, game, winGame, drawGame, loseGame, goal, loseGoal, score;

		public void setRank(String v) {
			rank = v;
		}

		public void setTeamName(String v) {
			teamName = v;
		}

		public void setGame(String v) {
			game = v;
		}

		public void setWingame(String v) {
			winGame = v;
		}

		public void setDrawGame(String v) {
			drawGame = v;
		}

		public void setLostGame(String v) {
			loseGame = v;
		}

		public void setGoal(String v) {
			goal = v;
		}

		public void setLosegoal(String v) {
			loseGoal = v;
		}

		public void setScore(String v) {
			score = v;
		}
	}
}
