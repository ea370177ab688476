package com.cysabex.widget.scorelive.domain.db;

import com.velteren.common.domain.BaseBean;

import java.util.Vector;

/**
 * 杯赛小组积分Bean: group labels, and each group's standing rows.
 */
public class CupGroupScoreBean extends BaseBean {

	public Vector<String> vectorGroupLabel = new Vector<String>();
	public Vector<Vector<GroupItemBean>> vectorData = new Vector<Vector<GroupItemBean>>();

	public void addVectorGroupLabel(String label) {
		vectorGroupLabel.add(label);
	}

	public void addVectorData(Vector<GroupItemBean> group) {
		vectorData.add(group);
	}

	/** One team's row in a group. */
	public class GroupItemBean {
		public String teamName, game, winGame, drawGame, loseGame, goal, loseGoal, score;

		public void setTeamName(String v) {
			teamName = v;
		}

		public void setGame(String v) {
			game = v;
		}

		public void setWinGame(String v) {
			winGame = v;
		}

		public void setDrawGame(String v) {
			drawGame = v;
		}

		public void setLoseGame(String v) {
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
