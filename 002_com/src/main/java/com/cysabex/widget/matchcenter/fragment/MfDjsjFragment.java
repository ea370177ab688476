package com.cysabex.widget.matchcenter.fragment;

import com.velteren.bet.domain.JjcAgainstBean;

/**
 * "独家视角" page of the cube detail: the pick of the match (result odds and the reason), as
 * the analysis page loads it.
 */
public class MfDjsjFragment extends MfAnalyFragment {

	public MfDjsjFragment() {
	}

	public MfDjsjFragment(JjcAgainstBean.MatchBean matchBean) {
		super(matchBean);
	}
}
