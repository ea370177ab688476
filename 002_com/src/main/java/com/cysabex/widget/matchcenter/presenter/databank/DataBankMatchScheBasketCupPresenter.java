/*
 * Loads a basketball cup's schedule for MatchScheduleFragment, one round at a time. Each response
 * carries the cup's round list, which is cached in mCupRounds. mSelBaseRoundIndex and mRoundType
 * pick the round that the next request asks for. A season change clears the round type and raises
 * isSeasonChange, so the response handler selects the last round. Prev, next and popup clicks move
 * the index and reload, and after each response the handler enables or disables the prev and next
 * buttons from that index.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.MatchScheduleFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankMatchScheduleBean;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet.OnNetConnectListener;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.net.NetConnect;

import java.util.List;

public class DataBankMatchScheBasketCupPresenter extends DatabankMatchFragBasePresenter {

	private MatchScheduleFragment mMatchScheduleFragment;

	private DatabankScheBasketCupNetConnect mDatabankScheBasketCupNetConnect;

	/**
	 * Round list from the latest response; null until the first response arrives.
	 */
	private List<ComplexRoundInfo> mCupRounds;

	private String mSelSeason;

	public DataBankMatchScheBasketCupPresenter(BaseUI baseUI, NetConnect netConnect, int leagueId, int leagueType, int gameType,
			MatchScheduleFragment matchScheduleFragment) {
		super(baseUI, netConnect, leagueId, leagueType, gameType);
		mDatabankScheBasketCupNetConnect = new DatabankScheBasketCupNetConnect(baseUI.context, mNetConnect, new DatabankScheBasketCupNetListener());
		mMatchScheduleFragment = matchScheduleFragment;
	}

	/**
	 * 更新新的赛季
	 * 
	 * @param selSeason
	 *            选中的赛季
	 */
	@Override
	public void loadSeasonChangedData(String selSeason) {
		this.mSelSeason = selSeason;
		// Tells the response handler to select the last round once the new season's rounds are
		// known.
		isSeasonChange = true;
		// An empty round type asks for the season without naming a round, since the new season's
		// rounds are not known yet.
		mRoundType = "";
		loadData();
	}

	/**
	 * Set by a season change and cleared once the handler has chosen the last round.
	 */
	private boolean isSeasonChange;
	private String mRoundType;

	/**
	 * 是否为第一轮
	 * 
	 * @return 是否为第一轮
	 */
	private boolean isFirstRound() {
		// With no rounds, this and isLastRound both return true, so both navigation buttons are
		// disabled.
		return mCupRounds == null || mCupRounds.size() == 0 || mSelBaseRoundIndex == 0;
	}

	/**
	 * 是否为最后一轮
	 * 
	 * @return 是否为最后一轮
	 */
	private boolean isLastRound() {
		// For example, with 5 rounds this is true only at index 4.
		return mCupRounds == null || mCupRounds.size() == 0 || mSelBaseRoundIndex == mCupRounds.size() - 1;
	}

	/**
	 * 点击下一轮
	 */
	@Override
	public void onNextBtnOnclick() {
		// The index is changed before the call, so the click handler reads the new value; going
		// past either end is prevented only by the buttons being disabled at the first and last
		// round.
		onPopRoundCupItemClicked(++mSelBaseRoundIndex, 0);
	}

	/**
	 * 点击上一轮
	 */
	@Override
	public void onPrevBtnOnclick() {
		onPopRoundCupItemClicked(--mSelBaseRoundIndex, 0);
	}

	private int mSelBaseRoundIndex;

	/**
	 * 点击轮次
	 * 
	 * @param cupRoundClickedIndex
	 *            点击的轮次
	 */
	@Override
	public void onPopRoundCupItemClicked(int cupRoundClickedIndex, int popWinId) {
		mSelBaseRoundIndex = cupRoundClickedIndex;
		// Needs mCupRounds from an earlier response; the chosen entry's round string becomes the
		// filter for the next request.
		mRoundType = mCupRounds.get(mSelBaseRoundIndex).round;
		loadData();
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void loadData() {
		mMatchScheduleFragment.showLoadingPopWin();
		String databankBasketCupScheduleUrl = mAssembler.queryBasketCupScheduleUrlAssembly(mLeagueId, mSelSeason, mRoundType, null);
		DebugLog.logInfo("databankBasketCupSchedule", databankBasketCupScheduleUrl);
		mDatabankScheBasketCupNetConnect.loadData(databankBasketCupScheduleUrl);
	}
	
	class DatabankScheBasketCupNetConnect extends DataBankBaseNet<DatabankMatchScheduleBean> {

		public DatabankScheBasketCupNetConnect(Context context, NetConnect netConnect,
				OnNetConnectListener<DatabankMatchScheduleBean> netConnectListener) {
			super(context, netConnect, netConnectListener);
		}
	}

	class DatabankScheBasketCupNetListener implements OnNetConnectListener<DatabankMatchScheduleBean> {

		@Override
		public void onSuccessListener(DatabankMatchScheduleBean basketCupData) {
			
			try {
				// The round panel is shown first and hidden again in the catch if the round data
				// cannot be read, for example when the round list is empty and get(-1) throws.
				mMatchScheduleFragment.setRoundPanelIsShow(true);
				mCupRounds = basketCupData.round;
				// 切换赛季后默认选中最后一轮
				if (isSeasonChange) {
					// For example, 6 rounds give index 5, the last round.
					mSelBaseRoundIndex = mCupRounds.size() - 1;
					mRoundType = mCupRounds.get(mSelBaseRoundIndex).round;
					isSeasonChange = false;

				} 
			} catch (Exception e) {
				mMatchScheduleFragment.setRoundPanelIsShow(false);			}

			mMatchScheduleFragment.refreshExpListData(basketCupData.matchList);
			mMatchScheduleFragment.refreshRoundSelecPanelAndPop(mRoundType, mCupRounds, null, null, mSelBaseRoundIndex, -1);
			// The button states are worked out only after any change made to the index above.
			if (isFirstRound()) {
				mMatchScheduleFragment.setPreBtnClickable(false);
			} else {
				mMatchScheduleFragment.setPreBtnClickable(true);
			}
			if (isLastRound()) {
				mMatchScheduleFragment.setNextBtnClickable(false);
			} else {
				mMatchScheduleFragment.setNextBtnClickable(true);
			}
			mMatchScheduleFragment.disMissLoadingPopWin();
			// The league name is taken from the first match, so it is refreshed only when matchList is not empty.
			if (!basketCupData.matchList.isEmpty()) {
				mMatchScheduleFragment.refreshAcitviNameAndLogo(basketCupData.matchList.get(0).matchName, basketCupData.league.logoUrl);
			}
		}
	}

}
