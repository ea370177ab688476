/*
 * Machine-pick fragment for Pl3 that names the play "单式投注(机选)", reports play type "150", creates a
 * Pl3 game object and builds each random bet by delegating to Pl3BzBetContent.getRandomOneZhu.
 */
package com.cysabex.widget.betszc.control.fragment.pl3;

import com.cysabex.widget.betszc.control.fragment.BaseJxFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.pl3.Pl3;
import com.cysabex.widget.betszc.module.pl3.Pl3BzBetContent;

/**
 * 排列三机选
 */
public class Pl3JxFragment extends BaseJxFragment {

	@Override
	public String getPlayTypeName() {
		return "单式投注(机选)";
	}

	@Override
	protected BaseSzcBetContent getRandomOneZhu() {
		return Pl3BzBetContent.getRandomOneZhu();
	}

	@Override
	public BaseSzc getSzc() {
		return new Pl3(getActivity());
	}

	@Override
	public String getPlayType() {
		return "150";
	}
}
