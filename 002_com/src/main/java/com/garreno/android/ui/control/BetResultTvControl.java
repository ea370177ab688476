/*
 * Result bar that shows a bet count and an amount, with clear and bet buttons that the caller
 * wires. bindLinearLayout inflates betresult_tv and fills the public fields, so it must run before
 * clear or setValue; until then those fields are null.
 */
package com.garreno.android.ui.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;

public class BetResultTvControl extends LinearLayout {

	private View touzhuView;
	public TextView zhuShuTV,moneyTV;
	public Button btnClear,btnBet;
	
	public BetResultTvControl(Context context) {
		super(context);
	}
	public BetResultTvControl(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	public void clear()
	{
		// Resets both numbers to "0" as text.
		zhuShuTV.setText("0");
		moneyTV.setText("0");
	}
	public void setValue(int zhushu,int money)
	{
		// Shows the raw integers, with no formatting or currency.
		zhuShuTV.setText(String.valueOf(zhushu));
		moneyTV.setText(String.valueOf(money));
	}
	public void bindLinearLayout(Context c) {
		touzhuView = LayoutInflater.from(c).inflate(R.layout.betresult_tv, null);
		addView(touzhuView, new LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
		
		// Looked up on this layout after addView, so the search covers the inflated child.
		zhuShuTV=(TextView)findViewById(R.id.combCounts);
		moneyTV=(TextView)findViewById(R.id.combMoney);
		btnClear=(Button)findViewById(R.id.btnClear);
		btnBet=(Button)findViewById(R.id.btnBet);
	}
}
