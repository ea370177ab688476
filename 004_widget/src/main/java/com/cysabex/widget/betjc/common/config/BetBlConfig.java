/*
 * Groups constants for the betting-ratio and odds queries: endpoint paths that getters append to
 * the server URL, and per-lottery arrays pairing each query key with its display label.
 */
package com.cysabex.widget.betjc.common.config;

public class BetBlConfig {
	public interface UrlInterface {
		public static final String G_LC_BL_URL = "/score/queryBKMatchBetPercent.do";
		/**
		 * This is the same path as G_ZC_BL_URL, so both getters call one endpoint.
		 */
		public static final String G_BD_BL_URL = "/score/queryZcDataAnalysis.do";
		public static final String G_ZC_BL_URL = "/score/queryZcDataAnalysis.do";
	}

	/**
	 * 赔率方法
	 */
	public interface BlType {
		/**
		 * This array is parallel to G_ZC_BL_TYPE_NAME: the key at index i is labeled by the name
		 * at index i. Both arrays must keep the same length (13) and order.
		 */
		public static final String[] G_ZC_BL_TYPE = {
			"radio"/*投注比例*/,
			"let"/*投注比例_让*/,
			"odds_21_0", // 威廉初盘
			"odds_21_1", // 威廉即盘
			"avgOdds_1", // 平均欧赔
			"index_fkelly",/*凯利初盘*/
			"index_kelly",/*凯利即盘*/
			"asia_11_0", // 澳门初盘
			"asia_11_1", // 澳门即盘
			"asia_13_0", // 易胜博初盘
			"asia_13_1", // 易胜博即盘
			"bf_price",/*成交价位*/
			"bf_index"/*成交指数*/
		};
		
		public static final String[] G_ZC_BL_TYPE_NAME = {
			"投注比例",
			"投注比例(让)",
			"威廉初盘",
			"威廉即盘",
			"平均欧赔",
			"凯利初盘",
			"凯利即盘",
			"澳门初盘",
			"澳门即盘",
			"易胜博初盘",
			"易胜博即盘",
			"成交价位",
			"成交指数"
		};

		public static final String[] G_BD_BL_TYPE = {
			"let",
			"oz",
		};
		public static final String[] G_BD_BL_TYPE_NAME = {
			"投注比例(让)",
			"平均欧赔",
		};

		public static final String[] G_LC_BL_TYPE = {
			"let",
			"oz",
		};
		public static final String[] G_LC_BL_TYPE_NAME = {
			"投注比例",
			"平均欧赔",
		};
	}
}
