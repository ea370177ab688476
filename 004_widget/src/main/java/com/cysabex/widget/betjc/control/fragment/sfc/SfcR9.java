/*
 * Sets up a pool-selection fragment on top of BaseSfcFragment. It reports "402" as both play type
 * and lottery id, needs at least 9 selected matches and sets no practical upper limit.
 */
package com.cysabex.widget.betjc.control.fragment.sfc;

import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;

/**
 * 任选9
 * 
 */
public class SfcR9 extends BaseSfcFragment {

	@Override
	public String getPlayType() {
		return "402";
	}
	
	@Override
	public BaseJcFragment newInstance() {
		return new SfcR9();
	}
	
	@Override
	public int getMinSelMatchCount() {
		return 9;
	}
	
	@Override
	public int getMaxSelMatchCount() {
		return Integer.MAX_VALUE;
	}
	
	@Override
	public String getLotteryId() {
		return "402";
	}
}
