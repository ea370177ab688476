package com.cysabex.widget.matchcenter.ui;

import android.support.v4.app.Fragment;

import com.cysabex.widget.matchcenter.fragment.OddsDetailFragment;

/**
 * Odds detail screen: the odds tabs (European, Asian, totals, Betfair) of the match in the extras.
 */
public class OddsDetailUI extends FragmentContainerUI {

	@Override
	protected Fragment getFragment() {
		OddsDetailFragment fragment = new OddsDetailFragment();
		fragment.setArguments(getIntent().getExtras());
		return fragment;
	}
}
