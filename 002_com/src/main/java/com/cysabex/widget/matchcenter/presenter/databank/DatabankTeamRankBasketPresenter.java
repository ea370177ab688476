/*
 * Shows a basketball team's standing and recent matches in TeamRankFragment. A league filter
 * choice stores the league id and type, clears the shown rank, then sends a standings request and
 * a match history request. The standings request is for a league when the type is 1 and a cup when
 * it is 2; any other type sends none. Each standings request builds a new DataBankBaseNet and
 * listener, whereas the history request reuses the helper made in the constructor. The standings
 * listeners search the returned rankings for mTeamId and pass the matching entry, or null, to the
 * fragment with the current league id.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.TeamRankFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.CupScoreInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankCupScoreBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankLeagueScoreBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.LeagueScoreInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamHisMatchBean;
import com.cysabex.widget.matchcenter.presenter.DatabankTeamFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.net.NetConnect;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 积分榜（篮球）
 *
 */
public class DatabankTeamRankBasketPresenter extends DatabankTeamFragBasePresenter {

	/**
	 * 1 selects the league standings request and 2 the cup standings request in
	 * startLoadScoreInfo; set from the constructor and again on every league filter change.
	 */
	private int mLeagueType;
	private TeamRankFragment mTeamRankFragment;
	/**
	 * Shared by every history request; only this path shows and hides the loading popup.
	 */
	private DataBankBaseNet<DatabankTeamHisMatchBean> mTeamRankHisMatchNet;
	/** 当前赛季 */
	private String mCurSeason;

	public DatabankTeamRankBasketPresenter(BaseUI baseUI, NetConnect mNetConnect, int leagueId, int teamId,
			int matchType, TeamRankFragment mTeamRankFragment, int leagueType) {
		super(baseUI, mNetConnect, leagueId, teamId, matchType);

		this.mLeagueType = leagueType;
		this.mTeamRankFragment = mTeamRankFragment;

		mTeamRankHisMatchNet = new DatabankTeamRankHisMatchNet(baseUI.context, mNetConnect,
				new OnTeamHisMatchNetConnectListener());
	}

	@Override
	public void loadData() {
		mTeamRankFragment.showLoadingPopWin();
		// This assembler takes the league id as a string, so the int mLeagueId is converted with
		// String.valueOf.
		final String url = mAssembler.queryBasketTeamScoreUrlAssembly(mTeamId, false, 20,
				String.valueOf(mLeagueId));
		mTeamRankHisMatchNet.loadData(url);
		DebugLog.logInfo("databankTeamHisMatchUrl", url);
	}

	@Override
	public void onLeagueFilterSelected(int leagueId, int leagueType) {
		this.mLeagueId = leagueId;
		this.mLeagueType = leagueType;
		// Clears the previous league's rank (league id 0) before new data is requested, so an old
		// row is not shown against the new filter.
		mTeamRankFragment.setTeamRankData(null, 0);
		// League id and type must be stored before this call, because startLoadScoreInfo and
		// loadData read the fields rather than parameters.
		startLoadScoreInfo();
		loadData();
	}

	/** 开始加载积分排名信息 */
	@Override
	public void startLoadScoreInfo() {
		// For a type other than 1 or 2 nothing is requested, and the rank cleared in
		// onLeagueFilterSelected stays empty.
		if (mLeagueType == 1) {
			loadLeagueScoreInfo();
		} else if (mLeagueType == 2) {
			loadCupScoreInfo();
		}
	}

	/** 获取比分表 (联赛) */
	private void loadLeagueScoreInfo() {
		// A new helper and listener are made per call, so earlier requests keep their own
		// listener.
		DatabankRankBasketScoreLeagueNetConnect mDatabankRankBasketScoreLeagueNetConnect = new DatabankRankBasketScoreLeagueNetConnect(
				baseUI.context, mNetConnect, new DatabankRankBasketScoreLeagueNetListener());

		// The league query passes null and 0 for its remaining parameters and does not use
		// mCurSeason.
		String scoreUrl = mAssembler.queryBasketLeagueScoreUrlAssembly(mLeagueId, null, 0);
		DebugLog.logInfo("TeamRankFragBasketLeagueUrl", scoreUrl);

		mDatabankRankBasketScoreLeagueNetConnect.loadData(scoreUrl);
	}

	class DatabankTeamRankHisMatchNet extends DataBankBaseNet<DatabankTeamHisMatchBean> {

		public DatabankTeamRankHisMatchNet(Context context, NetConnect mNetConnect,
				OnNetConnectListener<DatabankTeamHisMatchBean> mOnNetConnectListener) {
			super(context, mNetConnect, mOnNetConnectListener);
		}

	}

	class OnTeamHisMatchNetConnectListener implements DataBankBaseNet.OnNetConnectListener<DatabankTeamHisMatchBean> {

		@Override
		public void onSuccessListener(DatabankTeamHisMatchBean result) {
			// The popup is hidden first, and the result is passed on unchecked, even when null.
			mTeamRankFragment.dismissLoadingPopwin();
			mTeamRankFragment.refreshHisMatchData(result);
		}

	}

