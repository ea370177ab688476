package com.cysabex.widget.scorelive.domain.db;

import com.velteren.common.domain.BaseBean;

import java.util.Vector;

/**
 * 联赛赛程Bean: season and round info, and the matches of a round.
 */
public class LeagueDetailBean extends BaseBean {

	public String curRound, curSeason, seasonInfo;
	private String[] roundInfo;
	private int sumRound;
	public Vector<LeagueCourseBean> vectorLeagueCourse = new Vector<LeagueCourseBean>();

	public void setCurRound(String v) {
		curRound = v;
	}

	public void setCurSeason(String v) {
		curSeason = v;
	}

	public void setSeasonInfo(String v) {
		seasonInfo = v;
	}

	public String[] getRoundInfo() {
		return roundInfo;
	}

	public void setRoundInfo(String[] roundInfo) {
		this.roundInfo = roundInfo;
	}

	public int getSumRound() {
		return sumRound;
	}

	public void setSumRound(int sumRound) {
		this.sumRound = sumRound;
	}

	public void addVectorLeagueCourse(LeagueCourseBean course) {
		vectorLeagueCourse.add(course);
	}

	/** One match of the round. */
	public class LeagueCourseBean {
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
