/*
 * Screen for the Pl3 play "直选" (play type "153") with three number panels, labelled 百位, 十位 and 个位.
 * Each tap is matched by view reference to its panel and sent to the matching add or remove method
 * of mBetContent. Shake and updateByBetContent both replace mBetContent and redraw all three
 * panels from its per-position sets. A local broadcast receiver, registered in onCreate and
 * removed in onDestroy, logs an analytics event through StatService when the "aciton.tobetconfirm"
 * action arrives while mIsUseShake is set, and getPlayTypeName is what sets that flag.
 */
package com.cysabex.widget.betszc.control.fragment.pl3;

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
import com.cysabex.widget.betszc.module.pl3.Pl3BzBetContent;
import com.cysabex.widget.betszc.module.playtype.IBzPlayType;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;
import com.baidu.mobstat.StatService;

/**
 * 排列三直选fragment
 */
public class Pl3ZxFragment extends BasePl3Fragment implements IBzPlayType {
	
	Pl3BzBetContent mBetContent = new Pl3BzBetContent();
	
	private NumberSelectionPanel mNspBai;
	private NumberSelectionPanel mNspShi;
	private NumberSelectionPanel mNspGe;
	
	private View mViewBai;
	private View mViewShi;
	private View mViewGe;
	
	/**
	 * Set true by every getPlayTypeName call and cleared by the receiver, so one event is logged
	 * per set-then-broadcast pair.
	 */
	private boolean mIsUseShake = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registration is skipped when there is no host activity, and onDestroy checks the same
		// way, so both calls must see an activity for register and unregister to pair up.
		if (getActivity() != null) {
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver,
					new IntentFilter("aciton.tobetconfirm"));
		}
	}

	@Override
	public void onDestroy() {
		if (getActivity() != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}
	
	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// Clearing the flag before logging stops a second broadcast from logging again until
			// getPlayTypeName sets the flag once more.
			if ("aciton.tobetconfirm".equals(action)) {
				if (mIsUseShake) {
					mIsUseShake = false;
					StatService.onEvent(getActivity(), "PL3_SHAKE", "排列3摇一摇选号");
				}
			}
		}
	};

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View myView = inflater.inflate(R.layout.betszc_fc3d_bz_fragment, null);
		// 初始化号码选择面板
		initNumSelPanel(myView);
		return myView;
	}
	
	/**
	 * 初始化号码选择面板
	 * @param contentView 加载的布局对象
	 */
	private void initNumSelPanel(View contentView) {
		// 百位
		mViewBai = contentView.findViewById(R.id.panel_bai);
		 mNspBai = (NumberSelectionPanel) mViewBai.findViewById(R.id.num_sel_panel);
		 mNspBai.setOnNumberSelectListener(this);
		 initBallPanel(mNspBai, 0, 9);
		 TextView tvBai = (TextView) mViewBai.findViewById(R.id.tv_wei);
		 tvBai.setText("百位");
		 tvBai.setBackgroundResource(R.drawable.betszc_wei_bg_red);
		 // 十位
		mViewShi = contentView.findViewById(R.id.panel_shi);
		mNspShi = (NumberSelectionPanel) mViewShi.findViewById(R.id.num_sel_panel);
		mNspShi.setOnNumberSelectListener(this);
		initBallPanel(mNspShi, 0, 9);
		TextView tvShi = (TextView) mViewShi.findViewById(R.id.tv_wei);
		tvShi.setText("十位");
		tvShi.setBackgroundResource(R.drawable.betszc_wei_bg_blue);
		 // 个位
		mViewGe = contentView.findViewById(R.id.panel_ge);
		mNspGe = (NumberSelectionPanel) mViewGe.findViewById(R.id.num_sel_panel);
		mNspGe.setOnNumberSelectListener(this);
		initBallPanel(mNspGe, 0, 9);
		TextView tvGe = (TextView) mViewGe.findViewById(R.id.tv_wei);
		tvGe.setText("个位");
		tvGe.setBackgroundResource(R.drawable.betszc_wei_bg_orange);
	}
	
	@Override
	public BaseSzcBetContent getSzcBetContent() {
		return mBetContent;
	}

	@Override
	public String getPlayType() {
		return "153";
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
		// Panels are compared by reference; a view that matches none of the three changes no
		// content but still reaches the base handler.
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
		// Clearing first leaves all three panels unmarked before the random bet's hundreds, tens
		// and units sets are drawn onto them.
		clearBetContent();
		mBetContent = Pl3BzBetContent.getRandomOneZhu();
		addNumberToPanel(mNspBai, mBetContent.getBai());
		addNumberToPanel(mNspShi, mBetContent.getShi());
		addNumberToPanel(mNspGe, mBetContent.getGe());
	}

	@Override
	public String getPlayTypeName() {
		mIsUseShake = true;
		String playTypeName = "";
		// A count above 1 gives "复式投注(直选)"; any other count, including 0, gives the single-bet
		// name.
		if (mBetContent.getZhuCount() > 1) {
			playTypeName = "复式投注(直选)";
		} else {
			playTypeName = "单式投注(直选)";
		}
		return playTypeName;
	}

	@Override
	public void updateByBetContent(BaseSzcBetContent betContent) {
		// Throws ClassCastException unless betContent is a Pl3BzBetContent.
		mBetContent = (Pl3BzBetContent) betContent;
		// 更新选号面板
		updateNSPanelByNumSet(mNspBai, mBetContent.getBai());
		updateNSPanelByNumSet(mNspShi, mBetContent.getShi());
		updateNSPanelByNumSet(mNspGe, mBetContent.getGe());
	}
}
