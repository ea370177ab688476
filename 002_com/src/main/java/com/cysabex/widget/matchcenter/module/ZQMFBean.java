package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

/**
 * A football pick with its reason, as the analysis pages show it.
 */
public class ZQMFBean extends BaseBean {

	private String matchId;
	private String homeName;
	private String awayName;
	private String homeRank;
	private String awayRank;
	private String homeFavourite;
	private String awayFavourite;
	private String homeTeamResult;
	private String awayTeamResult;
	private String reason;

	public void setMatchId(String matchId) { this.matchId = matchId; }
	public void setHomeName(String homeName) { this.homeName = homeName; }
	public void setAwayName(String awayName) { this.awayName = awayName; }
	public void setHomeRank(String homeRank) { this.homeRank = homeRank; }
	public void setAwayRank(String awayRank) { this.awayRank = awayRank; }
	public String getHomeFavourite() { return homeFavourite; }
	public void setHomeFavourite(String homeFavourite) { this.homeFavourite = homeFavourite; }
	public String getAwayFavourite() { return awayFavourite; }
	public void setAwayFavourite(String awayFavourite) { this.awayFavourite = awayFavourite; }
	public String getHomeTeamResult() { return homeTeamResult; }
	public void setHomeTeamResult(String homeTeamResult) { this.homeTeamResult = homeTeamResult; }
	public String getAwayTeamResult() { return awayTeamResult; }
	public void setAwayTeamResult(String awayTeamResult) { this.awayTeamResult = awayTeamResult; }
	public String getReason() { return reason; }
	public void setReason(String reason) { this.reason = reason; }
}
