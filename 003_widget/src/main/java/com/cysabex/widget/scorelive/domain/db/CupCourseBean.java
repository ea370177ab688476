package com.cysabex.widget.scorelive.domain.db;

import com.velteren.common.domain.BaseBean;

import java.util.HashMap;
import java.util.Vector;

/**
 * 杯赛赛程Bean: seasons, rounds, and the matches of the chosen round, by group or ungrouped.
 */
public class CupCourseBean extends BaseBean {

	public Vector<String> seasons = new Vector<String>();
	public Vector<HashMap<String, String>> roundsInfo = new Vector<HashMap<String, String>>();
	public Vector<String> groupLabel = new Vector<String>();
	public Vector<Vector<CourseItemBean>> groupedData = new Vector<Vector<CourseItemBean>>();
	public Vector<CourseItemBean> unGroupedData = new Vector<CourseItemBean>();
	public boolean flagGroup;
	private String curRound;

	public void addSeasons(String season) {
		seasons.add(season);
	}

	public String getCurRound() {
		return curRound;
	}

	public void setCurRound(String curRound) {
		this.curRound = curRound;
	}

	public void addRoundsInfo(HashMap<String, String> round) {
		roundsInfo.add(round);
	}

	public void setFlagGroup(boolean flagGroup) {
		this.flagGroup = flagGroup;
	}

	public void addGroupLabel(String label) {
		groupLabel.add(label);
	}

	public void addGroupedData(Vector<CourseItemBean> group) {
		groupedData.add(group);
	}

	public void addUnGroupedData(CourseItemBean item) {
		unGroupedData.add(item);
	}

	/** One match of the course. */
	public class CourseItemBean {
		public String matchTime, hostTeamName, hostScore, hostHalfScore, awayTeamName, awayScore, awayHalfScore;
		public int status;

		public void setMatchTime(String v) {
			matchTime = v;
		}

		public void setHostTeamName(String v) {
			hostTeamName = v;
		}

		public void setHostScore(String v) {
			hostScore = v;
		}

		public void setHostHalfScore(String v) {
			hostHalfScore = v;
		}

		public void setAwayTeamName(String v) {
			awayTeamName = v;
		}

		public void setAwayScore(String v) {
			awayScore = v;
		}

		public void setAwayHalfScore(String v) {
			awayHalfScore = v;
		}

		public void setStatus(int v) {
			status = v;
		}
	}
}
