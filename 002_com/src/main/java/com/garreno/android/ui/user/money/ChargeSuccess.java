/*
 * Shows the result page after a bank, Alipay or card charge, using an order number and a charge
 * type passed in the intent's paramsListName string list. getData must run before initView, which
 * fills in the order number and sets text and visibility by type. Any other type keeps the layout
 * defaults. Creation also calls Tool.destroyAllActivity, and the buttons jump to the desktop, its
 * YH target or trade query.
 */
package com.garreno.android.ui.user.money;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.ui.DesktopUI;
import com.garreno.android.ui.user.UsercenterTvUI;
import com.garreno.android.ui.user.query.TradeQueryUI;

import java.util.ArrayList;

public class ChargeSuccess extends BaseTvUI {
	private String orderno, chargeType;
	private final String ORDERNO = "orderno";
	private TextView ordernoTV, first_info_rightTV, second_infoTV,
			cardChargetwoTV;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bankchargesuccess);
		getData();
		initView();
		Tool.destroyAllActivity();
		Tool.setViewFocusable(second_infoTV);

	}

	public void daigou_click(View target) {
		Tool.forwardTarget(this, DesktopUI.class);
	}

	public void daigou_user_click(View target) {
		Tool.forwardTarget(ChargeSuccess.this, DesktopUI.YH);
	}

	public void trans_user_click(View target) {
		Tool.forwardTarget(this, TradeQueryUI.class);
	}

	/**
	 * 获取传入的参数
	 */
	private void getData() {
		ArrayList<String> list = getIntent()
				.getStringArrayListExtra("paramsListName");
		if (list != null) {
			// Index 0 is the order number and index 1 the charge type, so the sender must add them
			// in that order.
			orderno = list.get(0);
			chargeType = list.get(1);
		}

	}

	/** 初始化界面 **/
	private void initView() {
		ordernoTV = (TextView) findViewById(R.id.bankbasuccess_orderno);
		ordernoTV.setText(orderno);
		first_info_rightTV = (TextView) findViewById(R.id.first_info_right);
		first_info_rightTV.setVisibility(View.GONE);
		second_infoTV = (TextView) findViewById(R.id.second_info);
		cardChargetwoTV = (TextView) findViewById(R.id.cardChargeinfo);
		// 银行充值跳转
		if (chargeType.equals("bank")) {
			second_infoTV.setText(R.string.bank);
		}
		// 支付宝充值跳转
		if (chargeType.equals("alipay")) {
			second_infoTV.setText(R.string.alipay);
		}
		// 卡充值跳转
		if (chargeType.equals("card")) {
			// The card case shows the right-hand first line, hides the second line and fills the
			// card-specific line instead.
			first_info_rightTV.setVisibility(View.VISIBLE);
			second_infoTV.setVisibility(View.GONE);
			cardChargetwoTV.setText(R.string.cardChargetwo);
		}
	}

	/**
	 * 物理回退键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back swaps the tab content to the user center through the host and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			main.initTabView(UsercenterTvUI.class);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public void doKeyDown(Button[] leftBtns, View curView, int keyCode,
			KeyEvent event) {
		switch (keyCode) {
		// 21 is the Android D-pad left code and moves focus to the fourth left-hand button; up and
		// down do nothing.
		case 21:
			leftBtns[3].requestFocus();
			break;
		case 19:
			break;
		case 20:
			break;
		}

	}
}
