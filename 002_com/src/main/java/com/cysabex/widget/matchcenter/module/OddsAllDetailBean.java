/*
 * Holds one match's parsed odds. The top-level object carries a single Response, which bundles a
 * matchStatus int and a bet string with three lists of per-company rows. europOdd reuses
 * OddsDetailBean.OddsDetailItem. asiaOdd and daxiaoqiuOdd use the two nested item types below,
 * which declare the same fifteen fields.
 */
package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class OddsAllDetailBean extends BaseBean {

	public Response resp;

	public static class Response extends BaseBean {
		public int matchStatus;
		public String bet;
		/**
		 * The element type comes from OddsDetailBean, so any change to OddsDetailItem also changes
		 * the shape of this list.
		 */
		public List<OddsDetailBean.OddsDetailItem> europOdd;
		public List<AsiaOddsItem> asiaOdd;
		public List<TotalOverunderItem> daxiaoqiuOdd;
	}

	
	public static class AsiaOddsItem extends BaseBean {
	
		public String firstTapeStr;
		public String firstHostOdds;
		public String firstTape;
		public String firstAwayOdds;
		public String tapeStr;
		public String createTime;
		public String tape;
		public String awayOdds;
		public String tapeState;
		public int companyId;
		public String hostOdds;
		public String awayOddsState;
		public String companyName;
		public String lastUpdateTime;
		public String hostOddsState;
	}
	
	/**
	 * This type has the same fields as AsiaOddsItem but is a separate class, so a row from one
	 * list cannot be added to the other list.
	 */
	public static class TotalOverunderItem extends BaseBean {
	
		public String firstTapeStr;
		public String firstHostOdds;
		public String firstTape;
		public String firstAwayOdds;
		public String tapeStr;
		public String createTime;
		public String tape;
		public String awayOdds;
		public String tapeState;
		public int companyId;
		public String hostOdds;
		public String awayOddsState;
		public String companyName;
		public String lastUpdateTime;
		public String hostOddsState;
		
	}
}
