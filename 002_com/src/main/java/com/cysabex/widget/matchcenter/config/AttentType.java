package com.cysabex.widget.matchcenter.config;

/**关注种类
 */
public class AttentType {

	/**
	 * These values overlap the MatchClass and MatchType codes, so always keep the kind alongside
	 * the value.
	 */
	public static final int USER = 0; //关注用户
	public static final int TEAM = 1; //关注球队
	public static final int MATCH = 2; //关注比赛
	public static final int CLUB = 3; //关注俱乐部
}
