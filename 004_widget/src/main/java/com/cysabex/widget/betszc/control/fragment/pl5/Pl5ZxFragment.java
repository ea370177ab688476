/*
 * Direct-pick Pl5 play with one NumberSelectionPanel per place, from ten-thousands down to units.
 * Each panel tap goes through onNumberSelect, which adds or removes that digit in the matching set
 * of mBetContent. getSzcBetContent exposes that same object. A shake clears everything and fills
 * the panels from a random bet. updateByBetContent redraws the panels from outside content. A
 * local broadcast receiver, registered in onCreate and unregistered in onDestroy, logs a
 * statistics event when a shake pick is followed by the confirm action.
 */
package com.cysabex.widget.betszc.control.fragment.pl5;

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
import com.cysabex.widget.betszc.module.pl5.Pl5BzBetContent;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;
import com.baidu.mobstat.StatService;

/**
 * 排列5直选
 */
public class Pl5ZxFragment extends BasePl5Fragment {
	private NumberSelectionPanel mNspWan; // 号码选择面板
	private NumberSelectionPanel mNspQian;
	private NumberSelectionPanel mNspBai;
	private NumberSelectionPanel mNspShi;
	private NumberSelectionPanel mNspGe;
	private View mViewWan; // 每位数字选择内容View
	private View mViewQian;
	private View mViewBai;
	private View mViewShi;
	private View mViewGe;

