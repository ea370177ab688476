package com.cysabex.widget.matchcenter.ui;

import android.support.v4.app.Fragment;

import com.cysabex.widget.matchcenter.fragment.BasketEuropeOddsChangeDetailFragment;
import com.cysabex.widget.matchcenter.fragment.BasketGivePointOddsChangeDetailFragment;
import com.cysabex.widget.matchcenter.fragment.BasketOverunderOddsChangeDetailFragment;

/**
 * Basketball odds history of one company; the extra oddsType picks the kind: 5 European,
 * 6 handicap, 7 totals.
 */
public class BasketOddsChangeDetailUI extends FragmentContainerUI {

	@Override
	protected Fragment getFragment() {
		Fragment fragment;
		switch (getIntent().getIntExtra("oddsType", 5)) {
		case 6:
			fragment = new BasketGivePointOddsChangeDetailFragment();
			break;
		case 7:
			fragment = new BasketOverunderOddsChangeDetailFragment();
			break;
		default:
			fragment = new BasketEuropeOddsChangeDetailFragment();
			break;
		}
		fragment.setArguments(getIntent().getExtras());
		return fragment;
	}
}
