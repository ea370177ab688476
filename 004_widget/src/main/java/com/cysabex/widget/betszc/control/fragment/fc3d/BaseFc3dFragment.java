/*
 * Base for the three-digit pick pages: it supplies a new game model on each getSzc call, lays
 * every digit panel out in five columns, and on a shake lets the subclass draw its random pick
 * before the shared shake handling runs.
 */
package com.cysabex.widget.betszc.control.fragment.fc3d;

import com.cysabex.widget.betszc.control.fragment.BaseSzcFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.fc3d.Fc3d;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;

/**
 * 福彩3D帮助类
 *
 */
public abstract class BaseFc3dFragment extends BaseSzcFragment{
    /** 当前可选号码的起始值 */
    protected static final int NUM_START = 0;
    /** 当前可选号码的结束值 */
    protected static final int NUM_END = 9;

    /** 每行显示的列数 */
    protected static final int NUM_COL = 5;

    public BaseFc3dFragment() {
        super();
    }

    @Override
	public BaseSzc getSzc() {
		return new Fc3d(getActivity());
	}
    @Override
    protected void initBallPanel(NumberSelectionPanel nsPanel, int start, int end, String formatString) {
    	// Whatever format string the caller passes is dropped and "0" is used instead.
    	super.initBallPanel(nsPanel, start, end, "0");
    	nsPanel.setNumColumns(NUM_COL);
    }

    @Override
    public void onShake() {
        onShakeRandomNumber();
        super.onShake();
    }

    protected abstract void onShakeRandomNumber();
}
