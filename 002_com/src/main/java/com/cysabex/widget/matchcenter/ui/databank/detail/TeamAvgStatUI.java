/*
 * Supplies a TeamAvgStatFragment to the container base class, passing the launching intent's
 * extras as its arguments so every key the caller set reaches the fragment.
 */
package com.cysabex.widget.matchcenter.ui.databank.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cysabex.widget.matchcenter.fragment.databank.detail.TeamAvgStatFragment;
import com.cysabex.widget.matchcenter.ui.databank.basic.DatabankBaseFragmentContainerUI;

/**
 * 球队平均数据
 */
public class TeamAvgStatUI extends DatabankBaseFragmentContainerUI {

	@Override
	protected Fragment getFragment() {
		TeamAvgStatFragment fragment = new TeamAvgStatFragment();
		Bundle arguments = this.getIntent().getExtras();
		fragment.setArguments(arguments);
		return fragment;
	}
}
