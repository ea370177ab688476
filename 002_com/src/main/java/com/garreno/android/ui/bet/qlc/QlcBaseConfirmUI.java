/*
 * Shared view setup for the two QLC confirmation screens: each subclass sets its own layout and
 * then calls initView, which binds the title control to Config.QLC and finds the four summary
 * TextViews.
 */
package com.garreno.android.ui.bet.qlc;

import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.control.GCTitleControl;

public class QlcBaseConfirmUI extends Shopping {
	protected GCTitleControl gctitle;
	protected TextView qlc_multiTV, qlc_chaseTV, qlc_moneyTV, qlc_zhushuTV;

	/**
	 * Must run after setContentView, since every lookup here searches the current layout and the
	 * title call would otherwise fail.
	 */
	protected void initView() {
		gctitle = (GCTitleControl) findViewById(R.id.qlc_confirm_title);
		gctitle.bindLinearLayoutConfrimUI(Config.QLC);
		qlc_multiTV = (TextView) findViewById(R.id.qlc_confirmMulti);
		qlc_chaseTV = (TextView) findViewById(R.id.qlc_confirmChase);
		qlc_moneyTV = (TextView) findViewById(R.id.qlc_confirmMoney);
		qlc_zhushuTV = (TextView) findViewById(R.id.qlc_confirmZhushu);
	}
}
