/*
 * Base for SSQ confirmation screens: initView binds the title for SSQ and finds the multiplier,
 * chase, money and bet-count text views for subclasses to fill.
 */
package com.garreno.android.ui.bet.ssq;

import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.control.GCTitleControl;

public class SsqBaseConfirmUI extends Shopping {
	
	protected TextView SSQ_multiTV;
	protected TextView SSQ_chaseTV;

	protected TextView SSQ_moneyTV;
	protected TextView SSQ_zhushuTV;
	
	protected GCTitleControl gctitle;
	
	/**
	 * initView: 初始化UI
	 */
	protected void initView() {
		
		// Call only after setContentView with a layout holding these ids. Otherwise findViewById
		// returns null and the bind call throws.
		gctitle = (GCTitleControl) this.findViewById(R.id.shsq_confirm_title);
		gctitle.bindLinearLayoutConfrimUI(Config.SSQ);
		
		SSQ_multiTV = (TextView) findViewById(R.id.ssq_confirmMulti);
		SSQ_chaseTV = (TextView) findViewById(R.id.ssq_confirmChase);

		SSQ_moneyTV = (TextView) findViewById(R.id.ssq_confirmMoney);
		SSQ_zhushuTV = (TextView) findViewById(R.id.ssq_confirmZhushu);
	}

}
