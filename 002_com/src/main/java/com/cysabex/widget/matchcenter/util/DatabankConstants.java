/*
 * Shared integer and string constants for the data-center screens: tab positions, league ids,
 * sport type, intent extra keys and competition type. Tab positions repeat across screens, so the
 * same value 0 to 3 names one tab on the player or match screens and another on the team screens.
 */
package com.cysabex.widget.matchcenter.util;

/**
 * 数据中心常量
 */
public class DatabankConstants {

	public static final int PLAYER_INFO_FRAG = 0; // 球员资料
	public static final int MATCH_SCHEDULE_FRAG = 0; // 比赛赛程
	public static final int TEAM_SCHEDULE_FRAG = 0; // 联赛赛程/杯赛赛程
	public static final int MATCH_RANK_FRAG = 1; // 比赛排名
	public static final int TEAM_RANK_FRAG = 1; // 联赛排名/杯赛排名
	public static final int MATCH_DATA_FRAG = 2; // 赛事数据
	public static final int TEAM_STATISTICS_FRAG = 2; // 球队数据
	public static final int MATCH_TEAM_FRAG = 3; // 赛事球队
	public static final int TEAM_INTEL_FRAG = 3; // 球队情报

	/**
	 * Numeric league ids passed as values of LEAGUE_ID_EXTRA.
	 */
	public static final int LEAGUE_ID_EXTRA_NBA = 1; 
	public static final int LEAGUE_ID_EXTRA_CBA = 7;
	public static final int LEAGUE_ID_EXTRA_WNBA = 3;
	
	/**
	 * Sport type codes, 1 for football and 2 for basketball.
	 */
	public static final int FOOT_BALL = 1; // 足球赛
	public static final int BASKET_BALL = 2; // 篮球赛

	// 以下常量在不同的界面中,含义不同
	/**
	 * 球员信息=球员编号,赛程=联赛ID,赛事数据=联赛ID,赛事球队=联赛ID
	 */
	public static final String LEAGUE_ID_EXTRA = "leagueId";
	
	/**
	 * 球员信息=球员所属球队类别，赛程=赛程详情中第几个tab被选中
	 */
	public static final String GAME_TYPE_EXTRA = "game_type";
	
	
	//杯赛、联赛类型变量
	public final static int TYPE_LEAGUE = 1;
	public final static int TYPE_CUP = 2;
}
