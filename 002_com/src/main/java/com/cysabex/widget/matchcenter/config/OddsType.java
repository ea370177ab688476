package com.cysabex.widget.matchcenter.config;

/**
 * 盘口类型
 *
 */
public class OddsType {
	/** 欧赔 */
	public static final int EUROPE_ODDS = 1;
	/** 亚盘 */
	public static final int ASIA_ODDS = 2;
	/** 总进球数大小 */
	public static final int TOTAL_OVERUNDER = 3;
	/**必发指数*/
	public static final int BETFAIR_INDEX = 4;

	/**篮球欧赔*/
	public static final int BK_EUROPE_ODDS = 5;
	/**篮球让分盘*/
	public static final int BK_GIVE_POINT_ODDS = 6;
	/**篮球大小盘*/
	public static final int BK_OVERUNDER_ODDS = 7;
}
