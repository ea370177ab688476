/*
 * Shows a football team's standing and match history in TeamRankFragment. Standings take two
 * steps. First the league's season and round info is fetched. Only inside that callback are the
 * current season and the first cup round with groups stored, and the league (type 1) or cup (type
 * 2) standings requested with them. The history request runs separately through a helper made once
 * in the constructor. Both standings listeners look up mTeamId in the response and pass the entry,
 * or null, to the fragment with mLeagueId.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.TeamRankFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.SeasonAndRoundBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.CupScoreInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankCupScoreBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankLeagueScoreBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.LeagueScoreInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamHisMatchBean;
import com.cysabex.widget.matchcenter.presenter.DatabankTeamFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 积分榜（足球）
 *
 */
public class DatabankTeamRankFootPresenter extends DatabankTeamFragBasePresenter {

	/**
	 * 1 means league and 2 means cup for loadTeamRankInfo; it stays 0 until onLeagueFilterSelected
	 * sets it.
	 */
	private int mLeagueType;
	private TeamRankFragment mTeamRankFragment;
	private DataBankBaseNet<DatabankTeamHisMatchBean> mTeamRankHisMatchNet;
	/** 当前赛季 */
	private String mFootCurSeason;
	/** 杯赛轮次 */
	private String mFootCupRound;

	public DatabankTeamRankFootPresenter(BaseUI baseUI, NetConnect mNetConnect, int leagueId, int teamId,
			int matchType, TeamRankFragment mTeamRankFragment) {
		// The leagueId argument is not passed on; the base gets 0, so mLeagueId stays 0 until
		// onLeagueFilterSelected stores a real id.
		super(baseUI, mNetConnect, 0, teamId, matchType);

		this.mTeamRankFragment = mTeamRankFragment;

		mTeamRankHisMatchNet = new DatabankTeamRankHisMatchNet(baseUI.context, mNetConnect,
				new OnTeamHisMatchNetConnectListener());
	}

	@Override
	public void loadData() {
		mTeamRankFragment.showLoadingPopWin();
		// Unlike the basketball assembler, this one takes the league id as an int.
		final String url = mAssembler.queryTeamScoreUrlAssembly(mTeamId, false, 20, mLeagueId);
		mTeamRankHisMatchNet.loadData(url);
		DebugLog.logInfo("databankTeamHisMatchUrl", url);
	}

	@Override
	public void onLeagueFilterSelected(int leagueId, int leagueType) {
		// The rank is cleared first. Type and id are then stored before the requests, because the
		// whole season-then-standings chain reads these fields.
		mTeamRankFragment.setTeamRankData(null, 0);
		this.mLeagueType = leagueType;
		this.mLeagueId = leagueId;
		startLoadScoreInfo();
		loadData();
	}

	@Override
	public void startLoadScoreInfo() {
		// Asks for the league's season and round data; the standings request is sent only from
		// this response's callback.
		String querySeasonUrl = mAssembler.queryFootSeasonAndRoundUrlAssembly(mLeagueId, null, -1);
		SeasonNetConnect seasonNetConnect = new SeasonNetConnect(baseUI.context, mNetConnect,
				new DataBankBaseNet.OnNetConnectListener<SeasonAndRoundBean>() {

					@Override
					public void onSuccessListener(SeasonAndRoundBean result) {
						// When the result or its seasonMap is null, no standings request is made,
						// and the rank cleared earlier stays empty.
						if (result != null && result.seasonMap != null) {
							mFootCurSeason = result.seasonMap.curSeason;
							// The cup round is worked out even for league type 1, though only
							// loadCupScoreInfo uses it.
							mFootCupRound = searchForCupRound(result.seasonMap.cupRounds);
							loadTeamRankInfo();
						}
					}

					// Returns the round of the first non-null entry whose groups pass
					// StringTool.isNotNull, or null if there is no such entry or the list is null.
					// For example, for rounds R1 (no groups), R2 (groups), R3 (groups), it picks
					// R2.
					private String searchForCupRound(List<ComplexRoundInfo> cupRounds) {
						String cupRound = null;
						if (cupRounds != null) {
							for (ComplexRoundInfo complexRoundInfo : cupRounds) {
								if (complexRoundInfo != null && StringTool.isNotNull(complexRoundInfo.groups)) {
									cupRound = complexRoundInfo.round;
									break;
								}
							}
						}
						return cupRound;
					}
				});
		seasonNetConnect.loadData(querySeasonUrl);
	}

	private void loadTeamRankInfo() {
		// Reached only after the season response. Any type other than 1 or 2 requests nothing.
		if (mLeagueType == 1) {
			loadLeagueScoreInfo();
		} else if (mLeagueType == 2) {
			loadCupScoreInfo();
		}
	}

