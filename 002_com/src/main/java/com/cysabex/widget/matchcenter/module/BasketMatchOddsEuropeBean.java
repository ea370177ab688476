package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * Basketball European odds per company, with the averages.
 */
public class BasketMatchOddsEuropeBean extends BaseBean {

	public AvgEurop avgEurop;
	public List<BKEuropeItem> europList;

	public static class AvgEurop extends BaseBean {
		public String avgFWinOdds;
		public String avgFLoseOdds;
		public String avgWinOdds;
		public String avgLoseOdds;
		public String fWinDiscrete;
		public String fLoseDiscrete;
		public String winDiscrete;
		public String loseDiscrete;
	}

	public static class BKEuropeItem extends BaseBean {
		public int companyId;
		public String companyName;
		public String hostFirstOdd;
		public String awayFirstOdd;
		public String hostOdd;
		public String awayOdd;
		public String hostFKelly;
		public String awayFKelly;
		public String hostKelly;
		public String awayKelly;
		public String winState;
		public String loseState;
	}
}
