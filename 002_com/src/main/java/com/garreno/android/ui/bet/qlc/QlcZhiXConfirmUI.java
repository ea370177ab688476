/*
 * Confirmation screen for a QLC selection in the Config.QLC_PIAY_ZX play type; it works like
 * QlcDanTConfirmUI but with a single ball string. It reads the "transferValueFlag" list, shows the
 * ball string and the summary values, and sends them to startShopping when qlc_zx_betClick fires.
 */
package com.garreno.android.ui.bet.qlc;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;

import java.util.ArrayList;

public class QlcZhiXConfirmUI extends QlcBaseConfirmUI {
	/**
	 * Kept as text for setText. qishu and beishu are parsed to int only in qlc_zx_betClick, which
	 * throws NumberFormatException if either is not an integer.
	 */
	private String qishu, beishu, zhushu;
	// 选号结果
	private TextView qlc_zx_selectBallTV;
	private String redBall;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qlc_zx_confirm);
		// initView and getSelectResult could swap order, since getSelectResult touches no views,
		// but both must come before bindValues.
		initView();
		getSelectResult();
		bindValues();
	}

	protected void initView() {
		super.initView();
		qlc_zx_selectBallTV = (TextView) findViewById(R.id.qlc_zx_confirmBall);
	}

	private void bindValues() {
		qlc_zx_selectBallTV.setText(redBall);
		qlc_multiTV.setText(beishu);
		qlc_chaseTV.setText(qishu);
		qlc_moneyTV.setText(String.valueOf(money));
		qlc_zhushuTV.setText(zhushu);
	}

	public void qlc_zx_betClick(View view) {
		startShopping(Config.QLC, Integer.parseInt(beishu), "", "0", Integer
				.parseInt(qishu), Config.QLC_PIAY_ZX, content);
	}

	// 得到选号结果
	private void getSelectResult() {
		Intent intent = getIntent();
		ArrayList<String> resultValue = intent
				.getStringArrayListExtra("transferValueFlag");
		// Layout: 0 qishu, 1 beishu, 2 zhushu, 3 money (parsed to int), 4 redBall, 5 content. A
		// non-empty list must have all six entries.
		if (resultValue != null && resultValue.size() > 0) {
			qishu = resultValue.get(0);
			beishu = resultValue.get(1);
			zhushu = resultValue.get(2);
			money = Integer.parseInt(resultValue.get(3));
			redBall = resultValue.get(4);
			content = resultValue.get(5);
		}
	}
}
