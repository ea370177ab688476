/*
 * Shows a competition's standings in an expandable list. initOtherElements picks one of four
 * presenters from mGameType and mLeagueType, adds the header views the type calls for, and
 * attaches one shared adapter. The presenter then calls back into the refresh methods; each one
 * hands data to the adapter, notifies it and expands every group. Season changes and
 * pull-to-refresh go back to the same presenter. Round and loading calls are forwarded to the
 * round panel or the parent activity.
 */
package com.cysabex.widget.matchcenter.fragment.databank.detail;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.fragment.databank.basic.MatchDetailBaseFragment;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.CupScoreInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.LeagueScoreInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.TeamTapeInfo;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;
import com.cysabex.widget.matchcenter.presenter.databank.DataBankMatchRankBasketCupPresenter;
import com.cysabex.widget.matchcenter.presenter.databank.DataBankMatchRankBasketLeaguePresenter;
import com.cysabex.widget.matchcenter.presenter.databank.DataBankMatchRankFootCupPresenter;
import com.cysabex.widget.matchcenter.presenter.databank.DataBankMatchRankFootLeaguePresenter;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankMatchRankExlvAdapter;
import com.cysabex.widget.matchcenter.ui.databank.components.PullToRefreshLayout;
import com.cysabex.widget.matchcenter.ui.databank.components.RoundSelecPanel;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the rank tab; the round panel and the switch-bar holder each exist only for certain
 * league and game types, so their methods depend on that setup.
 */
@SuppressLint("ValidFragment")
public class MatchRankFragment extends MatchDetailBaseFragment implements PullToRefreshLayout.OnRefreshListener {
	/**
	 * Created only in initHeader when mLeagueType is 2. It stays null otherwise, so
	 * setRoundPanelIsShow, refreshCupRoundPopWin and the pre/next button setters need that league
	 * type.
	 */
	private RoundSelecPanel mRoundSelecPanel;
	/**
	 * Set only when mGameType is 1 and mLeagueType is 1; it holds the inflated three-button switch
	 * bar.
	 */
	private MatchRankSelectionPanelHolder mSelectionPanelHolder;

	/**
	 * Chosen once in initOtherElements and also registered as the round panel's click listener.
	 */
	private DatabankMatchFragBasePresenter mDataBankRankFragPresenter;
	private DatabankMatchRankExlvAdapter mDatabankMatchRankAdapter;
	/**
	 * Last season given to onSeasonChanged; it may be null, so the adapter gets an empty string
	 * instead.
	 */
	private String mSelSeason;

	@Override
	protected void initOtherElements() {
		// Any game type other than 2 takes the football branch, and any league type other than 1
		// takes the cup branch; for example, game 2 with league 1 gives the basketball league
		// presenter, and game 1 with league 3 gives the football cup presenter.
		if (mGameType == 2) {
			if (mLeagueType == 1) {
				mDataBankRankFragPresenter = new DataBankMatchRankBasketLeaguePresenter(baseUI, mNetConnect, mLeagueId, mLeagueType, mGameType,
						this);
			} else {
				mDataBankRankFragPresenter = new DataBankMatchRankBasketCupPresenter(baseUI, mNetConnect, mLeagueId, mLeagueType, mGameType, this);
			}
		} else {
			if (mLeagueType == 1) {
				mDataBankRankFragPresenter = new DataBankMatchRankFootLeaguePresenter(baseUI, mNetConnect, mLeagueId, mLeagueType, mGameType, this);
			} else {
				mDataBankRankFragPresenter = new DataBankMatchRankFootCupPresenter(baseUI, mNetConnect, mLeagueId, mLeagueType, mGameType, this);
			}
		}
		// Must run after the presenter exists, because initHeader hands the presenter to the round
		// panel; it also adds header views before setAdapter, the order older Android list views
		// require.
		initHeader();

		// The boolean tells the adapter whether this is a league (type 1) rather than a cup.
		mDatabankMatchRankAdapter = new DatabankMatchRankExlvAdapter(mParentActivity, baseUI, "LeagueName", mLeagueType == 1,
				mLeagueId);
		mDatabankMatchRankAdapter.setGameType(mGameType);
		expandableListView.setAdapter(mDatabankMatchRankAdapter);
		mShellRefresh.setOnRefreshListener(this);
	}

