/*
 * Carries three lists of odds-change rows: BasketOdds rows with a numeric tape, Odds rows with
 * win, drow and lose prices, and AsiaOddsItem rows reused from OddsAllDetailBean.
 */
package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class OddsChangeDetailBean extends BaseBean {

	public List<BasketOdds> detailList;// 亚盘明细
	public List<Odds> oddsDetail;// 欧盘即时盘
	public List<OddsAllDetailBean.AsiaOddsItem> asiaDeatil;

	// 篮球
	public static class BasketOdds extends BaseBean {
		public String createTime;
		public String loseOdds;
		public int loseState;
		/**
		 * Here tape is a float, while AsiaOddsItem stores tape as a String.
		 */
		public float tape;
		public String winOdds;
		public int winState;
	}

	public static class Odds extends BaseBean {
		public String createTime;
		public String loseOdds;
		public String winOdds;
		public String drowOdds;
		public int flag;
	}
}
