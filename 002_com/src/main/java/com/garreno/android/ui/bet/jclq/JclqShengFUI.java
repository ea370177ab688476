/*
 * Sets lotteryId to Config.LCSF and then runs JclqUI's view setup, logo initialisation, matchup
 * loading, listeners and cache clearing, in the same order as JclqRangFsfUI.
 */
package com.garreno.android.ui.bet.jclq;

import android.os.Bundle;
import android.view.Window;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

/**
 *<p>Title: 篮球二选一胜负选择投注UI类</p> 
 *<p>Description:该篮球二选一选票界面类主要继承JclqUI</p>
 */
public class JclqShengFUI extends JclqUI {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lc_bet_common);
		context = this;
		lotteryId = Config.LCSF;
		initView();

		// Team logos are initialised before getDuiZhenInfo, in the same order the near-future
		// results screen uses before it loads its data.
		Tool.initNBATeamLog(context);

		getDuiZhenInfo();
		setClickListener();
		clearCacheData();
	}
}
