/*
 * Confirmation screen for a QLC selection in the Config.QLC_PIAY_DT play type. It reads the
 * "transferValueFlag" list from the Intent, shows the two ball strings and the summary values, and
 * sends them to startShopping when qlc_dt_betClick fires. onCreate sets the layout first, then
 * finds the views, then reads the data, then binds it.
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

public class QlcDanTConfirmUI extends QlcBaseConfirmUI {
	private TextView qlc_dm_selectBallTV, qlc_tm_selectBallTV;
	private String qlc_dt_DM, qlc_dt_TM;
	/**
	 * Held as strings so they can go straight into setText; qishu and beishu are parsed to int
	 * only when the bet is placed.
	 */
	private String qishu, beishu, zhushu;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.qlc_dt_confirm);
		initView();
		getSelectResult();
		bindValues();
	}

	protected void initView() {
		super.initView();
		qlc_dm_selectBallTV = (TextView) findViewById(R.id.qlc_dt_confirmDMBall);
		qlc_tm_selectBallTV = (TextView) findViewById(R.id.qlc_dt_confirmTMBall);
	}

	private void bindValues() {
		qlc_dm_selectBallTV.setText(qlc_dt_DM);
		qlc_tm_selectBallTV.setText(qlc_dt_TM);
		qlc_multiTV.setText(beishu);
		qlc_chaseTV.setText(qishu);
		qlc_moneyTV.setText(String.valueOf(money));
		qlc_zhushuTV.setText(zhushu);
	}

	public void qlc_dt_betClick(View view) {
		// beishu and qishu must hold integer text here, or parseInt throws NumberFormatException.
		startShopping(Config.QLC, Integer.parseInt(beishu), "", "0", Integer
				.parseInt(qishu), Config.QLC_PIAY_DT, content);
	}

	// 得到选号结果
	private void getSelectResult() {
		Intent intent = getIntent();
		ArrayList<String> resultValue = intent
				.getStringArrayListExtra("transferValueFlag");
		// Layout: 0 qishu, 1 beishu, 2 zhushu, 3 money (parsed to int), 4 and 5 the two ball
		// strings, 6 content. A non-empty list must have all seven entries.
		if (resultValue != null && resultValue.size() > 0) {
			qishu = resultValue.get(0);
			beishu = resultValue.get(1);
			zhushu = resultValue.get(2);
			money = Integer.parseInt(resultValue.get(3));
			qlc_dt_DM = resultValue.get(4);
			qlc_dt_TM = resultValue.get(5);
			content = resultValue.get(6);
		}
	}
}
