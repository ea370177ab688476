/*
 * Screen for the Pl3 play "组六" (play type "161") with one number panel, built from the same
 * betszc_fc3d_z3_fragment layout with its own hint text. Selections go into mBetContent before the
 * base handler sees them. Shake clears everything, replaces mBetContent with a random
 * Pl3Z6BetContent and marks those numbers. updateByBetContent adopts an outside content and
 * redraws the panel from its selected numbers. getSzcBetContent always returns the current
 * instance, which changes after either replacement.
 */
package com.cysabex.widget.betszc.control.fragment.pl3;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.pl3.Pl3Z6BetContent;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;

/**
 * 排列三组六fragment
 */
public class Pl3Z6Fragment extends BasePl3Fragment {

	private NumberSelectionPanel mNsp;
	
	private Pl3Z6BetContent mBetContent = new Pl3Z6BetContent();

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myView = inflater.inflate(R.layout.betszc_fc3d_z3_fragment, null);
		
		// 提示信息
		TextView tvPrizeInfo = (TextView) myView.findViewById(R.id.tv_prize_info);
		tvPrizeInfo.setText("至少选择3个号码,单注奖金173元");
		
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
		return "161";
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
		clearBetContent();
		// The old panel marks and content are cleared before the swap, so the panel ends up
		// showing only the new random numbers.
		mBetContent = (Pl3Z6BetContent) Pl3Z6BetContent.getRandomOneZhu();
		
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
		return "组六";
	}

	@Override
	public void updateByBetContent(BaseSzcBetContent betContent) {
		// Throws ClassCastException unless betContent is a Pl3Z6BetContent.
		mBetContent = (Pl3Z6BetContent) betContent;
		// 更新选号面板
		updateNSPanelByNumSet(mNsp, mBetContent.getSelectNumbers());
	}
}
