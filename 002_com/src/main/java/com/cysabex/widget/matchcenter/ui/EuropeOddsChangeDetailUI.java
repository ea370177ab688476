package com.cysabex.widget.matchcenter.ui;

import android.support.v4.app.Fragment;

import com.cysabex.widget.matchcenter.fragment.EuropeOddsChangeDetailFragment;

/**
 * European odds history of one company (extras from OddsFragment: betId, selectCompanyId, ...).
 */
public class EuropeOddsChangeDetailUI extends FragmentContainerUI {

	@Override
	protected Fragment getFragment() {
		EuropeOddsChangeDetailFragment fragment = new EuropeOddsChangeDetailFragment();
		fragment.setArguments(getIntent().getExtras());
		return fragment;
	}
}
