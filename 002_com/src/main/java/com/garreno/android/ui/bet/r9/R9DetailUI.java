/*
 * Shows the R9 betting view embedded by R9CenterUI. After the parent's setup it builds its views,
 * listeners, current term and match info, each for Config.R9.
 */
package com.garreno.android.ui.bet.r9;

import android.os.Bundle;

import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.SfcR9BetUI;

/**
 * R9UI的显示
 */

public class R9DetailUI extends SfcR9BetUI {
	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(Config.R9);
		setClickListener(Config.R9);
		getCurrentTerm(Config.R9);
		getDuiZhenInfo(null);
	}
}
