/*
 * Shared setup for the confirm pages: initView binds the title bar and the five text views that
 * every subclass fills with its bet values.
 */
package com.garreno.android.ui.bet.dlt;

import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.control.GCTitleControl;

/**
 * 大乐透-确认投注信息页面基类
 *
 */
public class DltBaseConfirmUI extends Shopping {

	protected GCTitleControl gctitle;
	protected TextView dlt_beishuTV, dlt_zhTV, dlt_zhushuTV, dlt_moneyTV, dlt_zjTV; //投注共用信息

	/**
	 * 投注共用信息
	 */
	protected void initView() {
		// This must run after the subclass calls setContentView, because these ids are looked up
		// in the layout the subclass sets.
		gctitle = (GCTitleControl) findViewById(R.id.dlt_confirm_title);
		gctitle.bindLinearLayoutConfrimUI(Config.DLT);
		dlt_beishuTV = (TextView) findViewById(R.id.dlt_beishu);
		dlt_zhTV = (TextView) findViewById(R.id.dlt_zh);
		dlt_zhushuTV = (TextView) findViewById(R.id.dlt_zhushu);
		dlt_moneyTV = (TextView) findViewById(R.id.dlt_money);
		dlt_zjTV = (TextView) findViewById(R.id.dlt_zj);
	}

}
