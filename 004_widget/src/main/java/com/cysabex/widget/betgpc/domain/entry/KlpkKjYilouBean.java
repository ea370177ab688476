/*
 * Wraps a single miss-statistics entry in the klpkNumChartResponse field, which stays null until
 * it is assigned.
 */
package com.cysabex.widget.betgpc.domain.entry;

import com.velteren.common.domain.BaseBean;

public class KlpkKjYilouBean extends BaseBean {
	public KlPokerYilouEntry klpkNumChartResponse;
	
	/**
	 * Non-static inner class, so an instance is created through an outer KlpkKjYilouBean; every
	 * field starts as an empty string, not null.
	 */
	public class KlPokerYilouEntry extends BaseBean{

		/**
		 * 正选遗漏值的期数
		 */
		public String findCounts = "";
		/**
		 * 正选遗漏值的平均值
		 */
		public String avgMiss = "";
		/**
		 * 最大遗漏值
		 */
		public String maxMiss = "";
		/**
		 * 最大连出几期
		 */
		public String maxLines = "";
		/**
		 * 近20期偏度
		 */
		public String rxOmission = "";
		/**
		 * 期号
		 */
		public String issueNo = "";
		
		public String winNumber = "";
		
		/**
		 * 中奖号码描述：黑红梅方
		 */
		public String winNumberDesc = "";
	}
}