	@Override
	public void onSeasonChanged(String selSeason) {
		mSelSeason = selSeason;
		// The adapter gets the season before the presenter reloads, so rows built from the new
		// data see the current season.
		mDatabankMatchRankAdapter.setSelectSeason(mSelSeason == null ? "" : mSelSeason);
		mDataBankRankFragPresenter.loadSeasonChangedData(selSeason);
	}

	public List<ComplexRoundInfo> getFootCupRounds() {
		return mParentActivity.getComplexRoundInfo();
	}

	/**
	 * Basketball league data arrives as three lists (all, east, west) and is set on the adapter in
	 * a single call.
	 */
	public void refreshBasketLeagueExpListData(List<LeagueScoreInfo> leagueScoreData, List<LeagueScoreInfo> eastLeagueScoreData,
			List<LeagueScoreInfo> westLeagueScoreData) {
		mDatabankMatchRankAdapter.setLeagueScoreData(leagueScoreData, eastLeagueScoreData, westLeagueScoreData);
		mDatabankMatchRankAdapter.notifyDataSetChanged();
		expandAllGroup();
	}

	public void refreshAcitviNameAndLogo(String leagueName, String leagueLogo) {
		mParentActivity.refreshNameAndLogo(leagueName, leagueLogo);
	}

	public void refreshCupScoreListData(Map<String, List<CupScoreInfo>> cupScoreMap) {
		mDatabankMatchRankAdapter.setCupScoreMap(cupScoreMap);
		mDatabankMatchRankAdapter.notifyDataSetChanged();
		expandAllGroup();
	}

	public void refreshCupRateListData(List<TeamTapeInfo> tapeData) {
		mDatabankMatchRankAdapter.setTapeData(tapeData);
		mDatabankMatchRankAdapter.notifyDataSetChanged();
		expandAllGroup();
	}

	/**
	 * Reads getGroupCount on each pass; with zero groups nothing is expanded.
	 */
	private void expandAllGroup() {
		for (int i = 0; i < mDatabankMatchRankAdapter.getGroupCount(); i++) {
			expandableListView.expandGroup(i);
		}
	}

	private void initHeader() {
		if (mLeagueType == 2) {
			mRoundSelecPanel = new RoundSelecPanel(baseUI);
			mRoundSelecPanel.setPresenterForListenClick(mDataBankRankFragPresenter);
			// Fixed values rather than the fields, so this panel is always set up for type 2 with
			// game type 2.
			mRoundSelecPanel.setLeagueAndGameType(2, 2);
			expandableListView.addHeaderView(mRoundSelecPanel);
		}
		if (mGameType == 1 && mLeagueType == 1) {
			mSelectionPanelHolder = new MatchRankSelectionPanelHolder();
			mSelectionPanelHolder.switchBtnList = new ArrayList<>();
			// Inflated with no parent because the view is added as a list header just below.
			mSelectionPanelHolder.shellSelectionPanel = LayoutInflater.from(baseUI).inflate(
					R.layout.matchcenter_databank_frag_match_rank_selection_panel, null);
			loadSelectionPanelViews(mSelectionPanelHolder.shellSelectionPanel);
			expandableListView.addHeaderView(mSelectionPanelHolder.shellSelectionPanel);
			// Attached after loadSelectionPanelViews has filled switchBtnList, because the
			// callback walks that list.
			initFootLeagueSelePanelListener();
		}
	}

