package com.cysabex.widget.matchcenter.module;

import com.velteren.common.domain.BaseBean;

/**
 * Quarter scores of a basketball match.
 */
public class BasketSeperateScoreBean extends BaseBean {

	public Score socre;

	public static class Score extends BaseBean {
		public String hostScore1;
		public String hostScore2;
		public String hostScore3;
		public String hostScore4;
		public String hostOverTimeScore;
		public String awayScore1;
		public String awayScore2;
		public String awayScore3;
		public String awayScore4;
		public String awayOverTimeScore;
	}
}
