/*
 * Holds fixed settings for the number-lottery betting screens: money and bet-count caps, two game
 * IDs, the play-type enum, request paths, request parameter names, tab-host view IDs and a
 * broadcast action name. None of it is mutable state, so other classes read these values directly;
 * for example, BaseSzcFragment compares a bet's total money against SSQDLT_MAX_MONEY.
 */
package com.cysabex.widget.betszc.common;

/**
 * 彩种配置信息
 * 
 */
public class SzcConfig {

	/**
	 * Shared money cap that BaseSzcFragment.isOverMaxMoney checks and its toast shows; it equals
	 * SSQ_MAX_MONEY and DLTMAX_MONEY below.
	 */
	public static final int SSQDLT_MAX_MONEY = 500000;

	public static final int OTHER_SZC_MAX_MONEY = 20000;
	public static final int OTHER_SZC_MAX_ZHU = 10000;

	// 双色球
	public static final String G_ssqTc = "10009";
	// 大乐透
	public static final String G_dltTc = "10011";

	/** 双色球最大可投注注数 */
	public static final int SSQ_MAX_ZHU = 250000;
	/** 双色球最大可投注金额 */
	public static final int SSQ_MAX_MONEY = 500000;

	/** 大乐透最大可投注注数 */
	public static final int DLT_MAX_ZHU = 250000;
	/** 大乐透最大可投注金额 */
	public static final int DLTMAX_MONEY = 500000;

	/** 玩法类型 */
	public enum SzcPlayType {
		DT,
		BZ,
		/** 机选 */
		JX,
		/** 组3 */
		Z3,
		/** 组6 */
		Z6
	};

	public interface UrlInterface {

		public final static String G_SZC_GAME_ISSUE = "/support/gameissue.do";
		public final static String G_SZC_ZHTC = "/info/betHoldonTc.do";
		public final static String G_DG_NEW = "/bet/betPlan.do";
		public final static String G_EXTEND_INFO = "/support/serviceDemand.do";
	}

	public interface NetParamName {
		public final static String G_GAME_ID = "gameId";
		public final static String G_SIZE = "size";
		public final static String G_MONEY_AMOUNT = "amount";
		public final static String G_ZHTC_HOLDON_ID = "holdonId";
		public final static String G_MULTIPLES = "multiples";
		public final static String G_ZHUI_ISSUE_COUNT = "issueCount";
		public final static String G_OPERATION_TYPE = "operationType";
		public final static String G_STOP_PRIZE_LEVEL = "stopPrizeLevel";
		public final static String G_CUSTOM_TYPE = "customType";
		public static final String G_BET_CONTENT = "content";
		public static final String G_EXTEND_INFO = "extendInfo";
	}

	public interface ResId {
		/**
		 * These reuse the platform's own ids, so a layout read through them must give its TabHost
		 * and TabWidget the ids android:id/tabhost and android:id/tabs.
		 */
		public final static int TABHOST = android.R.id.tabhost;
		public final static int TABHOST_TABS = android.R.id.tabs;
	}

	public interface Action {
		public static final String ACTION_TO_BET_CONFIRM = "aciton.tobetconfirm";
	}
}
