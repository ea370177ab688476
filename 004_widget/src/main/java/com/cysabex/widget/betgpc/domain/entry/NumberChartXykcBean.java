/*
 * Wraps one chart response holding the latest issue, miss statistics as strings and a list of
 * per-number results.
 */
package com.cysabex.widget.betgpc.domain.entry;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class NumberChartXykcBean extends BaseBean{
	public KcXyscNumChartResponse kcXyscNumChartResponse;
	
	public class KcXyscNumChartResponse extends BaseBean{
		/**
		 * 最新一期的期数 "201209291945",
		 */
		public String curIssue;
		/**
		 * "findCounts": "50",(数据的期数)
		 */
		public String findCounts;
		/**
		 * "avgMiss": "10", 平均遗漏值
		 */
		public String avgMiss;
		/**
		 * "maxMiss": "16", 最大遗漏值
		 */
		public String maxMiss;
		/**
		 * "maxLines": "3", //最大连出几期
		 */
		public String maxLines;
		public String kcXyscMissNumResult;
		/**
		 * No list is created here, so it stays null until the response is filled in.
		 */
		public ArrayList<KcXyscNumResultBean> kcXyscNumResult;	
	}
}
