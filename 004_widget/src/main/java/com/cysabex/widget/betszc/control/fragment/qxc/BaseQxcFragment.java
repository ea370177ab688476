/*
 * Base for the Qxc pick fragments: it supplies a fresh Qxc model, lays out every ball panel in
 * five columns with "0" as the start flag whatever the caller passes, and on a shake lets the
 * subclass pick random numbers before the base shake handling runs.
 */
package com.cysabex.widget.betszc.control.fragment.qxc;

import com.cysabex.widget.betszc.control.fragment.BaseSzcFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.qxc.Qxc;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;

public abstract class BaseQxcFragment extends BaseSzcFragment {
    
    protected static final int NUM_START = 0;
    protected static final int NUM_END = 9;
    protected static final int NUM_COL = 5;
    
    @Override
    public BaseSzc getSzc() {
        return new Qxc(getActivity());
    }

    @Override
    protected void initBallPanel(NumberSelectionPanel nsp, int start, int end, String startFlag) {
        super.initBallPanel(nsp, start, end, "0");
        nsp.setNumColumns(NUM_COL);
    }
    
    @Override
    public void onShake() {
        onShakeRandomNumber();
        super.onShake();
    }
    
    protected abstract void onShakeRandomNumber();

}
