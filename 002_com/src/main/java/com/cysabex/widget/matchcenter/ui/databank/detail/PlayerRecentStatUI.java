/*
 * Supplies a PlayerRecentStatFragment to the container base class, passing the launching intent's
 * extras as its arguments so every key the caller set reaches the fragment.
 */
package com.cysabex.widget.matchcenter.ui.databank.detail;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cysabex.widget.matchcenter.fragment.databank.detail.PlayerRecentStatFragment;
import com.cysabex.widget.matchcenter.ui.databank.basic.DatabankBaseFragmentContainerUI;

/**
 * 球员近期统计 容器
 */
public class PlayerRecentStatUI extends DatabankBaseFragmentContainerUI{

	@Override
	protected Fragment getFragment() {
		PlayerRecentStatFragment fragment = new PlayerRecentStatFragment();
		Bundle bundle = this.getIntent().getExtras();
		fragment.setArguments(bundle);
		return fragment;

	}

}
