package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

/**
 * Team statistics of a match: football per side (hostStat/guestStat), basketball in teamStat.
 */
public class MatchStatBean extends BaseBean {

	public FootballStat hostStat;
	public FootballStat guestStat;
	public TeamStat teamStat;

	public static class TeamStat extends BaseBean {
		public BasketballStat hostTeamStat;
		public BasketballStat awayTeamStat;
	}

	/** A count the server does not have is sent as -1. */
	public static class FootballStat extends BaseBean {
		public int ballPossession;
		public int shotsOnGoal;
		public int shotsOffGoal;
		public int cornerKicks;
		public int freeKicks;
		public int fouls;
		public int offSides;
		public int yellowCard;
		public int redCard;
		public int yellowRedCard;
		public int goalKeeperSaves;
		public int goalKicks;
		public int throwIns;
		public int missingPlayerCount;
	}

	public static class BasketballStat extends BaseBean {
		public int shoot;
		public int shootHit;
		public int shoot3;
		public int shoot3Hit;
		public int freeThrow;
		public int freeThrowHit;
		public int attRebound;
		public int defRebound;
		public int assist;
		public int steal;
		public int block;
		public int misplay;
		public int foul;
	}
}
