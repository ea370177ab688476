/*
 * Shown after a purchase, with no title bar and the buytgsuccess layout. onCreate reads the
 * lottery value from the intent extra named by BuyTgSingleUI.Intent_lottery, then calls
 * Tool.destroyAllActivity. Each button handler sends the user elsewhere through Tool. The back key
 * does nothing here, so the user can leave only through a button.
 */
package com.garreno.android.ui.buytg;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.user.money.ChargeCenterUI;
import com.garreno.android.ui.user.query.BetQueryUI;
import com.garreno.android.ui.DesktopUI;

public class BuyTgResultUI extends Activity {

	private String lotteryValue;

	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.buytgsuccess);

		getLotteryValue();

		// Called last, after the lottery value has been read from this activity's intent.
		Tool.destroyAllActivity();
	}

	public void buytgsuc_hemai_click(View target) {
		// Uses the shared static rule below with the value from the intent.
		backToPrevUI(this, lotteryValue);
	}

	public void buytgsuc_goucai_click(View target) {
		Tool.forwardTarget(this, DesktopUI.GC);
	}

	public void buytgsuc_bet_click(View target) {
		// Passes the value "1" under the name "QueryType" to BetQueryUI.
		Tool.forwardTarget(this, "1", "QueryType", BetQueryUI.class);
	}

	public void buytgsuc_charge_click(View target) {
		Tool.forwardTarget(this, ChargeCenterUI.class);
	}

	public void buytgsuc_user_click(View target) {
		Tool.forwardTarget(this, DesktopUI.YH);
	}

	public void buytgsuc_fenxiang_click(View target) {
	}

	/**
	 * A null, empty or Config.noBugTgLottery lottery goes to Tool.forwardTarget(context, DesktopUI.HM). Any
	 * other lottery returns via Tool.backToPrevUI with mode 0. It is static so other screens can
	 * share this rule.
	 */
	public static void backToPrevUI(Activity context, String lotteryValue) {
		if (lotteryValue == null || lotteryValue.length() == 0
				|| Config.noBugTgLottery.contains(lotteryValue))
			Tool.forwardTarget(context, DesktopUI.HM);
		else
			Tool.backToPrevUI(context, lotteryValue, 0);
	}

	private void getLotteryValue() {
		Intent intent = getIntent();
		// Gives null when the extra is missing; backToPrevUI then goes to DesktopUI.HM.
		lotteryValue = intent.getStringExtra(BuyTgSingleUI.Intent_lottery);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes the key, so the activity does not finish on back.
		if (keyCode == KeyEvent.KEYCODE_BACK)
			return true;
		else
			return super.onKeyDown(keyCode, event);
	}
}