	/**
	 * The current bet; both shake and updateByBetContent replace this object, so callers should
	 * read it through getSzcBetContent rather than keep a reference.
	 */
	private Pl5BzBetContent mBetContent = new Pl5BzBetContent();
	/**
	 * Set by a shake and cleared once the confirm broadcast is logged, so each shake yields at
	 * most one statistics event.
	 */
	private boolean mIsUseShake = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (getActivity() != null) {
			// The receiver is a field so the same instance can be unregistered in onDestroy.
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
					mReceiver, new IntentFilter("aciton.tobetconfirm"));
		}
	}
	
	@Override
	public void onDestroy() {
		if (getActivity() != null) {
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onShakeRandomNumber() {
		// 摇一摇则随机一注,并加入PL5投注内容对象中,填充进选号中
		mIsUseShake = true;
		// Clearing must come first: it empties the panels and the old content object, whereas
		// clearing after the assignment below would wipe the new random bet.
		clearBetContent();
		// The cast relies on getRandomOneZhu returning a Pl5BzBetContent at runtime; anything else
		// throws ClassCastException.
		mBetContent = (Pl5BzBetContent) Pl5BzBetContent.getRandomOneZhu();
		
		addNumberToPanel(mNspWan, mBetContent.getWan());
		addNumberToPanel(mNspQian, mBetContent.getQian());
		addNumberToPanel(mNspBai, mBetContent.getBai());
		addNumberToPanel(mNspShi, mBetContent.getShi());
		addNumberToPanel(mNspGe, mBetContent.getGe());
	}
	
	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View myView = inflater
				.inflate(R.layout.betszc_pl5_bz_fragment, null);

		initNumSelPanel(myView);
		
		return myView;
	}

	@Override
	public BaseSzcBetContent getSzcBetContent() {
		return mBetContent;
	}

	@Override
	public void clearBetContent() {
		// 清除排列5选号面板中的所有内容、投注对象的内容数据
		mNspWan.clearAllSelNumber();
		mNspQian.clearAllSelNumber();
		mNspBai.clearAllSelNumber();
		mNspShi.clearAllSelNumber();
		mNspGe.clearAllSelNumber();
		
		mBetContent.clearBetContent();
	}

	private void initNumSelPanel(View contentView) {
		// Every place uses the same child ids, so each lookup is scoped to that place's wrapper
		// view to reach its own panel and label.
		mViewWan = contentView.findViewById(R.id.panel_wan);
		mNspWan = (NumberSelectionPanel) mViewWan
				.findViewById(R.id.num_sel_panel);
		// The fragment itself listens to all five panels; onNumberSelect tells them apart by
		// reference.
		mNspWan.setOnNumberSelectListener(this);
		initBallPanel(mNspWan, NUM_START, NUM_END);
		TextView tvWan = (TextView) mViewWan.findViewById(R.id.tv_wei);
		tvWan.setText("万位");
		tvWan.setBackgroundResource(R.drawable.betszc_wei_bg_orange);

		mViewQian = contentView.findViewById(R.id.panel_qian);
		mNspQian = (NumberSelectionPanel) mViewQian
				.findViewById(R.id.num_sel_panel);
		mNspQian.setOnNumberSelectListener(this);
		initBallPanel(mNspQian, NUM_START, NUM_END);
		TextView tvQian = (TextView) mViewQian.findViewById(R.id.tv_wei);
		tvQian.setText("千位");
		tvQian.setBackgroundResource(R.drawable.betszc_wei_bg_blue);

		mViewBai = contentView.findViewById(R.id.panel_bai);
		mNspBai = (NumberSelectionPanel) mViewBai
				.findViewById(R.id.num_sel_panel);
		mNspBai.setOnNumberSelectListener(this);
		initBallPanel(mNspBai, NUM_START, NUM_END);
		TextView tvBai = (TextView) mViewBai.findViewById(R.id.tv_wei);
		tvBai.setText("百位");
		tvBai.setBackgroundResource(R.drawable.betszc_wei_bg_red);

		mViewShi = contentView.findViewById(R.id.panel_shi);
		mNspShi = (NumberSelectionPanel) mViewShi
				.findViewById(R.id.num_sel_panel);
		mNspShi.setOnNumberSelectListener(this);
		initBallPanel(mNspShi, NUM_START, NUM_END);
		TextView tvShi = (TextView) mViewShi.findViewById(R.id.tv_wei);
		tvShi.setText("十位");
		tvShi.setBackgroundResource(R.drawable.betszc_wei_bg_blue);

		mViewGe = contentView.findViewById(R.id.panel_ge);
		mNspGe = (NumberSelectionPanel) mViewGe
				.findViewById(R.id.num_sel_panel);
		mNspGe.setOnNumberSelectListener(this);
		initBallPanel(mNspGe, NUM_START, NUM_END);
		TextView tvGe = (TextView) mViewGe.findViewById(R.id.tv_wei);
		tvGe.setText("个位");
		tvGe.setBackgroundResource(R.drawable.betszc_wei_bg_orange);
	}
	
	@Override
	public boolean isNeedToUseShake() {
		return true;
	}
	
	   // 选号控制器
		@Override
		public void onNumberSelect(View v, String number, boolean isSel) {
			// 选择一个号码后即更新投注内容对象
			// 此处走的是逐个号码选择后的统一处理过程
			if (mNspWan == v) {
				// The panel is matched by identity: isSel true adds the digit string to that
				// place's set and false removes it, while a view that matches no panel only
				// reaches the super call.
				if (isSel) {
					mBetContent.addWan(number);
				} else {
					mBetContent.removeWan(number);
				}
			} else if (mNspQian == v) {
				if (isSel) {
					mBetContent.addQian(number);
				} else {
					mBetContent.removeQian(number);
				}
			} else if (mNspBai == v) {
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
			// The base handling runs after the bet content is updated, so it sees the new
			// selection.
			super.onNumberSelect(v, number, isSel);
		}

		@Override
		public String getPlayType() {
			return "171";
		}

		@Override
		public String getPlayTypeName() {
			String playTypeName;
			// More than one bet gives the compound direct-pick name; one or zero bets give the
			// single-bet name.
			if(mBetContent.getZhuCount()>1){
				playTypeName="复式投注(直选)";
			}else{
				playTypeName="单式投注(直选)";
			}
			return playTypeName;
		}

		@Override
		public void updateByBetContent(BaseSzcBetContent betContent) {
			// 规范数据和UI的一致性
			mBetContent = (Pl5BzBetContent) betContent;
			// The field now holds the given object, so later taps edit it directly; each panel is
			// then redrawn from its place's digit set.
			updateNSPanelByNumSet(mNspWan, mBetContent.getWan());
			updateNSPanelByNumSet(mNspQian, mBetContent.getQian());
			updateNSPanelByNumSet(mNspBai, mBetContent.getBai());
			updateNSPanelByNumSet(mNspShi, mBetContent.getShi());
			updateNSPanelByNumSet(mNspGe, mBetContent.getGe());
		}
		
		// 摇一摇统计
		private BroadcastReceiver mReceiver = new BroadcastReceiver() {
			
			@Override
			public void onReceive(Context context, Intent intent) {
				String action = intent.getAction();
				// Logs only for the matching action after a shake pick; the flag is reset first,
				// so a later confirm without a new shake logs nothing.
				if ("aciton.tobetconfirm".equals(action) && mIsUseShake) {
					mIsUseShake = false;
					StatService.onEvent(getActivity(), "PL5_SHAKE", "排列5摇一摇选号");
				}
			}
		};
}
