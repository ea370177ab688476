/*
 * Shows a competition's team list in an expandable list, fed by one team presenter whatever the
 * game or league type. The presenter is built in initOtherElements and also given to the adapter.
 * It reloads on every onResume and on each pull-to-refresh. It then calls refreshData with the
 * result and isExpanlistHasData to switch between the list and the no-data view.
 */
package com.cysabex.widget.matchcenter.fragment.databank.detail;

import android.view.View;

import com.cysabex.widget.matchcenter.fragment.databank.basic.MatchDetailBaseFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.DatabankMatchTeamBean;
import com.cysabex.widget.matchcenter.presenter.databank.DataBankMatchTeamFragPresenter;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankTeamExlvAdapter;
import com.cysabex.widget.matchcenter.ui.databank.components.PullToRefreshLayout;

public class MatchTeamFragment extends MatchDetailBaseFragment implements PullToRefreshLayout.OnRefreshListener {

	private DatabankTeamExlvAdapter mDatabankTeamExlvAdapter;
	private DataBankMatchTeamFragPresenter mDataBankMatchTeamFragPresenter;

	@Override
	protected void initOtherElements() {
		// The adapter below also receives this presenter, so list rows can call into it.
		mDataBankMatchTeamFragPresenter = new DataBankMatchTeamFragPresenter(baseUI, mNetConnect, mLeagueId, mLeagueType, mGameType, this);
		mDatabankTeamExlvAdapter = new DatabankTeamExlvAdapter(baseUI, mDataBankMatchTeamFragPresenter, imageLoaderUtils, mGameType, mLeagueType,mLeagueId);
		expandableListView.setAdapter(mDatabankTeamExlvAdapter);
		mShellRefresh.setOnRefreshListener(this);
	}

	@Override
	public void onSeasonChanged(String selSeason) {
		mDataBankMatchTeamFragPresenter.loadSeasonChangedData(selSeason);
	}

	public void refreshData(DatabankMatchTeamBean matchTeamBean) {
		// A null bean keeps the adapter's current list, but the adapter is still notified.
		if (matchTeamBean != null) {
			mDatabankTeamExlvAdapter.setDataList(matchTeamBean.teamList);
		}
		mDatabankTeamExlvAdapter.notifyDataSetChanged();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, not only the first, so returning to this tab reloads the teams.
		mDataBankMatchTeamFragPresenter.loadData();
	}

	/**
	 * Exactly one of the refresh shell and the no-data view is visible after each call.
	 */
	public void isExpanlistHasData(boolean hasData) {
		if (hasData) {
			mShellRefresh.setVisibility(View.VISIBLE);
			mDatabankNoDataView.setVisibility(View.GONE);
		} else {
			mShellRefresh.setVisibility(View.GONE);
			mDatabankNoDataView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		mDataBankMatchTeamFragPresenter.loadData();
		// Ends the pull gesture as soon as loadData returns.
		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	}

	public void showLoadingPopWin() {
		mParentActivity.showLoadingPopWindow();
	}

	public void disMissLoadingPopwin() {
		mParentActivity.dismissLoadingPopWindow();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared after super.onDestroy, so the loading popup methods must not be called after
		// that.
		mParentActivity = null;
	}

}
