package com.cysabex.widget.betjc.module.bean;

/**
 * The recommendation (魔方推荐) of one football match: the reason, the match id, and for each team
 * its name, rank, favourite pick and recent results.
 */
public class ZQMFBean {
	private String reason;
	private String matchId;
	private String homeRank;
	private String awayRank;
	private String homeName;
	private String homeFavourite;
	private String homeTeamResult;
	private String awayName;
	private String awayFavourite;
	private String awayTeamResult;

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public void setMatchId(String matchId) {
		this.matchId = matchId;
	}

	public String getHomeRank() {
		return homeRank;
	}

	public void setHomeRank(String homeRank) {
		this.homeRank = homeRank;
	}

	public String getAwayRank() {
		return awayRank;
	}

	public void setAwayRank(String awayRank) {
		this.awayRank = awayRank;
	}

	public void setHomeName(String homeName) {
		this.homeName = homeName;
	}

	public String getHomeFavourite() {
		return homeFavourite;
	}

	public void setHomeFavourite(String homeFavourite) {
		this.homeFavourite = homeFavourite;
	}

	public String getHomeTeamResult() {
		return homeTeamResult;
	}

	public void setHomeTeamResult(String homeTeamResult) {
		this.homeTeamResult = homeTeamResult;
	}

	public void setAwayName(String awayName) {
		this.awayName = awayName;
	}

	public String getAwayFavourite() {
		return awayFavourite;
	}

	public void setAwayFavourite(String awayFavourite) {
		this.awayFavourite = awayFavourite;
	}

	public String getAwayTeamResult() {
		return awayTeamResult;
	}

	public void setAwayTeamResult(String awayTeamResult) {
		this.awayTeamResult = awayTeamResult;
	}
}
