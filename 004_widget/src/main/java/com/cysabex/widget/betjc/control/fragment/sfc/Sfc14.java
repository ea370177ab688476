/*
 * Sets up a pool-selection fragment on top of BaseSfcFragment. It reports "401" as both play type
 * and lottery id, needs at least 14 selected matches and sets no practical upper limit.
 */
package com.cysabex.widget.betjc.control.fragment.sfc;

import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;

/**
 * 胜负彩14场
 * 
 */
public class Sfc14 extends BaseSfcFragment {

	@Override
	public String getPlayType() {
		return "401";
	}
	
	@Override
	public BaseJcFragment newInstance() {
		return new Sfc14();
	}

	@Override
	public int getMinSelMatchCount() {
		return 14;
	}
	
	@Override
	public int getMaxSelMatchCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public String getLotteryId() {
		return "401";
	}
}
