package com.cysabex.widget.matchcenter.ui;

import android.support.v4.app.Fragment;

import com.cysabex.widget.matchcenter.fragment.BasketMatchDetailStatisticFragment;

/**
 * Per-player statistics of a basketball match (extras: matchItem, hostName, awayName).
 */
public class BasketMatchDetailStatisticUI extends FragmentContainerUI {

	@Override
	protected Fragment getFragment() {
		BasketMatchDetailStatisticFragment fragment = new BasketMatchDetailStatisticFragment();
		fragment.setArguments(getIntent().getExtras());
		return fragment;
	}
}
