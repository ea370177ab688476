package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;
import java.util.List;

/**
 * Basketball handicap (rfOdd) and total (dxOdd) odds per company; asiaOdd and daxiaoqiuOdd are the football kinds.
 */
public class BasketMatchOddsBean extends BaseBean {

	public Resp resp;

	public static class Resp extends BaseBean {
		public List<BKOddInfo> rfOdd;
		public List<BKOddInfo> dxOdd;
		public List<BKOddInfo> asiaOdd;
		public List<BKOddInfo> daxiaoqiuOdd;
	}

	/** Odds states are sent as numbers in text: 1 up, -1 down, 0 same. */
	public static class BKOddInfo extends BaseBean {
		public int companyId;
		public String companyName;
		public String hostFirstOdd;
		public String firsttape;
		public String awayFirstOdd;
		public String hostOdd;
		public String tape;
		public String awayOdd;
		public String hostOddsState;
		public String tapeState;
		public String awayOddsState;
	}
}
