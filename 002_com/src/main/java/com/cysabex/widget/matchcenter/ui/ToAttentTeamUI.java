/*
 * Hosts a ToAttentTeamFragment and copies only the "GAME_TYPE" intent extra (default 1) into a new
 * argument bundle, so no other extras reach it.
 */
package com.cysabex.widget.matchcenter.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cysabex.widget.matchcenter.fragment.ToAttentTeamFragment;

public class ToAttentTeamUI extends FragmentContainerUI {
	public static final int RESULT_CODE_FINISH =83;
	@Override
	protected Fragment getFragment() {
		ToAttentTeamFragment mFragment = new ToAttentTeamFragment();
		int type = getIntent().getIntExtra("GAME_TYPE", 1);
		Bundle bundle = new Bundle();
		bundle.putInt("GAME_TYPE", type);
		mFragment.setArguments(bundle);
		return mFragment;
	}

}
