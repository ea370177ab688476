/*
 * Finds the title control and the four summary text views that its subclasses fill in. Subclasses
 * must call initView after setContentView, because the lookups only succeed once a layout
 * containing these ids is set.
 */
package com.garreno.android.ui.bet.x155;

import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.bet.Shopping;
import com.garreno.android.ui.control.GCTitleControl;

public class X155BaseConfirmUI extends Shopping {
	/*** Title Control ***/
	protected GCTitleControl gctitle;
	
	protected TextView x155_multiTV;
	protected TextView x155_chaseTV;
	protected TextView x155_moneyTV;
	protected TextView x155_zhushuTV;
	
	protected void initView(){
		 gctitle = (GCTitleControl) findViewById(R.id.x155_confirm_title);
		 gctitle.bindLinearLayoutConfrimUI(Config.X155);
		 
		 x155_multiTV = (TextView) findViewById(R.id.x155_confirmMulti);
		 x155_chaseTV = (TextView) findViewById(R.id.x155_confirmChase);
		 x155_moneyTV = (TextView) findViewById(R.id.x155_confirmMoney);
		 x155_zhushuTV = (TextView) findViewById(R.id.x155_confirmZhushu);
	}
}