	private void loadLeagueScoreInfo() {
		DatabankRankFootScoreLeagueNetConnect mDatabankRankFootScoreLeagueNetConnect = new DatabankRankFootScoreLeagueNetConnect(
				baseUI.context, mNetConnect, new DatabankRankFootScoreLeagueNetListener());

		// The season comes from the season response stored just before this call.
		String scoreUrl = mAssembler.queryLeagueScoreUrlAssembly(mLeagueId, mFootCurSeason, 0);
		DebugLog.logInfo("TeamRankFragFootRankUrl", scoreUrl);

		mDatabankRankFootScoreLeagueNetConnect.loadData(scoreUrl);
	}

	private void loadCupScoreInfo() {
		DatabankRankFootScoreCupNetConnect mDatabankRankFootScoreCupNetConnect = new DatabankRankFootScoreCupNetConnect(
				baseUI.context, mNetConnect, new DatabankRankFootScoreCupNetListener());

		// The round is null when no cup round in the season response had groups.
		String scoreUrl = mAssembler.queryCupScoreUrlAssembly(mLeagueId, mFootCurSeason, mFootCupRound);
		DebugLog.logInfo("TeamRankFragFootCupRankUrl", scoreUrl);

		mDatabankRankFootScoreCupNetConnect.loadData(scoreUrl);
	}

	class SeasonNetConnect extends DataBankBaseNet<SeasonAndRoundBean> {

		public SeasonNetConnect(Context context, NetConnect mNetConnect,
				OnNetConnectListener<SeasonAndRoundBean> mOnNetConnectListener) {
			super(context, mNetConnect, mOnNetConnectListener);
		}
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
			// The popup is hidden before the result is passed on as is, including null.
			mTeamRankFragment.dismissLoadingPopwin();
			mTeamRankFragment.refreshHisMatchData(result);
		}

	}

	/** 加载积分榜(杯赛) */
	class DatabankRankFootScoreCupNetConnect extends DataBankBaseNet<DatabankCupScoreBean> {

		public DatabankRankFootScoreCupNetConnect(Context context, NetConnect mNetConnect,
				OnNetConnectListener<DatabankCupScoreBean> mOnNetConnectListener) {
			super(context, mNetConnect, mOnNetConnectListener);
		}
	}

	class DatabankRankFootScoreCupNetListener implements DataBankBaseNet.OnNetConnectListener<DatabankCupScoreBean> {

		@Override
		public void onSuccessListener(DatabankCupScoreBean result) {
			// Football cup rankings are read from the response's group map (group name to ordered
			// team list).
			CupScoreInfo cupScoreInfo = findTeamCupRank(result.group);
			mTeamRankFragment.setTeamRankData(cupScoreInfo, mLeagueId);
		}

		/**
		 * Groups are visited in key iteration order, and the first matching team wins. The entry
		 * is changed in place: its group becomes the map key and its index the 1-based position.
		 * For example, i = 0 under key "A" gives group "A" and index 1.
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

	/** 加载积分榜(联赛) */
	class DatabankRankFootScoreLeagueNetConnect extends DataBankBaseNet<DatabankLeagueScoreBean> {

		public DatabankRankFootScoreLeagueNetConnect(Context context, NetConnect mNetConnect,
				OnNetConnectListener<DatabankLeagueScoreBean> mOnNetConnectListener) {
			super(context, mNetConnect, mOnNetConnectListener);
		}
	}

	/** 加载积分榜(联赛) */
	class DatabankRankFootScoreLeagueNetListener implements DataBankBaseNet.OnNetConnectListener<DatabankLeagueScoreBean> {

		@Override
		public void onSuccessListener(DatabankLeagueScoreBean result) {
			LeagueScoreInfo leagueScoreInfo = findTeamLeagueRank(result);
			mTeamRankFragment.setTeamRankData(leagueScoreInfo, mLeagueId);
		}

		/**
		 * A linear scan of leagueScore returns the first entry with mTeamId. It returns null when
		 * the result or list is null or the team is absent. Unlike the cup lookup, group and index
		 * are left untouched.
		 */
		private LeagueScoreInfo findTeamLeagueRank(DatabankLeagueScoreBean result) {
			LeagueScoreInfo leagueScoreInfo = null;
			if (result != null && result.leagueScore != null) {
				for (int i = 0; i < result.leagueScore.size(); i++) {
					if (result.leagueScore.get(i).teamId == mTeamId) {
						leagueScoreInfo = result.leagueScore.get(i);
						break;
					}
				}
			}
			return leagueScoreInfo;
		}
	}

}
