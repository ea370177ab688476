/*
 * Loads a basketball team's match results for a date range and an optional league, showing the
 * fragment's loading popup while the request runs. loadData builds the URL from the team id, dates
 * and league id kept by the base presenter and hands it to an inner connector, whose listener gets
 * the parsed bean. On the first successful response the listener stores the bean's league list and
 * passes it to the fragment once. Each non-null response then refreshes the match list. Picking a
 * league filter by index rewrites the league id and reloads.
 */
package com.cysabex.widget.matchcenter.presenter.databank;

import android.content.Context;

import com.cysabex.widget.matchcenter.fragment.databank.detail.TeamScheduleFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamScheduleBean;
import com.cysabex.widget.matchcenter.module.databank.detail.team.TeamLeagueInfo;
import com.cysabex.widget.matchcenter.presenter.DatabankTeamFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.basic.DataBankBaseNet;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.net.NetConnect;

import java.util.List;

/**
 * 
 * 篮球球队赛果
 * 
 */

public class DatabankTeamScheBasketPresenter extends DatabankTeamFragBasePresenter {

	private DatabankTeamScheBasketNetConnect mDatabankTeamScheBaksetNetConnect;
	
	private TeamScheduleFragment mTeamSchedulefragment;
	
	private List<TeamLeagueInfo> mLeagueList;
	
	/**
	 * Set after the first success callback, so the league list is taken only once; reloads caused
	 * by filter changes keep the original list, and filter indices keep pointing into it.
	 */
	private boolean isFragLoaded;
	
	public DatabankTeamScheBasketPresenter(BaseUI mBaseUI, NetConnect mNetConnect,
			int mLeagueId, int mTeamId, int mGameType, TeamScheduleFragment mTeamSchedulefragment) {
		super(mBaseUI, mNetConnect, mLeagueId, mTeamId, mGameType);

		// Uses the NetConnect field the super constructor stored; the listener is bound to this
		// presenter's fragment and fields.
		mDatabankTeamScheBaksetNetConnect = new DatabankTeamScheBasketNetConnect(mBaseUI.context, 
				this.mNetConnect, new DatabankTeamScheBaksetNetListener());
		
		this.mTeamSchedulefragment = mTeamSchedulefragment;
	}

	@Override
	public void loadData() {
		
		mTeamSchedulefragment.showLoadingPopWin();
		
		String url = mAssembler.queryBasketTeamScheduleUrlAssembly(this.mTeamId,
				this.mStartDate, this.mEndDate, this.mLeagueId);
		
		mDatabankTeamScheBaksetNetConnect.loadData(url);
	}
	
	@Override
	public void startLoadScoreInfo() {
	}


	@Override
	public void onLeagueFilterSelected(int mSelIndex, int mGameType) {
		
		// A negative index means no league filter, sent as league id 0; a non-negative index must
		// lie within mLeagueList, which stays null until a response with a non-null bean arrives.
		if(mSelIndex >= 0){
			
			mLeagueId = mLeagueList.get(mSelIndex).leagueId;
			
		}else{
			
			mLeagueId = 0;
			
		}
		
		loadData();
	}
	
	
	/** 赛果信息请求 **/
	class DatabankTeamScheBasketNetConnect extends DataBankBaseNet<DatabankTeamScheduleBean>{

		public DatabankTeamScheBasketNetConnect(Context mContext, NetConnect mNetConnect,
				DataBankBaseNet.OnNetConnectListener<DatabankTeamScheduleBean> mOnNetConnectListener) {
			super(mContext, mNetConnect, mOnNetConnectListener);
			
		}
		
	}
	
	class DatabankTeamScheBaksetNetListener implements DataBankBaseNet.OnNetConnectListener<DatabankTeamScheduleBean>{

		@Override
		public void onSuccessListener(DatabankTeamScheduleBean mBean) {
			
			// The popup is closed before the null check, so it also closes when the bean is null.
			mTeamSchedulefragment.dismissLoadingPopwin();
			
			if(!isFragLoaded){
				
				if(mBean != null){
					
					mLeagueList = mBean.teamList;
					
					mTeamSchedulefragment.refreshLeagueListData(mLeagueList);
				}
				
				// Set even when the bean was null, so a later response will not fill the league
				// list.
				isFragLoaded = true;
			}
			
			if(mBean != null){
				mTeamSchedulefragment.refreshData(mBean.matchList);
			}
		}
		
	}
}
