package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Betfair figures of a match: summary, traded amount over time (by time label), large trades.
 */
public class BetfairBean extends BaseBean {

	public DataSummary bfMatch;
	public LinkedHashMap<String, Integer> winMap;
	public LinkedHashMap<String, Integer> drawMap;
	public LinkedHashMap<String, Integer> loseMap;
	public List<Trade> bigtrade;

	public static class DataSummary extends BaseBean {
		public String homeOdds;
		public String drawOdds;
		public String awayOdds;
		public String homeIndex;
		public String drawIndex;
		public String awayIndex;
		public String hundWinOdds;
		public String hundDrowOdds;
		public String hundLoseOdds;
		public int homeAmount;
		public int drawAmount;
		public int awayAmount;
		public int homeBigTrade;
		public int drawBigTrade;
		public int awayBigTrade;
	}

	/** indexType 3 home win, 1 draw, 0 away win; tradeType 1 buy, 2 sell. */
	public static class Trade extends BaseBean {
		public int indexType;
		public int tradeType;
		public int amount;
		public String odds;
		public String tradeDate;
	}
}
