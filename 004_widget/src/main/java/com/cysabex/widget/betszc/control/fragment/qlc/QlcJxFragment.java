/*
 * Machine-pick play whose base class gets each random bet from QlcBzBetContent.getRandomOneZhu,
 * the same source the standard play uses when shaking. Each getSzc call builds a new Qlc from the
 * activity.
 */
package com.cysabex.widget.betszc.control.fragment.qlc;

import com.cysabex.widget.betszc.control.fragment.BaseJxFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.qlc.Qlc;
import com.cysabex.widget.betszc.module.qlc.QlcBzBetContent;

public class QlcJxFragment extends BaseJxFragment {

	@Override
	public String getPlayTypeName() {
		return "单式投注(机选)";
	}

	@Override
	protected BaseSzcBetContent getRandomOneZhu() {
		return QlcBzBetContent.getRandomOneZhu();
	}

	@Override
	public BaseSzc getSzc() {
		return new Qlc(getActivity());
	}

	@Override
	public String getPlayType() {
		return "125";
	}

}
