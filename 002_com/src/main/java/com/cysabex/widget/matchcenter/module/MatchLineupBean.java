package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * Football line-ups: starters (first) and substitutes (second) of each side.
 */
public class MatchLineupBean extends BaseBean {

	public List<Lineup> hostFirstLineups;
	public List<Lineup> hostSecondLineups;
	public List<Lineup> guestFirstLineups;
	public List<Lineup> guestSecondLineups;

	public static class Lineup extends BaseBean {
		public String playerName;
		public String shirtNumber;
		public String playerPosition;
	}
}
