/*
 * Loads a football team's match results for a date range, filtered by league name rather than
 * league id. loadData shows the loading popup, builds the URL with the optional name filter and
 * queues it on an inner connector. The listener closes the popup, takes the league list from the
 * first response only if it has more than one entry, and refreshes the match list on each non-null
 * bean. Choosing a filter index replaces the name filter and reloads.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.TeamScheduleFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamScheduleBean;
import com.cysabex.widget.matchcenter.module.databank.detail.team.TeamLeagueInfo;
import com.cysabex.widget.matchcenter.presenter.DatabankTeamFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.net.NetConnect;

import java.util.List;

/**
 * 
 * 足球球队赛果
 * 
 */

public class DatabankTeamScheFootPresenter extends DatabankTeamFragBasePresenter {

	private DatabankTeamScheFootNetConnect mDatabankTeamScheFootNetConnect;
	
	private TeamScheduleFragment mTeamSchedulefragment;
	
	private List<TeamLeagueInfo> mLeagueList;
	
	private boolean isFragLoaded;
	
	/**
	 * League name put into the query URL; null means no filter.
	 */
	private String mFootFilter;
	
	public DatabankTeamScheFootPresenter(BaseUI mBaseUI, NetConnect mNetConnect,
			int mLeagueId, int mTeamId, int mGameType, TeamScheduleFragment mTeamSchedulefragment) {
		super(mBaseUI, mNetConnect, mLeagueId, mTeamId, mGameType);

		mDatabankTeamScheFootNetConnect = new DatabankTeamScheFootNetConnect(mBaseUI.context, 
				this.mNetConnect, new DatabankTeamScheFootNetListener());
		
		this.mTeamSchedulefragment = mTeamSchedulefragment;
	}

	@Override
	public void loadData() {
		
		mTeamSchedulefragment.showLoadingPopWin();
		
		String url = mAssembler.queryTeamScheduleUrlAssembly(this.mTeamId, this.mStartDate, this.mEndDate, this.mFootFilter);
		
		mDatabankTeamScheFootNetConnect.loadData(url);
		
		// Logged after the request is queued.
		DebugLog.logInfo("teamScheFootUrl", url);
	}
	
	
	@Override
	public void onLeagueFilterSelected(int mSelIndex, int mGameType) {
		
		if(mSelIndex >= 0){
			
			// Index into the first response's league list; if that response had one league or
			// fewer, the list stays null and the fragment never got a list to pick from.
			mFootFilter = mLeagueList.get(mSelIndex).leagueName;
			
		}else{
			
			mFootFilter = null;
		}
		

		loadData();
	}
	
	
	/** 赛果信息请求 **/
	class DatabankTeamScheFootNetConnect extends DataBankBaseNet<DatabankTeamScheduleBean>{

		public DatabankTeamScheFootNetConnect(Context mContext, NetConnect mNetConnect,
				DataBankBaseNet.OnNetConnectListener<DatabankTeamScheduleBean> mOnNetConnectListener) {
			super(mContext, mNetConnect, mOnNetConnectListener);
			
		}
		
	}
	
	class DatabankTeamScheFootNetListener implements DataBankBaseNet.OnNetConnectListener<DatabankTeamScheduleBean>{

		@Override
		public void onSuccessListener(DatabankTeamScheduleBean mBean) {
			
			mTeamSchedulefragment.dismissLoadingPopwin();
			
			if(!isFragLoaded){
				
				// A single league leaves nothing to filter by, so no list is sent; isFragLoaded
				// still becomes true below, so later responses do not try again.
				if(mBean != null && mBean.leagueList != null && mBean.leagueList.size() > 1){
					
					mLeagueList = mBean.leagueList;
					
					mTeamSchedulefragment.refreshLeagueListData(mLeagueList);
				}
				
				isFragLoaded = true;
			}
			
			if(mBean != null){
				// The match list is read from the field named mathchList in this bean.
				mTeamSchedulefragment.refreshData(mBean.mathchList);
			}
		}
		
	}
}
