/*
 * Shows a competition's match schedule in an expandable list, with a round selection panel always
 * added as the list header. initOtherElements chooses one of four presenters by game type (2 or
 * other) and league type (1 or other), then wires that presenter as the panel's click listener.
 * The presenter pushes match lists into refreshExpListData and drives the panel's popup and its
 * pre/next buttons through the forwarding methods. It reads round and type lists back through the
 * getters, which delegate to the parent activity.
 */
package com.cysabex.widget.matchcenter.fragment.databank.detail;

import com.cysabex.widget.matchcenter.fragment.databank.basic.MatchDetailBaseFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.MatchInnerTypeInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.MatchScheduleInfo;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;
import com.cysabex.widget.matchcenter.presenter.databank.DataBankMatchScheBasketCupPresenter;
import com.cysabex.widget.matchcenter.presenter.databank.DataBankMatchScheBasketLeaguePresenter;
import com.cysabex.widget.matchcenter.presenter.databank.DataBankMatchScheFootCupPresenter;
import com.cysabex.widget.matchcenter.presenter.databank.DataBankMatchScheFootLeaguePresenter;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankMatchScheduleAdapter;
import com.cysabex.widget.matchcenter.ui.databank.components.PullToRefreshLayout;
import com.cysabex.widget.matchcenter.ui.databank.components.RoundSelecPanel;

import java.util.List;

public class MatchScheduleFragment extends MatchDetailBaseFragment implements PullToRefreshLayout.OnRefreshListener {

	/**
	 * Holds the latest schedule from refreshExpListData; the adapter is given whatever this holds
	 * when initOtherElements runs.
	 */
	private List<MatchScheduleInfo> mMatchSchelList;
	private DatabankMatchScheduleAdapter mDatabankMatchScheduleAdapter;
	private RoundSelecPanel mRoundSelecPanel;
	private DatabankMatchFragBasePresenter mDataBankScheFragPresenter;

	@Override
	protected void initOtherElements() {
		if (mGameType == 2) {
			if (mLeagueType == 1) {
				mDataBankScheFragPresenter = new DataBankMatchScheBasketLeaguePresenter(baseUI, mNetConnect, mLeagueId, mLeagueType, mGameType, this);
			} else {
				mDataBankScheFragPresenter = new DataBankMatchScheBasketCupPresenter(baseUI, mNetConnect, mLeagueId, mLeagueType, mGameType, this);
			}
		} else {
			if (mLeagueType == 1) {
				mDataBankScheFragPresenter = new DataBankMatchScheFootLeaguePresenter(baseUI, mNetConnect, mLeagueId, mLeagueType, mGameType, this);
			} else {
				mDataBankScheFragPresenter = new DataBankMatchScheFootCupPresenter(baseUI, mNetConnect, mLeagueId, mLeagueType, mGameType, this);
			}
		}

		// Unlike the rank tab, the panel is created for every league and game type, so its
		// forwarding methods are usable in all cases.
		mRoundSelecPanel = new RoundSelecPanel(baseUI);
		mRoundSelecPanel.setLeagueAndGameType(mLeagueType, mGameType);
		mRoundSelecPanel.setPresenterForListenClick(mDataBankScheFragPresenter);
		mRoundSelecPanel.setVisibilityPanel(true);

		mDatabankMatchScheduleAdapter = new DatabankMatchScheduleAdapter(baseUI, context, mMatchSchelList, imageLoaderUtils, mGameType);
		// Header is added before setAdapter, the order older Android list views require.
		expandableListView.addHeaderView(mRoundSelecPanel);
		expandableListView.setAdapter(mDatabankMatchScheduleAdapter);
		mShellRefresh.setOnRefreshListener(this);
	}

	public void setRoundPanelIsShow(boolean isShowPanel) {
		mRoundSelecPanel.setVisibilityPanel(isShowPanel);
	}

