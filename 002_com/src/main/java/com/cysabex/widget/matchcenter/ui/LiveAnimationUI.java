package com.cysabex.widget.matchcenter.ui;

import android.support.v4.app.Fragment;

import com.cysabex.widget.matchcenter.fragment.LiveAnimationFragment;

/**
 * Full-screen live animation of a match, with the chat-room settings from the extras.
 */
public class LiveAnimationUI extends FragmentContainerUI {

	@Override
	protected Fragment getFragment() {
		LiveAnimationFragment fragment = new LiveAnimationFragment();
		fragment.setArguments(getIntent().getExtras());
		return fragment;
	}
}
