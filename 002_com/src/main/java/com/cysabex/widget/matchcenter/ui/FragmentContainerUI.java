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

	protected abstract Fragment getFragment();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FrameLayout container = new FrameLayout(this);
		container.setId(View.generateViewId());
		setContentView(container);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().replace(container.getId(), getFragment()).commitAllowingStateLoss();
		}
	}
}