	/** 获取比分表(联赛) */
	class DatabankRankBasketScoreLeagueNetConnect extends DataBankBaseNet<DatabankLeagueScoreBean> {

		public DatabankRankBasketScoreLeagueNetConnect(Context context, NetConnect mNetConnect,
				OnNetConnectListener<DatabankLeagueScoreBean> mOnNetConnectListener) {
			super(context, mNetConnect, mOnNetConnectListener);
		}
	}

	/** 获取比分表（联赛） */
	class DatabankRankBasketScoreLeagueNetListener implements DataBankBaseNet.OnNetConnectListener<DatabankLeagueScoreBean> {

		@Override
		public void onSuccessListener(DatabankLeagueScoreBean result) {
			// Any null level (result or resp) yields null, which the fragment receives as "no
			// rank".
			LeagueScoreInfo leagueScoreInfo = (result == null || result.resp == null) ? null
					: findBasketTeamLeagueRank(result.resp.rankList, result.resp.eastRankList,
							result.resp.westRankList);
			mTeamRankFragment.setTeamRankData(leagueScoreInfo, mLeagueId);
		}

		private LeagueScoreInfo findBasketTeamLeagueRank(List<LeagueScoreInfo> rankList,
				List<LeagueScoreInfo> eastRankList, List<LeagueScoreInfo> westRankList) {
			LeagueScoreInfo leagueScoreInfo = null;
			// An empty or null east list means the standings are not split. Then only rankList is
			// scanned. Otherwise the east list is scanned first, then the west list. For example,
			// a team found at index 3 of the west list is returned only after no east entry
			// matched. The first match wins.
			if (eastRankList == null || eastRankList.size() == 0) {
				if (rankList != null && rankList.size() != 0) {
					for (int i = 0; i < rankList.size(); i++) {
						if (mTeamId == rankList.get(i).teamId) {
							leagueScoreInfo = rankList.get(i);
							return leagueScoreInfo;
						}
					}
				}
			} else {
				for (int i = 0; i < eastRankList.size(); i++) {
					if (mTeamId == eastRankList.get(i).teamId) {
						leagueScoreInfo = eastRankList.get(i);
						return leagueScoreInfo;
					}
				}

				for (int j = 0; j < westRankList.size(); j++) {
					if (mTeamId == westRankList.get(j).teamId) {
						leagueScoreInfo = westRankList.get(j);
						return leagueScoreInfo;
					}
				}
			}
			return leagueScoreInfo;
		}
	}

	/** 加载比分表(杯赛) */
	class DatabankTeamScoreBasketCupNetConnect extends DataBankBaseNet<DatabankCupScoreBean> {

		public DatabankTeamScoreBasketCupNetConnect(Context context, NetConnect mNetConnect,
				OnNetConnectListener<DatabankCupScoreBean> mOnNetConnectListener) {
			super(context, mNetConnect, mOnNetConnectListener);
		}
	}

	/** 加载比分表(杯赛) */
	class DatabankTeamBaksetCupNetListener implements DataBankBaseNet.OnNetConnectListener<DatabankCupScoreBean> {

		@Override
		public void onSuccessListener(DatabankCupScoreBean result) {
			// The cup rankings arrive as a map of group name to ordered team list.
			CupScoreInfo cupScoreInfo = findTeamCupRank(result.cupRankMap);
			mTeamRankFragment.setTeamRankData(cupScoreInfo, mLeagueId);
		}

		/**
		 * Groups are visited in the map's key iteration order, and the first list holding mTeamId
		 * wins. The entry is returned with its group set to the map key and its index set to its
		 * 1-based position. For example, a team at i = 2 in the list under key "B" gets group "B"
		 * and index 3. The entry from the response is changed in place.
		 */
		private CupScoreInfo findTeamCupRank(Map<String, List<CupScoreInfo>> praMap) {
			CupScoreInfo cupScoreInfo = null;
			if (praMap == null) {
				return cupScoreInfo;
			} else {
				Set<String> keySet = praMap.keySet();
				Iterator<String> iterator = keySet.iterator();
				while (iterator.hasNext()) {
					String next = iterator.next();
					List<CupScoreInfo> list = praMap.get(next);
					for (int i = 0; i < list.size(); i++) {
						if (list.get(i).teamId == mTeamId) {
							cupScoreInfo = list.get(i);
							cupScoreInfo.group = next;
							cupScoreInfo.index = i + 1;
							return cupScoreInfo;
						}
					}
				}
				return cupScoreInfo;
			}
		}
	}

	/** 加载比分表（杯赛） */
	private void loadCupScoreInfo() {
		DatabankTeamScoreBasketCupNetConnect mDatabankTeamScoreBasketCupNetConnect = new DatabankTeamScoreBasketCupNetConnect(
				baseUI.context, mNetConnect, new DatabankTeamBaksetCupNetListener());

		// The cup query passes mCurSeason as the season and null for the last parameter.
		String scoreUrl = mAssembler.queryBasketCupScoreUrlAssembly(mLeagueId, mCurSeason, null);
		DebugLog.logInfo("TeamRankFragBasketCupRankUrl", scoreUrl);

		mDatabankTeamScoreBasketCupNetConnect.loadData(scoreUrl);
	}
}
