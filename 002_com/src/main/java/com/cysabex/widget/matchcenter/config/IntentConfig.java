/*
 * Intent action names and extra keys shared between the senders and receivers of match-center
 * intents. Both sides must use the identical string, because a missing key makes an Intent extra
 * getter return its default instead of failing.
 */
package com.cysabex.widget.matchcenter.config;

public class IntentConfig {
	public static final String EXTRA_SELECT_COMPANY_ID = "selectCompanyId";

	/**更换比赛焦点*/
	public static final String ACTION_CHANGE_MATCH_FOCUS = "action_change_match_focus";
	public static final String EXTRA_MATCH_ITEM = "matchItem";

	/**取消球队关注*/
	public static final String ACTION_CANCEL_TEAM_FOCUS = "action_cancel_team_focus";
	/**球队关注动作监听*/
	public static final String ACTION_TEAM_ATTENTION = "action_team_attention";
	public static final String EXTRA_TEAM_IS_FOCUS = "isFocus";

    /**取消比赛关注*/
    public static final String EXTRA_MATCH_TYPE = "matchType";
    /**
     * Every action value here is its constant name in lower case; for example,
     * ACTION_CANCEL_MATCH_FOCUS is "action_cancel_match_focus".
     */
    public static final String ACTION_CANCEL_MATCH_FOCUS = "action_cancel_match_focus";

	public static final String EXTRA_LEAGUE_ID = "leagueId";

	public static final String EXTRA_SEASON = "season";
	
	public static final String EXTRA_BET_ID = "betId";
	
	public static final String EXTRA_LIST_ODDS_COMPANY = "list_odds_company";
	
	public static final String EXTRA_MATCH_TIME = "matchTime";

	public static final String EXTRA_IS_AUTO_REFRESH = "isAutoRefresh";

	/**比赛列表项点击*/
	public static final String ACTION_MATCH_ITEM = "action_match_item";
	
	/**写留言意见*/
	public static final String ACTION_SEND_OPINION = "action_send_opinion";
	
}
