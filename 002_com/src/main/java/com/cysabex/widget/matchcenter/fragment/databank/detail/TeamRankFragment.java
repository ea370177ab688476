/*
 * Shows a team's ranking and its head-to-head history in one expandable list, with a league filter
 * panel as the list header. The presenter is chosen by game type: 2 gives the basket presenter,
 * anything else the foot presenter. The presenter drives the fragment back through setLeagueList,
 * setTeamRankData, refreshHisMatchData and the popup methods. A filter selection is turned into a
 * league id and type for the presenter, and the league type stored at that point is the one later
 * used to render rank data.
 */
package com.cysabex.widget.matchcenter.fragment.databank.detail;

import android.annotation.SuppressLint;

import com.cysabex.widget.matchcenter.fragment.databank.basic.TeamDetailBaseFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.BaseInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.team.DatabankTeamHisMatchBean;
import com.cysabex.widget.matchcenter.module.databank.detail.team.TeamLeagueInfo;
import com.cysabex.widget.matchcenter.presenter.DatabankTeamFragBasePresenter;
import com.cysabex.widget.matchcenter.presenter.databank.DatabankTeamRankBasketPresenter;
import com.cysabex.widget.matchcenter.presenter.databank.DatabankTeamRankFootPresenter;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankTeamRankAdapter;
import com.cysabex.widget.matchcenter.ui.databank.components.LeagueFilterDropDownPanel;
import com.cysabex.widget.matchcenter.ui.databank.components.PullToRefreshLayout;

import java.util.List;

/**
 * 球队 ---- 排名 界面
 * */
@SuppressLint("ValidFragment")
public class TeamRankFragment extends TeamDetailBaseFragment  implements LeagueFilterDropDownPanel.FilterSelecListener {

	private String mTeamName;//球队名
	private DatabankTeamRankAdapter mTeamRankAdapter;
	private DatabankTeamFragBasePresenter mTeamBasePresenter;
	
	private List<TeamLeagueInfo> mLeagueList;
	private LeagueFilterDropDownPanel mFilterDropDownPanel;
	
	@Override
	protected void initOtherElements() {
		// The adapter is built with this empty name, and nothing in this class sets it afterwards.
		mTeamName = "";
		/*排名信息*/
		mTeamRankAdapter = new DatabankTeamRankAdapter(baseUI, mGameType, mTeamName, mParentActivity.getScreenWidth(), mTeamId) ;
		
		/*初始化presenter*/
		if((mGameType == 2)){
			// Only the basket presenter also receives the parent activity's league type.
			mTeamBasePresenter = new DatabankTeamRankBasketPresenter(baseUI, mNetConnect, mLeagueId, mTeamId, mGameType, this, mParentActivity.getLeagueType());
		}else{
			mTeamBasePresenter = new DatabankTeamRankFootPresenter(baseUI, mNetConnect, mLeagueId, mTeamId, mGameType, this);
		}
		
		// Adds the header before setAdapter below; older Android list views reject headers added
		// after an adapter is set.
		initLeagueFilterPanel();
		
		expandableListView.setAdapter(mTeamRankAdapter);
	}
	
	@Override
	protected void loadData() {
		mTeamBasePresenter.loadData();
	}
	
	/**
	 * 更新历史交锋数据
	 * */
	public void refreshHisMatchData(DatabankTeamHisMatchBean bean) {
		mTeamRankAdapter.setTeamHisMatchData(bean);
		mTeamRankAdapter.notifyDataSetChanged();
		// Re-expands every group, since new history data can change the adapter's group count.
		expandAllGroup();
	}
	
	/** 展开所有组 */
	private void expandAllGroup(){
		int groupCount = mTeamRankAdapter.getGroupCount();
		for(int i=0;i<groupCount;i++){
			expandableListView.expandGroup(i); // 展开所有的组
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
    	mLeagueList = leagueList;
		mFilterDropDownPanel.setLeagueList(leagueList);
		mFilterDropDownPanel.setLeagueFilterPanelVisible(true);
	}
    
    /**
     * 当下拉列表选中后进行该回调
     * */
	@Override
	public void onFilterSelectedListener(int selLeagueIndex) {
		// A negative index is sent as league id 0 and type 0. Otherwise the entry at the index
		// supplies both values; for example, index 1 uses the second league's leagueId and
		// leagueType.
		if(selLeagueIndex >= 0){
			int leagueId = mLeagueList.get(selLeagueIndex).leagueId;
			// Stored in the shared mLeagueType field, which setTeamRankData later passes to the
			// adapter, so a selection also affects how the next rank data is drawn.
			mLeagueType = mLeagueList.get(selLeagueIndex).leagueType;
			mTeamBasePresenter.onLeagueFilterSelected(leagueId, mLeagueType);
		}else{
			mTeamBasePresenter.onLeagueFilterSelected(0, 0);
		}
	}
	
	/*************************************************************初始化联赛过滤条件 END ************************************************/
	/*************************************************************球队排名和对应得分高度信息**********************************************/
	
	/**
	 * 开始执行获取球队排名和对应得分高度信息流程
	 * */
	public void startLoadScoreInfo() {
		mTeamBasePresenter.startLoadScoreInfo();
	}
	
	/**
	 * 设置球队得分信息
	 * */
	public void setTeamRankData(BaseInfo teamRankInfo, int leagueId) {
		// Combines the mLeagueType from the last filter selection, or its earlier value, with the
		// leagueId supplied by the caller.
		mTeamRankAdapter.setTeanRankData(teamRankInfo, mLeagueType, leagueId);
		mTeamRankAdapter.notifyDataSetChanged();
		expandAllGroup();
	}
}
