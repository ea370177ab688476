/*
 * Returns one cached team-detail page per position, 0 to 3, and creates each page on its first
 * request. clearSparseArrayCaches empties the cache so later calls build new pages.
 */
package com.cysabex.widget.matchcenter.fragment.databank.detail;

import android.support.v4.util.SparseArrayCompat;

import com.cysabex.widget.matchcenter.fragment.databank.basic.DetailBaseFragment;

/**
 * 足篮球产品生球队分页的工厂类
 * 
 */

public class DataBankTeamFragFactory {

	/**
	 * The cache is static, so pages persist across screens until the cache is cleared.
	 */
	private static SparseArrayCompat<DetailBaseFragment> mDatabankTeamFragCaches = new SparseArrayCompat<DetailBaseFragment>();

	public static void clearSparseArrayCaches() {
		mDatabankTeamFragCaches.clear();
	}

	public static DetailBaseFragment getFragment(int caller) {
		DetailBaseFragment fragment = mDatabankTeamFragCaches.get(caller);
		if (fragment == null) {
			switch (caller) {
			case 0:
				fragment = new TeamScheduleFragment(); // 赛程
				break;
			case 1:
				fragment = new TeamRankFragment(); // 排名
				break;
			case 2:
				fragment = new TeamStatisticsFragment(); // 统计
				break;
			case 3:
				fragment = new TeamIntelFragment();
				break;
			}
			// For a caller outside 0 to 3 a null is stored and returned.
			mDatabankTeamFragCaches.put(caller, fragment);
		}
		return fragment;
	}

	

}
