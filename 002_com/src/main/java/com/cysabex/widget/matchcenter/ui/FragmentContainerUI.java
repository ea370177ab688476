package com.cysabex.widget.matchcenter.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;

import com.cysabex.widget.matchcenter.config.IntentConfig;
import com.velteren.common.ui.BaseUI;

/**
 * A screen that shows one fragment, which the subclass builds in getFragment() (usually with
 * the screen's intent extras as its arguments).
 */
public abstract class FragmentContainerUI extends BaseUI {

	public static final String EXTRA_MATCH_ITEM = IntentConfig.EXTRA_MATCH_ITEM;

	private static final String STATE_CONTAINER_ID = "fragment_container_id";

	private int mContainerId = View.NO_ID;

	protected abstract Fragment getFragment();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		if (savedInstanceState != null) {
			mContainerId = savedInstanceState.getInt(STATE_CONTAINER_ID, View.NO_ID);
		}
		if (mContainerId == View.NO_ID) {
			mContainerId = View.generateViewId();
		}
		container.setId(mContainerId);
		setContentView(container);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(container.getId(), getFragment()).commitAllowingStateLoss();
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putInt(STATE_CONTAINER_ID, mContainerId);
	}
}
