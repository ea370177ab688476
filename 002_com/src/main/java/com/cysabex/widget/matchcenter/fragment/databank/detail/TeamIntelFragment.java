/*
 * Shows a team's member list in an expandable list, with data loaded by a
 * DataBankTeamIntelPresenter. initOtherElements builds the presenter and the adapter, and both
 * loadData and pull-to-refresh ask the presenter to load. The presenter receives this fragment,
 * whose public refreshData and loading-popup methods pass results on to the adapter and to the
 * parent activity.
 */
package com.cysabex.widget.matchcenter.fragment.databank.detail;

import com.cysabex.widget.matchcenter.fragment.databank.basic.TeamDetailBaseFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamIntelBean;
import com.cysabex.widget.matchcenter.presenter.DatabankTeamFragBasePresenter;
import com.cysabex.widget.matchcenter.presenter.databank.DataBankTeamIntelPresenter;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankMemberListAdapter;
import com.cysabex.widget.matchcenter.ui.databank.components.PullToRefreshLayout;

public class TeamIntelFragment extends TeamDetailBaseFragment{
	
	private DatabankMemberListAdapter memberListAdapter;
	private DatabankTeamFragBasePresenter teamIntelPresenter;

	@Override
	protected void initOtherElements() {
		teamIntelPresenter = new DataBankTeamIntelPresenter(baseUI, mNetConnect, mLeagueId, mTeamId, mGameType, this);
		// Runs after the presenter is built. It must finish before any refreshData call, because
		// refreshData uses memberListAdapter directly.
		preAdapterSetup();
	}
	
	@Override
	protected void loadData() {
		teamIntelPresenter.loadData();
	}
	
	/** 刷新阵容并展开 */
	public void refreshData(DatabankTeamIntelBean matchTeamBean) {
		memberListAdapter.setData(matchTeamBean);
		memberListAdapter.notifyDataSetChanged();
		// Expansion comes after the notify, so getGroupCount already reflects the new bean.
		expanAllGroup();
	}
	
	/**
	 * 展开所有组 
	 * */
	private void expanAllGroup(){
		int groupCount=memberListAdapter.getGroupCount();
		for(int i=0;i<groupCount;i++){
			expandableListView.expandGroup(i);//展开所有的组
		}
	}
	
	/**
	 * 创建Adapter前的准备
	 * */
	private void preAdapterSetup() {
		
		// Both branches build the same adapter. Only when mGameType is 2 does it also receive the
		// league and team ids.
		if((mGameType == 2)){
			memberListAdapter = new DatabankMemberListAdapter(baseUI,mGameType,imageLoaderUtils);
			memberListAdapter.setLeagueAndTeamId(mLeagueId, mTeamId);
		}else {
			memberListAdapter = new DatabankMemberListAdapter(baseUI,mGameType,imageLoaderUtils);
		}
		expandableListView.setAdapter(memberListAdapter);
	}
	
	public void refreshNameAndLogo(String leaguName, String logoUrl) {
		mParentActivity.refreshNameAndLogo(leaguName, logoUrl);
	}
	
	//展示弹出层
	public void showLoadingPopWin() {
		mParentActivity.showLoadingPopWin();
	}

	//关闭弹出层
	public void dismissLoadingPopwin() {
		mParentActivity.dismissLoadingPopwin();
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		//刷新阵容
		teamIntelPresenter.loadData();
		// The indicator is closed as soon as loadData returns, not when the data later reaches
		// refreshData.
		pullToRefreshLayout.refreshFinish(0) ;
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}
}
