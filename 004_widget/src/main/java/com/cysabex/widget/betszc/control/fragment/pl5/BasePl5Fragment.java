/*
 * Shared base for the Pl5 pick fragments: it supplies a Pl5 lottery object, lays out ball panels
 * as digits 0 to 9 in rows of five, and on shake fills a subclass-specific random pick before the
 * base shake handling.
 */
package com.cysabex.widget.betszc.control.fragment.pl5;

import com.cysabex.widget.betszc.control.fragment.BaseSzcFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.pl5.Pl5;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;

public abstract class BasePl5Fragment extends BaseSzcFragment {
	protected static final int NUM_START = 0;  // 起始号码
	protected static final int NUM_END = 9;   // 结束号码
	protected static final int NUM_COL = 5; // 每行个数
	
	@Override
	public BaseSzc getSzc() {
		return new Pl5(getActivity());
	}
	
	@Override
	protected void initBallPanel(NumberSelectionPanel nsPanel, int startNum, int endNum, String chooseType){
		// The passed chooseType is ignored and "0" is used instead; digits 0 to 9 in five columns
		// give ten balls in two rows.
		super.initBallPanel(nsPanel, startNum, endNum, "0");
		nsPanel.setNumColumns(NUM_COL);
	}
	
	@Override
	public void onShake() {
		// 摇一摇随机选号
		onShakeRandomNumber();
		super.onShake();
	}
	
	/**
	 * 摇一摇随机选号:不同的玩法实现不同的随机选号方式
	 */
	protected abstract void onShakeRandomNumber();
}
