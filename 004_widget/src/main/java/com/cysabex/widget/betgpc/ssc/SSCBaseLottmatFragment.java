/*
 * Abstract base for the SSC bet-picking fragments: it gives each one a shared SscLogic instance
 * and a ball-panel slot, and its window clearing does nothing.
 */
package com.cysabex.widget.betgpc.ssc;

import com.cysabex.widget.betgpc.base.BaseLottmatFragment;
import com.cysabex.widget.betgpc.control.CustomBallPanel;
import com.velteren.bet.math.SscLogic;

public abstract class SSCBaseLottmatFragment extends BaseLottmatFragment {
    public SscLogic logic = new SscLogic();
    public CustomBallPanel redBallPanel;

    @Override
    public void clearSels(int windowId){
    }

}
