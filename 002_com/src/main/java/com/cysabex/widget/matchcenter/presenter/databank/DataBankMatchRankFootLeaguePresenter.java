/*
 * Loads one football league's standings and a second per-team list for the selected season and
 * rank type, and hands both results to MatchRankFragment. loadData sends two separate requests,
 * each through its own DataBankBaseNet subclass, and each request is paired with its own listener
 * that refreshes one part of the fragment. mSelSeason and mTeamType are shared by both URLs and
 * are changed only by a season change or a rank-panel click, each of which reruns loadData.
 * mSelSeason stays null until loadSeasonChangedData has been called.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.MatchRankFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankLeagueScoreBean;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankTeamTapeBean;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet.OnNetConnectListener;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.net.NetConnect;

public class DataBankMatchRankFootLeaguePresenter extends DatabankMatchFragBasePresenter {

	private MatchRankFragment mMatchRankFragment;
	private DatabankRankFootRateLeagueNetConnect mDatabankRankFootRateLeagueNetConnect;
	private DatabankRankFootScoreLeagueNetConnect mDatabankRankFootScoreLeagueNetConnect;
	/**
	 * Rank type index chosen on the selection panel; starts at 0 and goes into both request URLs.
	 */
	private int mTeamType;
	private String mSelSeason;

	public DataBankMatchRankFootLeaguePresenter(BaseUI baseUI,
			NetConnect netConnect, int leagueId, int leagueType, int gameType,
			MatchRankFragment matchRankFragment) {
		super(baseUI, netConnect, leagueId, leagueType, gameType);
		// Each connector gets its own listener here, so the score response and the rate response
		// are handled separately and can arrive in either order.
		mDatabankRankFootScoreLeagueNetConnect = new DatabankRankFootScoreLeagueNetConnect(baseUI.context, mNetConnect, new DatabankRankFootScoreLeagueNetListener());
		mDatabankRankFootRateLeagueNetConnect = new DatabankRankFootRateLeagueNetConnect(baseUI.context, mNetConnect, new DatabankRankFootRateLeagueNetListener());
		mMatchRankFragment = matchRankFragment;
		mTeamType = 0;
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
		loadData();
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void loadData() {
		// The popup is shown once, but both listeners dismiss it, so it is hidden by whichever of
		// the two responses arrives first.
		mMatchRankFragment.showLoadingPopWin();
		String databankMatchFootScoreUrl = mAssembler.queryLeagueScoreUrlAssembly(mLeagueId, mSelSeason, mTeamType);
		mDatabankRankFootScoreLeagueNetConnect.loadData(databankMatchFootScoreUrl);
		DebugLog.logInfo("databankMatchFootScoreUrl", databankMatchFootScoreUrl);
		// Uses the same league, season and rank type as the score request, so both lists describe
		// the same selection.
		String databankMatchFootRateUrl = mAssembler.queryRateUrlAssembly(mLeagueId, mSelSeason, mTeamType, 2);
		mDatabankRankFootRateLeagueNetConnect.loadData(databankMatchFootRateUrl);
	}

	class DatabankRankFootRateLeagueNetConnect  extends DataBankBaseNet<DatabankTeamTapeBean>{

		public DatabankRankFootRateLeagueNetConnect(Context context,NetConnect netConnect, OnNetConnectListener<DatabankTeamTapeBean> netConnectListener) {
			super(context,netConnect, netConnectListener);
		}
	}
	
	class DatabankRankFootRateLeagueNetListener implements OnNetConnectListener<DatabankTeamTapeBean>{

		@Override
		public void onSuccessListener(DatabankTeamTapeBean databankTeamTapeBean) {
			// A null bean leaves the list unchanged, but the loading popup is still dismissed
			// below.
			if(databankTeamTapeBean != null){
				mMatchRankFragment.refreshFootTapListdata(databankTeamTapeBean.tapeList);
			}
			mMatchRankFragment.dismissLoadingPopwin();
			// The league name and logo are taken only from this response, not from the score
			// response.
			if(databankTeamTapeBean != null){
				mMatchRankFragment.refreshAcitviNameAndLogo(databankTeamTapeBean.leagueName,databankTeamTapeBean.leagueUrl);
			}
		}
		
	}
	
	class DatabankRankFootScoreLeagueNetConnect  extends DataBankBaseNet<DatabankLeagueScoreBean>{

		public DatabankRankFootScoreLeagueNetConnect(Context context,NetConnect netConnect, OnNetConnectListener<DatabankLeagueScoreBean> netConnectListener) {
			super(context,netConnect, netConnectListener);
		}
	}

	
	class DatabankRankFootScoreLeagueNetListener  implements OnNetConnectListener<DatabankLeagueScoreBean>{

		@Override
		public void onSuccessListener(DatabankLeagueScoreBean databankLeagueScoreBean) {
			if(databankLeagueScoreBean != null){
				mMatchRankFragment.refreshFootScoreListData(databankLeagueScoreBean.leagueScore);
			}
			mMatchRankFragment.dismissLoadingPopwin();
		}
	}
	
	/**
	 * 点击排行选择面板按钮
	 * 
	 * @param footRankSelIndex
	 *            点击排行类型
	 */
	@Override
	public void onClickFootLeagueRankSelPanel(int footRankSelIndex) {
		// The panel index is stored as the team type without mapping, and both URLs are rebuilt
		// with it.
		this.mTeamType = footRankSelIndex;
		loadData();
	}

}
