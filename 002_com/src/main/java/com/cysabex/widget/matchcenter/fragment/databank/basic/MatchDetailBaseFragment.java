/*
 * Base class for the pages shown inside LeagueDetailUI. On the first view creation it inflates a
 * shared layout and copies the network connection, league id, game type and league type from the
 * host activity. It then finds the pull-to-refresh shell, the no-data view and the expandable
 * list, and calls initOtherElements last. That order matters: the subclass hook runs only after
 * the host values and list are ready. Image loading pauses while the list scrolls.
 */
package com.cysabex.widget.matchcenter.fragment.databank.basic;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.UrlAssembler;
import com.cysabex.widget.matchcenter.ui.databank.components.PullToRefreshLayout;
import com.cysabex.widget.matchcenter.ui.databank.components.PullableExpandableListView;
import com.cysabex.widget.matchcenter.ui.databank.detail.LeagueDetailUI;
import com.velteren.common.util.net.NetConnect;

/**
 * 足篮球数据模块 LeagueDetailUI其中一个分页扶基类，对UI的显示有封装
 * 
 * 至少包含： <br>
 * 1. 可拉下刷新 shellRefresh = (PullToRefreshLayout)
 * <br/>
 * 2. 可拉伸的列表 expandableListView = (PullableExpandableListView)
 * <br/>
 * 3. 包含联赛阶段选择的面板 mSelectionPanel = <br/>
 * 4. 异常数据不能提供服扶时显示几个按钮的背景 mDatabankNoDataView = <br/>
 * 
 * @see BaseFragment
 */
public abstract class MatchDetailBaseFragment extends DetailBaseFragment implements LeagueDetailUI.OnLeagueSeasionChangedListener {
	protected View mDatabankNoDataView;
	protected PullToRefreshLayout mShellRefresh;
	protected PullableExpandableListView expandableListView;

	protected UrlAssembler mAssembler;
	protected LeagueDetailUI mParentActivity;
	protected int mGameType; // 球节逊
	protected int mLeagueType; // 赛事逑
	protected int mLeagueId; // 赛事ID
	/**
	 * Not assigned in this class; subclasses set it.
	 */
	protected String mSeason;
	/**
	 * Not assigned in this class.
	 */
	protected BaseExpandableListAdapter mBaseExpanListAdapter;
	protected NetConnect mNetConnect;
	protected View mFragmentView;
	/**
	 * Not assigned in this class.
	 */
	protected View mSelectionPanel;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Defers to the base class, so onInitView runs at most once per instance and the cached
		// view comes back afterwards.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated without a parent. The base onCreateView returns this root, so the
		// framework attaches it.
		mFragmentView = inflater.inflate(
				R.layout.matchcenter_databank_frag_match, null);
		preLoad();
		initExpandableListView();
		initOtherElements();
		return mFragmentView;
	}

	private void preLoad() {
		// A null baseUI casts to null and leaves the ids at 0 and mNetConnect null. Any other host
		// type that is not a LeagueDetailUI makes the cast throw.
		mParentActivity = (LeagueDetailUI) baseUI;
		mAssembler = new UrlAssembler();
		if (mParentActivity != null) {
			mNetConnect = mParentActivity.netConnect;
			mLeagueId = mParentActivity.getLeagueId();
			mGameType = mParentActivity.getGameType();
			mLeagueType = mParentActivity.getLeagueType();
		}

		mShellRefresh = (PullToRefreshLayout) mFragmentView
				.findViewById(R.id.shellRefreshDataBankMatchFrag);
		mDatabankNoDataView = mFragmentView
				.findViewById(R.id.databankDetailNoDataView);
	}

	private void initExpandableListView() {
		expandableListView = (PullableExpandableListView) mFragmentView
				.findViewById(R.id.exlvDataBankMatchFrag);

		// A null group indicator and a null divider remove the default group arrows and the row
		// separators.
		expandableListView.setGroupIndicator(null);
		expandableListView.setCanPulldown(true);
		expandableListView.setAllLoaded(true);
		expandableListView.setDivider(null);

		// 滚动时暂停图片加载
		expandableListView.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Loading resumes only when scrolling stops. Both touch scrolling and flinging
				// pause it.
				if (SCROLL_STATE_IDLE == scrollState) {
					imageLoaderUtils.setPauseWork(false);
				} else {
					imageLoaderUtils.setPauseWork(true);
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
	}

	protected abstract void initOtherElements();

	/**
	 * Checks only the first visible position: a first row that is partly scrolled off still counts
	 * as top. onInitView must have run first, otherwise expandableListView is null.
	 */
	public boolean isAtTop() {
		if (expandableListView.getFirstVisiblePosition() == 0) {
			return true;
		}
		return false;
	}
}
