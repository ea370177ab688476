/*
 * Loads basketball league statistics for one league and season and shows them in
 * MatchLeagueDataFragment. A season change stores the season and requests data for the fixed stage
 * "常规赛". loadBestStatData reuses that stored season with a caller-chosen round. Both requests
 * first show the fragment's loading popup and go through one shared DataBankBaseNet. Its listener
 * then marks whether the list has data, refreshes the fragment when it does, and hides the popup.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.MatchLeagueDataFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankMatchBasketLeagueDataBean;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.net.NetConnect;

/**
 * 篮球联赛数据
 *
 */
public class DatabankMatchDataFragPresenter extends DatabankMatchFragBasePresenter {

	/**
	 * Built once in the constructor and reused for every request, so all responses reach the same
	 * DataBankMatchDataNetListener.
	 */
	private DataBankBaseNet<DatabankMatchBasketLeagueDataBean> mMatchDataNetConnect;
	private MatchLeagueDataFragment mMatchDataFragment;
	/** 当前赛季 */
	private String mSelSeason;

	public DatabankMatchDataFragPresenter(BaseUI baseUI, NetConnect mNetConnect, int leagueID,
			MatchLeagueDataFragment mMatchDataFragment) {
		super(baseUI, mNetConnect, leagueID, 0, 0);
		this.mMatchDataFragment = mMatchDataFragment;

		mMatchDataNetConnect = new DataBankMatchDataNetConnect(baseUI.context, mNetConnect,
				new DataBankMatchDataNetListener());
	}

	/**
	 * Left empty: no request is sent here; data only arrives after loadSeasonChangedData or
	 * loadBestStatData.
	 */
	@Override
	public void loadData() {
	}

	/** 切换赛季类型 */
	@Override
	public void loadSeasonChangedData(String mSelSeason) {
		mMatchDataFragment.showLoadindPopWin();
		this.mSelSeason = mSelSeason;
		// The first request for a season always asks for the "常规赛" stage; other rounds are
		// requested later through loadBestStatData.
		String url = mAssembler.queryBasketLeagueDataUrlAssembly(mSelSeason, mLeagueId, "常规赛");
		mMatchDataNetConnect.loadData(url);

		DebugLog.logInfo("databankBasketLeagueDataUrl", url);
	}

	@Override
	public void onPopRoundCupItemClicked(int selecPosition, int popWin) {
		// popWin picks which fragment popup takes the selected position: 0 for the round popup, 1
		// for the score popup. Any other value is ignored.
		switch (popWin) {
		case 0:
			mMatchDataFragment.setRoundPopSelecItem(selecPosition);
			break;
		case 1:
			mMatchDataFragment.setScorePopSelecItem(selecPosition);
			break;
		}
	}

	/** 加载轮次类型数据 */
	public void loadBestStatData(String mSelRound) {
		mMatchDataFragment.showLoadindPopWin();
		// Uses the season stored by the last loadSeasonChangedData call. Before any such call the
		// field is still null.
		String url = mAssembler.queryBasketLeagueDataUrlAssembly(mSelSeason, mLeagueId, mSelRound);
		mMatchDataNetConnect.loadData(url);
	}

	class DataBankMatchDataNetConnect extends DataBankBaseNet<DatabankMatchBasketLeagueDataBean> {

		public DataBankMatchDataNetConnect(Context context, NetConnect mNetConnect,
				OnNetConnectListener<DatabankMatchBasketLeagueDataBean> mOnNetConnectListener) {
			super(context, mNetConnect, mOnNetConnectListener);
		}

	}

	class DataBankMatchDataNetListener implements DataBankBaseNet.OnNetConnectListener<DatabankMatchBasketLeagueDataBean> {

		@Override
		public void onSuccessListener(DatabankMatchBasketLeagueDataBean result) {
			// A null result, missing bestStat, or a null or empty score list all count as no data,
			// and the fragment is not refreshed. The popup is dismissed in every case.
			if (result == null || result.bestStat == null || result.bestStat.score == null
					|| result.bestStat.score.size() == 0) {
				mMatchDataFragment.isExpanlistHasData(false);
			} else {
				mMatchDataFragment.isExpanlistHasData(true);
				mMatchDataFragment.refreshData(result);
			}
			mMatchDataFragment.dissmissLoadindPopWin();
		}

	}
}
