/*
 * Random-pick Qxc fragment: each bet comes from QxcBzBetContent.getRandomOneZhu, the model is a
 * fresh Qxc bound to the current activity, and the play type code is "231", set apart from the
 * "232" of the manual-pick fragment.
 */
package com.cysabex.widget.betszc.control.fragment.qxc;

import com.cysabex.widget.betszc.control.fragment.BaseJxFragment;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.qxc.Qxc;
import com.cysabex.widget.betszc.module.qxc.QxcBzBetContent;

public class QxcJxFragment extends BaseJxFragment{

    @Override
    protected BaseSzcBetContent getRandomOneZhu() {
        return QxcBzBetContent.getRandomOneZhu();
    }

    @Override
    public BaseSzc getSzc() {
        return new Qxc(getActivity());
    }

    @Override
    public String getPlayType() {
        return "231";
    }

    @Override
    public String getPlayTypeName() {
        return "单式投注(机选)";
    }

}
