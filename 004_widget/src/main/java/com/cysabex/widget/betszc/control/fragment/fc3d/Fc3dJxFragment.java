/*
 * Machine-pick page that builds each bet by asking the direct-selection bet content for one random
 * bet, the same generator the direct-selection page uses on a shake, and returns a fresh game
 * model on every getSzc call.
 */
package com.cysabex.widget.betszc.control.fragment.fc3d;

import com.cysabex.widget.betszc.control.fragment.BaseJxFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.fc3d.Fc3d;
import com.cysabex.widget.betszc.module.fc3d.Fc3dBzBetContent;

/**
 * 福彩3D机选
 *
 */
public class Fc3dJxFragment extends BaseJxFragment {

	public Fc3dJxFragment() {
		super();
	}

	@Override
	public String getPlayTypeName() {
		return "单式投注(机选)";
	}

	@Override
	public BaseSzc getSzc() {
		return new Fc3d(getActivity());
	}

	@Override
	public String getPlayType() {
		return "131";
	}

	@Override
	protected BaseSzcBetContent getRandomOneZhu() {
		return Fc3dBzBetContent.getRandomOneZhu();
	}


}