	private void initFootLeagueSelePanelListener() {
		mSelectionPanelHolder.rankSwitchBar.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				int length = mSelectionPanelHolder.switchBtnList.size();
				// Stays 0 when no button id matches, such as a cleared group; if checkedId matches
				// the second button, index 1 goes to the presenter.
				int checkedIndex = 0;
				for (int i = 0; i < mSelectionPanelHolder.switchBtnList.size(); i++) {
					RadioButton btn = mSelectionPanelHolder.switchBtnList.get(i);
					if (btn.getId() == checkedId) {
						btn.setTextColor(baseUI.getResources().getColor(R.color.radioBtnSelText));
						checkedIndex = i;
					} else {
						btn.setTextColor(baseUI.getResources().getColor(R.color.radioBtnNormText));
					}
				}
				mDataBankRankFragPresenter.onClickFootLeagueRankSelPanel(checkedIndex);
			}
		});
	}

	@Override
	public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
		mDataBankRankFragPresenter.loadData();
		// Ends the pull gesture as soon as loadData returns.
		pullToRefreshLayout.refreshFinish(0);
	}

	@Override
	public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
	}

	/**
	 * Builds a new list of the parent's rounds whose groups value passes StringTool.isNotNull. For
	 * example, three rounds where only one has groups set give a one-item list.
	 */
	public List<ComplexRoundInfo> getBaskRankCupRoud() {
		List<ComplexRoundInfo> basketRankCupRound = new ArrayList<>();
		basketRankCupRound.clear();
		List<ComplexRoundInfo> compRounds = mParentActivity.getComplexRoundInfo();
		for (ComplexRoundInfo info : compRounds) {
			if (StringTool.isNotNull(info.groups)) {
				basketRankCupRound.add(info);
			}
		}
		return basketRankCupRound;
	}

	public void refreshCupRoundPopWin(String SelRound, int selRoundIndex, List<ComplexRoundInfo> rankCupRounds) {
		// Cup-only refresh: no league types or league rounds, and -1 as the child round index.
		mRoundSelecPanel.refreshPanelAndPopwinData(SelRound, rankCupRounds, null, null, selRoundIndex, -1);
	}

	/**
	 * Looks up the three fixed switch buttons in order, so a button's index in switchBtnList is
	 * the index the presenter later receives; the initial colours follow each button's checked
	 * state in the layout.
	 */
	private void loadSelectionPanelViews(View convertView) {
		mSelectionPanelHolder.rankSwitchBar = (RadioGroup) convertView.findViewById(R.id.rgSwitchBarMatchRankFrag);
		int[] btnSwitchBarMatchRankFragResId = { R.id.btnSwitchBarMatchRankFrag_0, R.id.btnSwitchBarMatchRankFrag_1, R.id.btnSwitchBarMatchRankFrag_2 };
		for (int i = 0; i < 3; i++) {
			RadioButton btn = (RadioButton) convertView.findViewById(btnSwitchBarMatchRankFragResId[i]);
			if (btn.isChecked()) {
				btn.setTextColor(baseUI.getResources().getColor(R.color.radioBtnSelText));
			} else {
				btn.setTextColor(baseUI.getResources().getColor(R.color.radioBtnNormText));
			}
			mSelectionPanelHolder.switchBtnList.add(btn);
		}
	}

	public void setRoundPanelIsShow(boolean isShowPanel) {
		mRoundSelecPanel.setVisibilityPanel(isShowPanel);
	}

	public void showLoadingPopWin() {
		mParentActivity.showLoadingPopWindow();
	}

	public void dismissLoadingPopwin() {
		mParentActivity.dismissLoadingPopWindow();
	}

	/** 刷新足球联赛列表数据 */
	public void refreshFootScoreListData(List<LeagueScoreInfo> matchList) {
		mDatabankMatchRankAdapter.setLeagueScoreData(matchList);
		mDatabankMatchRankAdapter.notifyDataSetChanged();
		expandAllGroup();
	}

	public void refreshFootTapListdata(List<TeamTapeInfo> tapeList) {
		mDatabankMatchRankAdapter.setTapeData(tapeList);
		mDatabankMatchRankAdapter.notifyDataSetChanged();
		expandAllGroup();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cleared after super.onDestroy; any later call to a method that uses mParentActivity
		// would fail.
		this.mParentActivity = null;
	}

	public void setNextBtnClickable(boolean isClickable) {
		mRoundSelecPanel.setNextBtnClickable(isClickable);
	}

	public void setPreBtnClickable(boolean isClickable) {
		mRoundSelecPanel.setPreBtnClickable(isClickable);
	}

	/**
	 * Groups the switch-bar views so initHeader, loadSelectionPanelViews and the change listener
	 * share them.
	 */
	private class MatchRankSelectionPanelHolder {
		View shellSelectionPanel;
		RadioGroup rankSwitchBar;
		List<RadioButton> switchBtnList;
	}
}
