package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * Leagues offered by the match-centre filter.
 */
public class MatchCenterLeagueFilterBean extends BaseBean {

	public List<MatchLeague> matchLeague;

	public static class MatchLeague extends BaseBean {
		public long leagueId;
		public String leagueName;
		/** true: the user has deselected this league. */
		public boolean itemNoSeleted;
	}
}
