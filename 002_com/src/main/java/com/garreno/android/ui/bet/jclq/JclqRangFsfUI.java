/*
 * Betting screen variant of JclqUI for lottery Config.LCRFSF; its onCreate is the same as
 * JclqShengFUI's except for the lottery id.
 */
package com.garreno.android.ui.bet.jclq;

import android.os.Bundle;
import android.view.Window;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class JclqRangFsfUI extends JclqUI {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature is requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lc_bet_common);
		context = this;
		lotteryId = Config.LCRFSF;
		initView();

		Tool.initNBATeamLog(context);

		getDuiZhenInfo();
		setClickListener();
		clearCacheData();
	}
}
