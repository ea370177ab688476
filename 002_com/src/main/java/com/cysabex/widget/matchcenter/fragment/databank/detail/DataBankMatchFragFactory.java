/*
 * Returns one cached league-detail page per position, 0 to 3, and creates each page on its first
 * request. clearSparseArrayCaches drops every cached page, so later calls build fresh instances.
 */
package com.cysabex.widget.matchcenter.fragment.databank.detail;

import android.support.v4.util.SparseArrayCompat;

import com.cysabex.widget.matchcenter.fragment.databank.basic.MatchDetailBaseFragment;

/**
 * 足篮球产品生扶足篮球模块各个联赛分页的工厂类
 * 
 */

public class DataBankMatchFragFactory {

	/**
	 * The cache is static, so pages outlive any single activity until the cache is cleared.
	 */
	private static SparseArrayCompat<MatchDetailBaseFragment> mDatabankMatchFragCaches = new SparseArrayCompat<MatchDetailBaseFragment>();

	public static void clearSparseArrayCaches () {
		mDatabankMatchFragCaches.clear();
	}
	
	public static MatchDetailBaseFragment getFragment (int caller) {
		MatchDetailBaseFragment fragment = mDatabankMatchFragCaches.get(caller);
		if (fragment == null) {
			switch (caller) {
			case 0:
				fragment = new MatchScheduleFragment(); // 赛程
				break;
			case 1:
				fragment = new MatchRankFragment(); // 积分排名
				break;
			case 2:
				fragment = new MatchLeagueDataFragment();// 联赛数据
				break;
			case 3:
				fragment = new MatchTeamFragment();
				break;
			}
			// For a caller outside 0 to 3 the fragment stays null. The null is stored and
			// returned, and each later call retries the switch.
			mDatabankMatchFragCaches.put(caller, fragment);
		}
		return fragment;
	}
	

}