	@Override
	public void onSeasonChanged(String selSeason) {
		mDataBankScheFragPresenter.loadSeasonChangedData(selSeason);
	}

	/**
	 * Replaces the list, expands every group, then scrolls. If getNearDateGroupPosition gives 3,
	 * group 3 is selected; 0 leaves the list where it is; -1 selects the index getTotalGroupCount
	 * returns, for example 5 with five groups.
	 */
	public void refreshExpListData(List<MatchScheduleInfo> matchSchelList) {
		this.mMatchSchelList = matchSchelList;
		mDatabankMatchScheduleAdapter.setMatchList(mMatchSchelList);
		mDatabankMatchScheduleAdapter.notifyDataSetChanged();
		expandGroups();
		int nearDateGroupPosition = mDatabankMatchScheduleAdapter.getNearDateGroupPosition();
		if (nearDateGroupPosition != -1) {
			if ( nearDateGroupPosition!=0) {
				expandableListView.setSelectedGroup(nearDateGroupPosition);
			}
		}else{
			expandableListView.setSelectedGroup(mDatabankMatchScheduleAdapter.getTotalGroupCount());
		}
	}

	public void refreshAcitviNameAndLogo(String leagueName, String leagueLogo) {
		mParentActivity.refreshNameAndLogo(leagueName, leagueLogo);
	}

	public void refreshRoundSelecPanelAndPop(String panelRoundText, List<ComplexRoundInfo> cupRoundList, List<MatchInnerTypeInfo> leagueTypes,
			List<String> leagueRounds, int baseRoundIndex, int childRoundIndex) {
		mRoundSelecPanel.refreshPanelAndPopwinData(panelRoundText, cupRoundList, leagueTypes, leagueRounds, baseRoundIndex, childRoundIndex);
	}

	private void expandGroups() {

		for (int i = 0; i < mDatabankMatchScheduleAdapter.getGroupCount(); i++) {
			// Each expansion is wrapped separately so a failure on one group does not stop the
			// others from expanding.
			try{
			expandableListView.expandGroup(i);
			}catch(Exception e){}
		}
	}

	public void expanPopRoundSecSubItem(int baseRowIndex) {
		mRoundSelecPanel.expanPopRoundSecSubItem(baseRowIndex);
	}

	public void setPreBtnClickable(boolean isClickable) {
		mRoundSelecPanel.setPreBtnClickable(isClickable);
	}

	public void setNextBtnClickable(boolean isClickable) {
		mRoundSelecPanel.setNextBtnClickable(isClickable);
	}

	public void refreshRoundPopSecSubItem(List<String> mLeagueRounds, int firstSubClickIndex, int rowIndex) {
		mRoundSelecPanel.refreshRoundPopSecSubItem(mLeagueRounds, firstSubClickIndex, rowIndex);
	}

	public void disMissLoadingPopWin() {
		// Closes the parent's loading popup and also the panel's round popup.
		mParentActivity.dismissLoadingPopWindow();
		mRoundSelecPanel.dismissRoundPopWin();
	}

	public void showLoadingPopWin() {
		mParentActivity.showLoadingPopWindow();
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		mDataBankScheFragPresenter.loadData();
		// Ends the pull gesture as soon as loadData returns.
		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	}

	/**
	 * 返回足彩杯赛轮次
	 */
	public List<ComplexRoundInfo> getFootCupRounds() {
		// Returns the parent activity's round list directly, without copying it.
		return mParentActivity.getComplexRoundInfo();
	}

	public String getFootCurRound() {
		return mParentActivity.getFootCurRound();
	}

	public List<MatchInnerTypeInfo> getFootLeagueMatchTypes() {
		return mParentActivity.getFootLeagueMatchTypes();
	}

	public List<String> getFootLeagueRounds() {
		return mParentActivity.getFootLeagueRounds();
	}

	public void setLastCupRoundIndex(int lastCupRoundIindex) {
		mRoundSelecPanel.setLastCupRoundIndex(lastCupRoundIindex);
	}
}
