/*
 * Shows a confirmation screen for a selection passed in through the launching Intent and submits
 * it on a button press. onCreate unpacks the "transferValueFlag" string list into fields, looks up
 * the views, then copies the fields into them. pl3_zx_betClick passes the same fields on to
 * startShopping. The counts and the amount are fields inherited from Pl3BaseConfirmUI.
 */
package com.garreno.android.ui.bet.pl3;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cysabex.main.R;

import java.util.ArrayList;

/**
 * 排列三直选确认页面
 */

public class Pl3ZhiXConfirmUI extends Pl3BaseConfirmUI {
	private TextView pl3_bei_selectedBall, pl3_shi_selectedBall,
			pl3_ge_selectedBall;
	/**
	 * Filled from list indices 6, 7 and 8; they stay null when the Intent carries no list.
	 */
	private String pl3_bai, pl3_shi, pl3_ge;
	/**
	 * Starts as an empty string so startShopping receives "" rather than null when no list
	 * arrives.
	 */
	private String playtype = "";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.pl3_zx_confirm);
		// getSelectResult must run before bindValues, which reads the fields it fills; it may run
		// before initView because it touches no views.
		getSelectResult();
		initView();
		bindValues();
	}

	protected void initView() {
		super.initView();
		pl3_bei_selectedBall = (TextView) findViewById(R.id.pl3_bei_selectedBall);
		pl3_shi_selectedBall = (TextView) findViewById(R.id.pl3_shi_selectedBall);
		pl3_ge_selectedBall = (TextView) findViewById(R.id.pl3_ge_selectedBall);
	}

	private void bindValues() {
		pl3_bei_selectedBall.setText(pl3_bai);
		pl3_shi_selectedBall.setText(pl3_shi);
		pl3_ge_selectedBall.setText(pl3_ge);

		// These four fields are ints, so String.valueOf is required: passing an int straight to
		// setText would be taken as a string resource id.
		pl3_beishuTV.setText(String.valueOf(multiple));
		pl3_zhTV.setText(String.valueOf(termCount));
		pl3_zhushuTV.setText(String.valueOf(combCounts));
		pl3_moneyTV.setText(String.valueOf(money));
	}

	public void pl3_zx_betClick(View view) {
		// Only lottyType, multiple, termCount, playtype and content come from the Intent; the
		// third and fourth arguments are fixed as "" and "0".
		startShopping(lottyType, multiple, "", "0", termCount, playtype, content);
	}

	// 得到选号结果
	private void getSelectResult() {
		Intent intent = getIntent();
		ArrayList<String> resultValue = intent
				.getStringArrayListExtra("transferValueFlag");
		// Layout: 0 termCount, 1 multiple, 2 combCounts, 3 money, 4 lottyType, 5 playtype, 6 to 8
		// the three display strings, 9 content. A non-empty list must hold all ten entries or get
		// throws IndexOutOfBoundsException, and entries 0 to 3 must parse as integers.
		if (resultValue != null && resultValue.size() > 0) {
			termCount = Integer.parseInt(resultValue.get(0));
			multiple = Integer.parseInt(resultValue.get(1));
			combCounts = Integer.parseInt(resultValue.get(2));
			money = Integer.parseInt(resultValue.get(3));
			lottyType = resultValue.get(4);
			playtype = resultValue.get(5);
			pl3_bai = resultValue.get(6);
			pl3_shi = resultValue.get(7);
			pl3_ge = resultValue.get(8);
			content = resultValue.get(9);
		}
	}
}
