/*
 * Base class for the pages shown inside TeamDetailUI. On the first view creation it inflates the
 * same layout the league pages use. It copies the network connection, league id, game type, league
 * type and team id from the host activity, and registers itself as the refresh listener on the
 * pull-to-refresh shell. It then sets up the expandable list and calls initOtherElements last,
 * once host values and views are ready. Image loading pauses while the list scrolls.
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
import com.cysabex.widget.matchcenter.ui.databank.detail.TeamDetailUI;
import com.velteren.common.util.net.NetConnect;

/**
 * 足篮球数据模块 TeamDetailUI其中一个分页的基类，对UI的显示有封装
 * 
 * 至少包含： <br>
 * 1. 可拉下刷新 shellRefresh = (PullToRefreshLayout)
 * <br/>
 * 2. 可拉伸的列表 expandableListView = (PullableExpandableListView)
 * <br/>
 * 
 * @see BaseFragment
 */
public abstract class TeamDetailBaseFragment extends DetailBaseFragment implements PullToRefreshLayout.OnRefreshListener {
	protected PullToRefreshLayout mShellRefresh;
	protected PullableExpandableListView expandableListView;
	protected UrlAssembler mAssembler;
	protected TeamDetailUI mParentActivity;
	protected int mGameType; // 球节逊
	protected int mLeagueType; // 赛事逑
	protected int mLeagueId; // 赛事ID
	protected int mTeamId; // 球队ID
	/**
	 * Not assigned in this class; subclasses set it.
	 */
	protected String mSeason;
	protected BaseExpandableListAdapter mBaseExpanListAdapter;
	protected NetConnect mNetConnect;
	protected View mFragmentView;
	/**
	 * Not assigned in this class.
	 */
	protected View filterDropDown;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Defers to the base class, so onInitView runs at most once per instance.
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected View onInitView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mFragmentView = inflater.inflate(
				R.layout.matchcenter_databank_frag_match, null);
		preLoad();
		initExpandableListView();
		initOtherElements();
		return mFragmentView;
	}

	private void preLoad() {
		// A null baseUI leaves the ids, including mTeamId, at 0. A host that is not a TeamDetailUI
		// makes the cast throw.
		mParentActivity = (TeamDetailUI) baseUI;
		mAssembler = new UrlAssembler();
		if (mParentActivity != null) {
			mNetConnect = mParentActivity.netConnect;
			mLeagueId = mParentActivity.getLeagueId();
			mGameType = mParentActivity.getGameType();
			mLeagueType = mParentActivity.getLeagueType();
			mTeamId = mParentActivity.getTeamId();
		}
		mShellRefresh = (PullToRefreshLayout) mFragmentView
				.findViewById(R.id.shellRefreshDataBankMatchFrag);
		// Pull events go to this fragment, so a concrete subclass supplies the OnRefreshListener
		// methods. The inflated layout must contain this shell view, since it is used without a
		// null check.
		mShellRefresh.setOnRefreshListener(this);
	}

	private void initExpandableListView() {
		expandableListView = (PullableExpandableListView) mFragmentView
				.findViewById(R.id.exlvDataBankMatchFrag);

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

	/**
	 * Called last in onInitView, after the host values and the list are ready.
	 */
	protected abstract void initOtherElements();

	/**
	 * Checks only the first visible position. onInitView must have run first, or
	 * expandableListView is null.
	 */
	public boolean isAtTop() {
		if (expandableListView.getFirstVisiblePosition() == 0) {
			return true;
		}
		return false;
	}
}
