/*
 * Shows a team's match schedule as an expandable list, with a league filter panel as the list
 * header. When mGameType is 2 a basket presenter loads the data; otherwise a foot presenter does.
 * The presenter calls refreshData, which replaces the adapter's list, expands the groups and
 * scrolls to the group the adapter picks. It also calls refreshLeagueListData, which shares the
 * leagues with the parent activity and fills the panel. Filter selections go straight back to the
 * presenter.
 */
package com.cysabex.widget.matchcenter.fragment.databank.detail;

import com.cysabex.widget.matchcenter.fragment.databank.basic.TeamDetailBaseFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.team.TeamLeagueInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.team.TeamScheduleInfo;
import com.cysabex.widget.matchcenter.presenter.DatabankTeamFragBasePresenter;
import com.cysabex.widget.matchcenter.presenter.databank.DatabankTeamScheBasketPresenter;
import com.cysabex.widget.matchcenter.presenter.databank.DatabankTeamScheFootPresenter;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankTeamScheduleAdapter;
import com.cysabex.widget.matchcenter.ui.databank.components.LeagueFilterDropDownPanel;
import com.cysabex.widget.matchcenter.ui.databank.components.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 球队界面 ----赛程Fragment
 * */
public class TeamScheduleFragment extends TeamDetailBaseFragment implements LeagueFilterDropDownPanel.FilterSelecListener{

	private List<TeamScheduleInfo> mMatchList;
	private DatabankTeamScheduleAdapter mMatchListAdapter;
	private DatabankTeamFragBasePresenter mTeamBasePresenter;
	
	private LeagueFilterDropDownPanel mFilterDropDownPanel;
	
	@Override
	protected void initOtherElements() {
		// Starts empty so the adapter has a list before the first refreshData replaces it.
		mMatchList = new ArrayList<TeamScheduleInfo>();
		
		mMatchListAdapter = new DatabankTeamScheduleAdapter(baseUI, context, mMatchList, imageLoaderUtils,mGameType);
		
		/*初始化presenter*/
		if((mGameType == 2)){
			mTeamBasePresenter = new DatabankTeamScheBasketPresenter(baseUI, mNetConnect, mLeagueId, mTeamId, mGameType, this);
		}else{
			mTeamBasePresenter = new DatabankTeamScheFootPresenter(baseUI, mNetConnect, mLeagueId, mTeamId, mGameType, this);
		}
		
		initLeagueFilterPanel();
		
		expandableListView.setAdapter(mMatchListAdapter);
	}
	
	@Override
	protected void loadData() {
		mTeamBasePresenter.loadData();
	}

	/**
	 * 刷新数据
	 * */
	public void refreshData(List<TeamScheduleInfo> matchList) {
		// The field is replaced by the caller's list, and the adapter is handed that same
		// reference.
		mMatchList = matchList;
		
        mMatchListAdapter.setList(mMatchList);
        mMatchListAdapter.notifyDataSetChanged();
        // 全部组  展开 
        if(mParentActivity != null){
        	// Expansion is skipped when no parent activity is attached.
        	expanAllGroup(); 
        }
		
		// The adapter picks the scroll target. A value of -1 scrolls to getTotalGroupCount, 0
		// leaves the position as it is, and any other value, such as 3, selects group 3.
		int nearDateGroupPosition = mMatchListAdapter.getSelectGroupCount();
		if (nearDateGroupPosition != -1) {
			if (nearDateGroupPosition != 0) {
				expandableListView.setSelectedGroup(nearDateGroupPosition);
			}
		} else {
			expandableListView.setSelectedGroup(mMatchListAdapter.getTotalGroupCount());// 滑动自对应元素的位置
		}
	}

	public void refreshLeagueListData(List<TeamLeagueInfo> leagueList) {
		// The parent activity receives the leagues before the panel here is filled and shown.
		mParentActivity.onLeagueListTeamScheLoaded(leagueList);
		setLeagueList(leagueList);
	}
	
	/**
	 * 展开所有组
	 * */
	private void expanAllGroup(){
		int groupCount=mMatchListAdapter.getGroupCount();
		for(int i=0;i<groupCount;i++){
			expandableListView.expandGroup(i);//展开所有的组
		}
	}
	
	public void showLoadingPopWin() {
		mParentActivity.showLoadingPopWin();
	}

	public void dismissLoadingPopwin() {
		mParentActivity.dismissLoadingPopwin();
	}
	
	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		mTeamBasePresenter.loadData();
		// The indicator closes right after loadData returns, not when refreshData runs.
		pullToRefreshLayout.refreshFinish(0) ;
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

	}
	
	/*************************************************************初始化联赛过滤条件**********************************************************/
    /**
     * 初始化联赛过滤条件
     * */
    private void initLeagueFilterPanel() {
		mFilterDropDownPanel = new LeagueFilterDropDownPanel(baseUI, imageLoaderUtils);
		mFilterDropDownPanel.setOnSelectListener(this);
		expandableListView.addHeaderView(mFilterDropDownPanel);
	}
    
	public void setLeagueList(List<TeamLeagueInfo> leagueList){
		/*更新联赛列表布局*/
		mFilterDropDownPanel.setLeagueList(leagueList);
		// The panel is shown whenever a list arrives; setFilterDropDownPanelVisible can hide it
		// again.
		mFilterDropDownPanel.setLeagueFilterPanelVisible(true);
	}
	
	public void setFilterDropDownPanelVisible(boolean isPanelVisible){
		mFilterDropDownPanel.setLeagueFilterPanelVisible(isPanelVisible);
	}
    /**
     * 当下拉列表选中后进行该回调
     * */
	@Override
	public void onFilterSelectedListener(int selLeagueIndex) {
		// The panel index itself, including any negative value, goes to the presenter along with
		// the current mLeagueType. This class keeps no league list to map the index to an id.
		mTeamBasePresenter.onLeagueFilterSelected(selLeagueIndex, mLeagueType);
	}
	
	/*************************************************************初始化联赛过滤条件 END ************************************************/
}
