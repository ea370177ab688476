/*
 * Shows the betgpc_poker_stop_fragment layout and has no logic of its own. onCreateView inflates
 * it without a parent, so the XML root's layout params are ignored, and keeps the view in
 * fragmentView.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cysabex.widget.bet.R;
import com.velteren.common.ui.BaseFragment;

public class StopSaleFragment extends BaseFragment {

    private View fragmentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.betgpc_poker_stop_fragment, null);
        return fragmentView;
    }

}
