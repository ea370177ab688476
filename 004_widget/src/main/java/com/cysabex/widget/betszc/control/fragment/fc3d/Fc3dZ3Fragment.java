/*
 * Group-three pick page, where one 0 to 9 panel mirrors the numbers held in a Fc3dZ3BetContent. A
 * tap is written into the bet content before the base handling runs. A shake clears the panel and
 * the content, then replaces the content with a random bet. updateByBetContent takes over a given
 * bet content and redraws the panel from it.
 */
package com.cysabex.widget.betszc.control.fragment.fc3d;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.fc3d.Fc3dZ3BetContent;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;

/**
 * 福彩3D组三玩法
 *
 */
public class Fc3dZ3Fragment extends BaseFc3dFragment {
	private NumberSelectionPanel mNsp;
	/**
	 * This field is replaced, not edited, by a shake or by updateByBetContent, so getSzcBetContent
	 * returns whichever object is current when it is called.
	 */
	private Fc3dZ3BetContent mBetContent = new Fc3dZ3BetContent();

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View myView = inflater.inflate(R.layout.betszc_fc3d_z3_fragment, null);
		// 配置奖金特殊显示
		TextView tvPrizeInfo = (TextView) myView.findViewById(R.id.tv_prize_info);
		tvPrizeInfo.setText("至少选择2个号码,单注奖金346元");

		// 初始化选号区
		View nspContainer = myView.findViewById(R.id.nsp_bet);
		TextView tvWei = (TextView) nspContainer.findViewById(R.id.tv_wei);
		tvWei.setText("选号");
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
		return "138";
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
		// The cast needs the generator to return a group-three bet content. The clear above runs
		// first, so the panel holds only the new random numbers.
		mBetContent = (Fc3dZ3BetContent) Fc3dZ3BetContent.getRandomOneZhu();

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
        mBetContent = (Fc3dZ3BetContent) betContent;

        updateNSPanelByNumSet(mNsp, mBetContent.getSelectNumbers());
	}
}
