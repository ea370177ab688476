/*
 * Shared base for the Pl3 number-pick fragments: it supplies a new Pl3 game object, and on shake
 * it lets the subclass fill its panels with random numbers before the inherited shake handling
 * runs.
 */
package com.cysabex.widget.betszc.control.fragment.pl3;

import com.cysabex.widget.betszc.control.fragment.BaseSzcFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.pl3.Pl3;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;

/**
 * 排列三基础fragment
 */
public abstract class BasePl3Fragment extends BaseSzcFragment {
	
	protected static final int NUM_START = 0;
	protected static final int NUM_END = 9;
	protected static final int NUM_COL = 5;

	@Override
	public BaseSzc getSzc() {
		return new Pl3(getActivity());
	}

	@Override
	protected void initBallPanel(NumberSelectionPanel nsp,
			int start, int end, String format) {
		// The format argument is ignored and "0" is passed to the base setup instead, after which
		// every panel is given NUM_COL columns.
		super.initBallPanel(nsp, start, end, "0");
		nsp.setNumColumns(NUM_COL);
	}
	
	@Override
	public void onShake() {
		onShakeRandomNumber();
		super.onShake();
	}

	/**
	 * 随机摇号
	 */
	protected abstract void onShakeRandomNumber();
}
