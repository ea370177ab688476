/*
 * Direct-selection page with one 0 to 9 panel each for the hundreds, tens and ones digits, all
 * feeding one Fc3dBzBetContent. A tap goes to the digit list of the panel that sent it. A shake
 * clears everything, replaces the content with a random bet and marks its digits on all three
 * panels. A local broadcast receiver, registered in onCreate and removed in onDestroy, records a
 * shake statistic when a bet is confirmed after a shake.
 */
package com.cysabex.widget.betszc.control.fragment.fc3d;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.fc3d.Fc3dBzBetContent;
import com.cysabex.widget.betszc.module.playtype.IBzPlayType;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;
import com.baidu.mobstat.StatService;

/**
 * 福彩3D直选投注
 *
 */
public class Fc3dZxFragment extends BaseFc3dFragment implements IBzPlayType {
	private NumberSelectionPanel mNspBai, mNspShi, mNspGe;
	private View mViewBai, mViewShi, mViewGe;
	Fc3dBzBetContent mBetContent = new Fc3dBzBetContent();
	/**
	 * Set by a shake and cleared when the confirm broadcast arrives, so each shake is reported at
	 * most once.
	 */
	private boolean mIsUseShake = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration and removal are both skipped when there is no activity. The action string
		// in this filter must match the one checked in onReceive.
		if(getActivity() != null) {
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver, new IntentFilter("aciton.tobetconfirm"));
		}
	}

	@Override
	public void onDestroy() {
		if(getActivity() != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View myView = inflater.inflate(R.layout.betszc_fc3d_bz_fragment, null);

		initNumSelPanel(myView);

		return myView;
	}

	/**
	 * 初始化选号区
	 * 
	 * @param contentView
	 */
	private void initNumSelPanel(View contentView) {
		TextView tvWei;

		// 百位
		mViewBai = contentView.findViewById(R.id.panel_bai);
		mNspBai = (NumberSelectionPanel) mViewBai.findViewById(R.id.num_sel_panel);
		mNspBai.setOnNumberSelectListener(this);
		// All three panels share this fragment as their listener, and onNumberSelect tells them
		// apart by comparing view references.
		initBallPanel(mNspBai, NUM_START, NUM_END);
		tvWei = (TextView) mViewBai.findViewById(R.id.tv_wei);
		tvWei.setText("百位");
		tvWei.setBackgroundResource(R.drawable.betszc_wei_bg_red);

		// 十位
		mViewShi = contentView.findViewById(R.id.panel_shi);
		mNspShi = (NumberSelectionPanel) mViewShi.findViewById(R.id.num_sel_panel);
		mNspShi.setOnNumberSelectListener(this);
		initBallPanel(mNspShi, NUM_START, NUM_END);
		tvWei = (TextView) mViewShi.findViewById(R.id.tv_wei);
		tvWei.setText("十位");
		tvWei.setBackgroundResource(R.drawable.betszc_wei_bg_blue);

		// 个位
		mViewGe = contentView.findViewById(R.id.panel_ge);
		mNspGe = (NumberSelectionPanel) mViewGe.findViewById(R.id.num_sel_panel);
		mNspGe.setOnNumberSelectListener(this);
		initBallPanel(mNspGe, NUM_START, NUM_END);
		tvWei = (TextView) mViewGe.findViewById(R.id.tv_wei);
		tvWei.setText("个位");
		tvWei.setBackgroundResource(R.drawable.betszc_wei_bg_orange);
	}

	@Override
	public BaseSzcBetContent getSzcBetContent() {
		return mBetContent;
	}

	@Override
	public String getPlayType() {
		return "134";
	}

	@Override
	public void clearBetContent() {
		mNspBai.clearAllSelNumber();
		mNspShi.clearAllSelNumber();
		mNspGe.clearAllSelNumber();
		mBetContent.clearBetContent();
	}

	@Override
	public boolean isNeedToUseShake() {
		return true;
	}

	@Override
	public void onNumberSelect(View v, String number, boolean isSel) {
		// Comparing references picks the digit position. A view that matches none of the three
		// panels changes no digit but still reaches the base handling.
		if (mNspBai == v) {
			if (isSel) {
				mBetContent.addBai(number);
			} else {
				mBetContent.removeBai(number);
			}
		} else if (mNspShi == v) {
			if (isSel) {
				mBetContent.addShi(number);
			} else {
				mBetContent.removeShi(number);
			}
		} else if (mNspGe == v) {
			if (isSel) {
				mBetContent.addGe(number);
			} else {
				mBetContent.removeGe(number);
			}
		}

		super.onNumberSelect(v, number, isSel);
	}

	@Override
	protected void onShakeRandomNumber() {
		mIsUseShake = true;
		clearBetContent();
		// The cast needs the generator to return a direct-selection content. The old digits are
		// cleared first, so each panel shows only its new random digit set.
		mBetContent = (Fc3dBzBetContent) Fc3dBzBetContent.getRandomOneZhu();

		addNumberToPanel(mNspBai, mBetContent.getBai());
		addNumberToPanel(mNspShi, mBetContent.getShi());
		addNumberToPanel(mNspGe, mBetContent.getGe());
	}

	@Override
	public String getPlayTypeName() {
		String playTypeName;
		// More than one bet gives the compound name; one bet or none gives the single name.
		if (mBetContent.getZhuCount() > 1) {
			playTypeName = "复式投注(直选)";
		} else {
			playTypeName = "单式投注(直选)";
		}
		return playTypeName;

	}

	@Override
	public void updateByBetContent(BaseSzcBetContent betContent) {
		// The given content becomes the live one, and all three panels are redrawn from its
		// hundreds, tens and ones sets.
		mBetContent = (Fc3dBzBetContent) betContent;

		updateNSPanelByNumSet(mNspBai, mBetContent.getBai());
		updateNSPanelByNumSet(mNspShi, mBetContent.getShi());
        updateNSPanelByNumSet(mNspGe, mBetContent.getGe());
    }

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("aciton.tobetconfirm".equals(action)) {
				if (mIsUseShake) {
					mIsUseShake = false;
					StatService.onEvent(getActivity(), "FC3D_SHAKE", "福彩3D摇一摇选号");
				}
			}
		}
	};
}
