/*
 * Models European odds for a match. OddsStat holds the aggregate averages and discrete values.
 * europOdds lists one OddsDetailItem per company. OddsDetailItem is Serializable and is also used
 * as the element type of OddsAllDetailBean.Response.europOdd.
 */
package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;
import java.util.List;

public class OddsDetailBean extends BaseBean{
	public OddsStat oddsStat;
	public List<OddsDetailItem> europOdds;
	
	/**
	 * Every figure is a String, so callers must parse it before doing arithmetic. Each F-prefixed
	 * field pairs with an unprefixed field of the same name, for example avgFWinOdds with
	 * avgWinOdds.
	 */
	public static class OddsStat extends BaseBean{
		public String avgFDrowOdds;
		public String loseDiscrete;
		public String avgFLoseOdds;
		public String avgWinOdds;
		public String winDiscrete;
		public String avgFWinOdds;
		public String avgLoseOdds;
		public String fLoseDiscrete;
		public String avgDrowOdds;
		public String fWinDiscrete;
		public String drowDiscrete;
		public String fDrowDiscrete;

	}

	/**
	 * Each outcome has first and current odds, first and current Kelly strings, and an int state;
	 * companyId and companyName identify the row.
	 */
	public static class OddsDetailItem extends BaseBean implements Serializable {
		public int winState;
		public String winOdds;
		public String winKelly;
		public String firstLoseOdds;
		public String  loseOdds;
		public int loseState;
		public String firstLoseKelly;
		public String loseKelly;
		public String firstDrowKelly;
		public String firstWinOdds;
		public String firstWinKelly;
		public int drowState;
		public String firstDrowOdds;
		public String drowKelly;
		public String drowOdds;
		public String lastUpdateTime;
		public String companyName;
		public int companyId;
		public String createTime;
	}
}
