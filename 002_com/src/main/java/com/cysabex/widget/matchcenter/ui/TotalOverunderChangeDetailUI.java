/*
 * Hosts a TotalOverundeChangeDetailFragment, typed as its OddsChangeDetailFragment base, and hands
 * it every intent extra unchanged as arguments, so the caller's extras decide what it shows.
 */
package com.cysabex.widget.matchcenter.ui;

import android.support.v4.app.Fragment;

import com.cysabex.widget.matchcenter.fragment.OddsChangeDetailFragment;
import com.cysabex.widget.matchcenter.fragment.TotalOverundeChangeDetailFragment;

public class TotalOverunderChangeDetailUI extends FragmentContainerUI {

	@Override
	protected Fragment getFragment() {
		OddsChangeDetailFragment mFragment = new TotalOverundeChangeDetailFragment();
		mFragment.setArguments(getIntent().getExtras());
		return mFragment;
	}

}
