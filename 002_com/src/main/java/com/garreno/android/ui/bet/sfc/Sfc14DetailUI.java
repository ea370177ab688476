/*
 * Shows the SF14 betting view embedded by Sfc14CenterUI. After the parent's setup it builds its
 * views, listeners, current term and match info, each for Config.SF14.
 */
package com.garreno.android.ui.bet.sfc;

import android.os.Bundle;

import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.SfcR9BetUI;

/**
 * 胜负彩14场UI的显示
 */

public class Sfc14DetailUI extends SfcR9BetUI {
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView(Config.SF14);
		setClickListener(Config.SF14);
		getCurrentTerm(Config.SF14);
		getDuiZhenInfo(null);
	}

}
