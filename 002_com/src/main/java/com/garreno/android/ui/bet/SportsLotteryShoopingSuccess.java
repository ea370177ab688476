/*
 * Shows a confirmation screen after a purchase. onCreate reads the SSP_RESULT list, shows the
 * term, binds the title bar to the lottery value, and then calls Tool.destroyAllActivity. The
 * public click handlers are bound from the layout. Each one forwards to another screen, and the
 * two "back" handlers pass lotteryValue along. The Back key forwards to another screen instead of
 * closing this one.
 */
package com.garreno.android.ui.bet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.buytg.BuyTgResultUI;
import com.garreno.android.ui.control.GCTitleControl;
import com.garreno.android.ui.user.money.ChargeCenterUI;
import com.garreno.android.ui.user.query.BetQueryUI;
import com.garreno.android.ui.DesktopUI;

import java.util.ArrayList;

/**
 * 竞彩代购成功
 */
public class SportsLotteryShoopingSuccess extends Activity {

	private GCTitleControl gctitle;
	private String lotteryValue;
	private String term;
	private TextView Success_term;
	/**
	 * Extra key for the incoming data. Callers must put an ArrayList<String> here with the lottery
	 * value at index 0 and the term at index 1.
	 */
	public static String SSP_RESULT = "SSP_RESULT";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.lc_shoppingsuccess);
		getData();
		initView();
		Tool.destroyAllActivity();
	}

	public void daigou_click(View view) {
		Tool.backToPrevUI(this, lotteryValue, 1);
	}

	// 合买代购成功的返回
	public void buytgsuc_daigou_click(View view) {
		BuyTgResultUI.backToPrevUI(this, lotteryValue);
	}

	public void daigou_bet_click(View view) {
		Tool.forwardTarget(this, BetQueryUI.class);
	}

	public void daigou_charge_click(View view) {
		Tool.forwardTarget(this, ChargeCenterUI.class);
	}

	public void daigou_user_click(View view) {
		Tool.forwardTarget(this, DesktopUI.YH);
	}

	public void daigou_fenxiang_click(View view) {
		Tool.forwardTarget(this, DesktopUI.GC);
	}

	/** 返回代购UI */
	public static void backToPrevUI(Activity activity, String CaizhongValue) {
		// Looks up CaizhongValue in Config.CaizhongCenter and forwards there with the string "1"
		// and Config.requestCode. Because this method is static, the caller supplies the Activity
		// to forward from.
		Tool.forwardTarget(activity, String.valueOf(1),
				Config.requestCode, Config.CaizhongCenter.get(CaizhongValue));
	}

	private void getData() {
		Intent intent = this.getIntent();
		// The list must be present and hold at least two strings. getData runs before initView
		// because initView displays lotteryValue and term.
		ArrayList<String> result = intent.getStringArrayListExtra(SSP_RESULT);
		lotteryValue = result.get(0);
		term = result.get(1);
	}

	private void initView() {
		Success_term = (TextView) findViewById(R.id.Success_term);
		Success_term.setText(term);
		gctitle = (GCTitleControl) findViewById(R.id.shoppingsuccess_title);
		gctitle.bindLinearLayoutSuccessUI(lotteryValue, R.drawable.lc_title_bg,
				R.dimen.titleTxtSize);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back does not simply finish this screen: it forwards to target DesktopUI.GC, like
		// daigou_fenxiang_click, and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Tool.forwardTarget(this, DesktopUI.GC);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
