/*
 * Standard-play picker with one panel of balls 01 to 30, mirrored into a QlcBzBetContent, plus a
 * counter line and a filter bar that fills the panel with 7 to 18 random distinct balls. Taps go
 * through onNumberSelect, which runs updateRedBallSel to cap the panel at 18 and keep the bet
 * content in step before the base class sees them. Shaking swaps in a random bet and sets a flag.
 * A local broadcast receiver, registered in onCreate and removed in onDestroy, reports a
 * statistics event on the next confirm action and then clears the flag.
 */
package com.cysabex.widget.betszc.control.fragment.qlc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.module.playtype.IBzPlayType;
import com.cysabex.widget.betszc.module.qlc.QlcBzBetContent;
import com.cysabex.widget.betszc.view.FilterBar;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;
import com.velteren.common.util.StringTool;
import com.baidu.mobstat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

/**
 * 七乐彩 : 标准
 */
public class QlcBzFragment extends BaseQlcFragment implements IBzPlayType{

	private NumberSelectionPanel mRedBallSelPanel;
	private FilterBar mFbRedBall;
	private TextView mTvRedBallSelMsg;

	/**
	 * Holds the selected balls. onShake and updateByBetContent replace this object, so a reference
	 * taken earlier can go stale after either call.
	 */
	private QlcBzBetContent mBetContent = new QlcBzBetContent();
	/**
	 * Set by onShake and cleared by the receiver when the confirm broadcast arrives, so one
	 * statistics event is sent per confirm that follows a shake.
	 */
	private boolean mIsUseShake = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if(getActivity() != null){
			LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mReceiver,
					new IntentFilter("aciton.tobetconfirm"));
		}
	}
	@Override
	public void onDestroy() {
		if(getActivity() != null){
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mReceiver);
		}
		super.onDestroy();
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
							Bundle savedInstanceState) {
		View contentView = inflater.inflate(
				R.layout.betszc_qlc_bz_fragment, null);
		initRedBallPanel(contentView);
		initOtherView(contentView);
		initFilterBar(contentView);
		// Called with a null number so that only the counter text is drawn and nothing is added to
		// the bet content.
		updateRedBallSel(mRedBallSelPanel, null, false);
		return contentView;
	}
	
	private void initFilterBar(View contentView) {
		final DecimalFormat df = new DecimalFormat("00");
		mFbRedBall = (FilterBar) contentView.findViewById(R.id.fb_red_ball);
		// The tag counts onFilterEffect calls. The first two only advance it, and random filling
		// starts with the third call.
		mFbRedBall.setTag(0);
		mFbRedBall.setOnFilterSelectListener(new FilterBar.OnFilterSelectListener() {
			@Override
			public void onFilterItemSelect(FilterBar filterBar, int filterBtnPosition, String filterText) {
				// Shows the chosen count without its leading zero, so "09" becomes "9个".
				filterBar.setCurrentFilterText(Integer.parseInt(filterText)+"个");
				onFilterEffect(filterBar, filterBtnPosition, filterText);
			}

			@Override
			public void onFilterEffect(FilterBar filterBar, int filterBtnPosition, String filterText) {
				int tag = (Integer)filterBar.getTag();
				if(tag >= 2){
					int count = Integer.parseInt(filterText);
					DecimalFormat df = new DecimalFormat("00");
					Random r = new Random();
					// Both the panel and the bet content are cleared first, so the random set
					// replaces the earlier picks instead of adding to them.
					mRedBallSelPanel.clearAllSelNumber();
					mBetContent.clearBetContent();
					Set<String> randomNums = new TreeSet<String>();
					// The TreeSet rejects repeats, so drawing continues until count distinct balls
					// exist. nextInt(30)+1 gives 1 to 30, formatted as two digits, so 7 becomes
					// "07".
					while(randomNums.size() < count){
						String num = df.format(r.nextInt(30)+1);
						if(randomNums.add(num)){
							mRedBallSelPanel.setNumberSelected(num, true);
							mBetContent.addNumber(num);
						}
					}
				}else{
					filterBar.setTag(tag+1);
				}
			}
		});
		List<String> redFilterStr = new ArrayList<String>();
		// The filter options run from "07" to "18", matching the 7 to 18 range shown in the
		// counter text.
		for(int i=7; i<=18; i++){
			redFilterStr.add(df.format(i));
		}
		mFbRedBall.setFilterData(redFilterStr);
	}

	private void initOtherView(View contentView) {
		mTvRedBallSelMsg = (TextView) contentView.findViewById(R.id.tv_red_ball_sel_count);
	}

	@Override
	public BaseSzcBetContent getSzcBetContent() {
		return mBetContent;
	}

	@Override
	public String getPlayType() {
		return "126";
	}

	@Override
	public void clearBetContent() {
		mRedBallSelPanel.clearAllSelNumber();
		mBetContent.clearBetContent();
	}

	@Override
	public boolean isNeedToUseShake() {
		return true;
	}

	@Override
	public void onShake() {
		// The flag is raised before the bet is replaced. The cast relies on getRandomOneZhu
		// returning a QlcBzBetContent, and the cleared panel is then redrawn from the new bet's
		// numbers.
		mIsUseShake = true;
		mRedBallSelPanel.clearAllSelNumber();
		mBetContent = (QlcBzBetContent) QlcBzBetContent.getRandomOneZhu();
		for(String ball : mBetContent.getSelectNumbers()){
			mRedBallSelPanel.setNumberSelected(ball, true);
		}
	}

	private void initRedBallPanel(View contentView) {
		mRedBallSelPanel = (NumberSelectionPanel) contentView.findViewById(R.id.nsp_red_ball);
		initBallPanel(mRedBallSelPanel, 1, 30);
		mRedBallSelPanel.setOnNumberSelectListener(this);
	}

	@Override
	public void onNumberSelect(View v, String number, boolean isSel) {
		// Local bookkeeping runs first, so the bet content already holds this tap when the base
		// class is called.
		updateRedBallSel((NumberSelectionPanel) v, number, isSel);
		super.onNumberSelect(v, number, isSel);
	}

	private void updateRedBallSel(NumberSelectionPanel panel, String number, boolean isSel){
		// The panel's count already includes this tap. A 19th ball is unselected again and the
		// count drops back to 18, so that ball never reaches the bet content.
		int ballCount = mRedBallSelPanel.getAllSelNumber().size();
		if(ballCount > 18){
			Toast.makeText(getActivity(), "红球不能超过18个", Toast.LENGTH_SHORT).show();
			mRedBallSelPanel.setNumberSelected(number, false);
			ballCount --;
		}else{
			if(StringTool.isNotNull(number)){
				if(isSel){
					mBetContent.addNumber(number);
				}else{
					mBetContent.removeNumber(number);
				}
			}
		}
		String head = " 已选 ";
		String txt = head + ballCount + " 个(可选7~18个)";
		SpannableString ss = SpannableString.valueOf(txt);
		// Colours only the digits of the count red. The head " 已选 " is 4 characters long, so with
		// 12 balls the span covers indices 4 to 6.
		ss.setSpan(new ForegroundColorSpan(0xFFFF0000), head.length(), head.length()+(""+ballCount).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		mTvRedBallSelMsg.setText(ss);
	}

	@Override
	public String getPlayTypeName() {
		String playTypeName;
		if (mBetContent.getZhuCount() > 1) {
			playTypeName = "复式投注(手选)";
		} else {
			playTypeName = "单式投注(手选)";
		}
		return playTypeName;
	}

	@Override
	public void updateByBetContent(BaseSzcBetContent betContent) {
		// The argument must be a QlcBzBetContent or the cast throws ClassCastException. The panel
		// is then redrawn from its numbers.
		mBetContent = (QlcBzBetContent) betContent;
		updateNSPanelByNumSet(mRedBallSelPanel, mBetContent.getSelectNumbers());
	}

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if ("aciton.tobetconfirm".equals(action)) {
				if (mIsUseShake) {//成功使用了摇一摇，清除标识
					mIsUseShake = false;
					StatService.onEvent(getActivity(), "QLC_SHAKE", "七乐彩摇一摇选号");
				}
			}
		}
	};
}
