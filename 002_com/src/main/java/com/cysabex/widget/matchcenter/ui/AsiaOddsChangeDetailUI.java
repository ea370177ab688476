package com.cysabex.widget.matchcenter.ui;

import android.support.v4.app.Fragment;

import com.cysabex.widget.matchcenter.fragment.AsiaOddsChangeDetailFragment;

/**
 * Asian handicap history of one company (extras from OddsFragment: betId, selectCompanyId, ...).
 */
public class AsiaOddsChangeDetailUI extends FragmentContainerUI {

	@Override
	protected Fragment getFragment() {
		AsiaOddsChangeDetailFragment fragment = new AsiaOddsChangeDetailFragment();
		fragment.setArguments(getIntent().getExtras());
		return fragment;
	}
}
