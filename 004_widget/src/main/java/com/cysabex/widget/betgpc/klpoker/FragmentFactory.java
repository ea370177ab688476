/*
 * Creates the reference screen's pages by position and caches each in a map, so a position always
 * yields the same fragment: 0 CurrentHotFragment, 1 BetBiliFragment, 2 KaiJiangTongJiFragment, 3
 * StopSaleFragment.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.support.v4.app.Fragment;

import com.velteren.common.domain.ParamBean;

import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentFactory {
	private Map<Integer, Fragment> mFragments;
	private ParamBean paramBean;

	public FragmentFactory(ParamBean paramBean) {
		this.paramBean = paramBean;
	}

	public Fragment getFragment(int position) {
		if (mFragments == null) {
			mFragments = new LinkedHashMap<Integer, Fragment>();
		}
		Fragment fragment = mFragments.get(position);
		// Only the first request for a position builds a fragment; BetBiliFragment and
		// KaiJiangTongJiFragment get the shared ParamBean.
		if (fragment == null) {
			switch (position) {
			case 0:// 当前投注热点
				fragment = new CurrentHotFragment();
				break;
			case 1:// 投注比例
				fragment = BetBiliFragment.getInstance(paramBean);
				break;
			case 2:// 开奖统计
				fragment = KaiJiangTongJiFragment.getInstance(paramBean);
				break;
			case 3:// 停售
				fragment = new StopSaleFragment();
				break;
			}
		}
		mFragments.put(position, fragment);
		return fragment;
	}
}
