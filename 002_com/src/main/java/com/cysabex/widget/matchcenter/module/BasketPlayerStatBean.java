package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * Per-player statistics of a basketball match.
 */
public class BasketPlayerStatBean extends BaseBean {

	public List<PlayerStatInfo> teamStat;

	public static class PlayerStatInfo extends BaseBean {
		public String playerName;
		/** 1: a player of the home team. */
		public int hostPlayer;
		public int playTime;
		public int playScore;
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
