/*
 * Screen for the Pl3 play "组三" (play type "157") with one number panel. Taps flow through
 * onNumberSelect into mBetContent before the base handler runs. Shake clears the panel and the
 * content, swaps in a random Pl3Z3BetContent and marks its numbers on the panel.
 * updateByBetContent swaps in a given content and redraws the panel from it. Because mBetContent
 * is replaced on both paths, getSzcBetContent returns whichever instance is current, so callers
 * should not hold on to an earlier one.
 */
package com.cysabex.widget.betszc.control.fragment.pl3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.pl3.Pl3Z3BetContent;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;

/**
 * 排列三组三fragment
 */
public class Pl3Z3Fragment extends BasePl3Fragment {

	private NumberSelectionPanel mNsp;
	
	private Pl3Z3BetContent mBetContent = new Pl3Z3BetContent();

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myView = inflater.inflate(R.layout.betszc_fc3d_z3_fragment, null);
		
		// 提示信息
		TextView tvPrizeInfo = (TextView) myView.findViewById(R.id.tv_prize_info);
		tvPrizeInfo.setText("至少选择2个号码,单注奖金346元");
		
		// 选号 num select panel
		View nspContainer = myView.findViewById(R.id.nsp_bet);
		((TextView)nspContainer.findViewById(R.id.tv_wei)).setText("选号");
		mNsp = (NumberSelectionPanel) nspContainer.findViewById(R.id.num_sel_panel);
		mNsp.setOnNumberSelectListener(this);
		initBallPanel(mNsp, NUM_START, NUM_END);
		return myView;
	}

	@Override
	public BaseSzcBetContent getSzcBetContent() {
		return mBetContent;
	}

	@Override
	public String getPlayType() {
		return "157";
	}

	@Override
	public void clearBetContent() {
		mNsp.clearAllSelNumber();
		
		mBetContent.clearBetContent();
	}

	@Override
	public boolean isNeedToUseShake() {
		return true;
	}

	@Override
	protected void onShakeRandomNumber() {
		// Clearing first also unmarks the old selection on the panel, so only the random numbers
		// end up marked.
		clearBetContent();
		mBetContent = Pl3Z3BetContent.getRandomOneZhu();
		
		addNumberToPanel(mNsp, mBetContent.getSelectNumbers());
	}

	@Override
	public void onNumberSelect(View v, String number, boolean isSel) {
		if (isSel) {
			mBetContent.addNumber(number);
		} else {
			mBetContent.removeNumber(number);
		}
		super.onNumberSelect(v, number, isSel);
	}

	@Override
	public String getPlayTypeName() {
		return "组三";
	}

	@Override
	public void updateByBetContent(BaseSzcBetContent betContent) {
		// The cast throws ClassCastException unless betContent is a Pl3Z3BetContent.
		mBetContent = (Pl3Z3BetContent) betContent;
		// 更新选号面板
		updateNSPanelByNumSet(mNsp, mBetContent.getSelectNumbers());
	}
}
