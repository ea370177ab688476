/*
 * Constants for the number-lottery betting screens: tab host view ids, request parameter names,
 * relative request paths, a broadcast action, play type names, and upper limits on bet counts and
 * amounts. Other classes read them statically; nothing here holds state or runs logic.
 */
package com.cysabex.widget.main.tool;

public class SzcConfig {

	/**
	 * Aliases of the platform ids that a TabHost layout must give its tab widget and the host
	 * itself.
	 */
	public interface ResId {
		public static final int TABHOST_TABS = android.R.id.tabs;
		public static final int TABHOST = android.R.id.tabhost;
	}


	/**
	 * 网络参数
	 */
	public interface NetParamName {
		// 彩种
		public static final String G_GAME_ID = "gameId";
		// 自定义类型
		public static final String G_CUSTOM_TYPE = "customType";
		// 投注内容
		public static final String G_BET_CONTENT = "content";
		// 倍数
		public static final String G_MULTIPLES = "multiples";
		// 金额
		public static final String G_MONEY_AMOUNT = "amount";
		// 套餐id
		public static final String G_ZHTC_HOLDON_ID = "holdonId";
		// 是否中奖后停止
		public static final String G_STOP_PRIZE_LEVEL = "stopPrizeLevel";
		// 方案id
		public static final String G_EXTEND_INFO = "extendInfo";
		// 追号期数
		public static final String G_ZHUI_ISSUE_COUNT = "issueCount";
		// 操作类型
		public static final String G_OPERATION_TYPE = "operationType";
		//投注串总数
		public static final String G_SIZE = "size";
	}

	/**
	 * 网络请求地址
	 */
	public interface UrlInterface {
		// 单挑方案
		public static final String G_DG_NEW = "/bet/betPlan.do";
		// 彩种期号和截止时间
		public static final String G_SZC_GAME_ISSUE = "/support/gameissue.do";
		// 追号套餐
		public static final String G_SZC_ZHTC = "/info/betHoldonTc.do";
		// 方案id
		public static final String G_EXTEND_INFO = "/support/serviceDemand.do";
	}

	/**
	 * 广播的接受者
	 */
	public interface Action {
		// 所有彩种投注完成的下一步检查,然后进入到投注确认界面
		public static final String ACTION_TO_BET_CONFIRM = "aciton.tobetconfirm";

	}


    //彩种
    public static enum  SzcPlayType {
        /**
         * Play type names only; this enum defines no values, ordering rules or behavior beyond its
         * constants.
         */
        DT,
        BZ,
        JX,
        Z3,
        Z6

    }
	// 除去双色球和大乐透的其他彩种单注的最大注数
	public static final int OTHER_SZC_MAX_ZHU = 10000;
	// 双色球最大注数
	public static final int SSQ_MAX_ZHU = 250000;
	// 大乐透最大注数
	public static final int DLT_MAX_ZHU = 250000;
	// 其他彩种的最大金额
	public static final int OTHER_SZC_MAX_MONEY = 20000;
	// 双色球最大金额
	public static final int SSQ_MAX_MONEY = 500000;
	// 大乐透最大金额
	public static final int DLTMAX_MONEY = 500000;
	/**
	 * Shared amount cap for both of those lotteries; it has the same value, 500000, as
	 * SSQ_MAX_MONEY and DLTMAX_MONEY.
	 */
	public static final int SSQDLT_MAX_MONEY = 500000;
	
}
