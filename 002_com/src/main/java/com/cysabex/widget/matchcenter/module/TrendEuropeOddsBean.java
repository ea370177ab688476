/*
 * Holds a list of average European odds points, each with float win, drow and lose odds and a
 * createTime string.
 */
package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class TrendEuropeOddsBean extends BaseBean {
	public List<EuropeOdds> avgEuropList;

	public static class EuropeOdds extends BaseBean {
		public float loseOdds;
		public float winOdds;
		public String createTime;
		public float drowOdds;
	}
}
