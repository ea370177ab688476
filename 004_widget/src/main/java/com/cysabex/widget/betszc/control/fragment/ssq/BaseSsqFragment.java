/*
 * Supplies the Ssq lottery model to the hand-picked and dan-tuo fragments, building a new Ssq from
 * the host activity on every getSzc call, and makes each subclass a number-selection listener.
 */
package com.cysabex.widget.betszc.control.fragment.ssq;

import com.cysabex.widget.betszc.control.fragment.BaseSzcFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.ssq.Ssq;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;

abstract public class BaseSsqFragment extends BaseSzcFragment implements NumberSelectionPanel.OnNumberSelectListener {
    @Override
    public BaseSzc getSzc() {
        return new Ssq(getActivity());
    }
}
