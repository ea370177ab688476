/*
 * Shows a pull-to-refresh list of celebrity items, fetched page by page through
 * FindContentDataTool. init wraps the inflated scroll layout in a FindRefreshScrollView, and
 * onActivityCreated starts the first query. onRefresh resets the page to 1 and onLoadNext moves to
 * the next page. Each sets one of two flags, isRefreshTop or isRefreshBottom, and these block
 * further queries until onCelebrityListLoaded clears them. The callback replaces the rows unless a
 * next-page load was pending, in which case it appends one FamousItemView per returned item.
 */
package com.cysabex.widget.find.ui.fragment.homepage;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.content.FindCelebrityBean;
import com.cysabex.widget.find.tool.FindContentDataTool;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.control.content.BaseContentView;
import com.cysabex.widget.find.ui.control.content.FamousItemView;
import com.cysabex.widget.find.ui.control.content.FindRefreshScrollView;
import com.cysabex.widget.find.ui.control.content.FindScrollView;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.util.DebugLog;
import com.velteren.find.domain.FindParamBean;

import java.util.ArrayList;

/**
 * 名人信息
 */
public class CelebrityContentFragment extends BaseFragment implements
		FindRefreshScrollView.ScrollViewRefreshListener, FindContentDataTool.OnCelebrityListCallback {
	private View viewFragment;
	public FindRefreshScrollView refreshView;
	public LinearLayout scrollParentLayout, scrollSubLayout;
	public FindScrollView scrollView;
	/**
	 * Mirrors the items shown below the fixed top children; onCelebrityListLoaded compares its
	 * size with the latest batch to tell a fresh list from an appended page.
	 */
	private ArrayList<FindCelebrityBean.FamousBean> celebrityContents;
	public boolean isQueryed = false;
	public boolean isRefreshTop = false;
	public boolean isRefreshBottom = false;
	/**
	 * pn is the page counter: onRefresh sets it to 1 and onLoadNext increments it. init prefixes
	 * receiveAction with a timestamp.
	 */
	private FindParamBean findParamBean = new FindParamBean(
			12, "_state_celebrity");

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated with no parent, so the layout params are set by hand.
		viewFragment = inflater.inflate(R.layout.find_content_list, null);
		viewFragment.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		init();
		return viewFragment;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The first load waits until the activity exists, after onCreateView has run init and
		// built refreshView, which queryData requires.
		if (findParamBean != null)
			queryData();
	}

	public void queryData() {
		// Does nothing while a refresh or next-page load is waiting for its callback, or before
		// init has created refreshView.
		if (!isRefreshTop && !isRefreshBottom && refreshView != null)
			FindContentDataTool.getCelebrityList(baseUI,findParamBean,this);
	}

	public void init() {
		celebrityContents = new ArrayList<FindCelebrityBean.FamousBean>();
		FindTool.initImgStaticVaues(baseUI);
		scrollParentLayout = (LinearLayout) viewFragment
				.findViewById(R.id.scrollParentLayout);
		scrollView = (FindScrollView) viewFragment
				.findViewById(R.id.scrollContent);
		scrollSubLayout = (LinearLayout) viewFragment
				.findViewById(R.id.scrollSubLayout);
		refreshView = new FindRefreshScrollView(scrollParentLayout, scrollView,
				scrollSubLayout, this);
		refreshView.init(baseUI);
		// Adding the current time in milliseconds to the action string makes it distinct per init,
		// e.g. a time of 1234 turns "_state_celebrity" into "1234_state_celebrity"; scrollView is
		// initialised with that value.
		findParamBean.receiveAction = System.currentTimeMillis()
				+ findParamBean.receiveAction;
		scrollView.init(findParamBean.receiveAction);
		// Scroll-down events from the list are handled by the refresh view.
		scrollView.setOnScrollDownlistener(refreshView);
		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
		DebugLog.logInfo("内容流fragment--receiveAction:" + findParamBean.receiveAction+ "  pageType:"+findParamBean.pageType);
	}

	@Override
	public void onRefresh() {
		if (refreshView != null) {
			// A pending next-page load wins: the pull indicator is closed at once and no query
			// starts.
			if (isRefreshBottom) {
				refreshView.onRefreshComplete();
				return;
			}
			// Turns the bottom loader back on, which an empty result switches off in
			// onCelebrityListLoaded.
			refreshView.setBottomNextView(true);
			findParamBean.pn = 1;
			queryData();
			// The flag is set after queryData, because queryData refuses to query while either
			// flag is true.
			isRefreshTop = true;
		}
	}

	@Override
	public void onLoadNext() {
		// Nothing changes while a pull or another page load is still waiting for its callback.
		if (isRefreshTop) {
			refreshView.onLoadNextComplete();
			return;
		}
		if (isRefreshBottom)
			return;
		// The page number is advanced before the query so the request asks for the next page.
		findParamBean.pn ++;
		queryData();
		isRefreshBottom = true;
	}

	@Override
	public void onCelebrityListLoaded(FindCelebrityBean bean) {
		if (isRefreshTop) {
			isRefreshTop = false;
			refreshView.onRefreshComplete();
		}
		// A refresh or first load replaces the list, while a next-page result is appended. This
		// test must come before isRefreshBottom is reset just below.
		if (!isRefreshBottom)
			clearData();
		if (isRefreshBottom) {
			isRefreshBottom = false;
			refreshView.onLoadNextComplete();
		}
		// A missing or empty page turns the bottom loader off, so no further next-page loads are
		// offered.
		if (bean == null||bean.famous.list.isEmpty())
			refreshView.setBottomNextView(false);
		else{
			addContentViews(bean.famous.list);
			celebrityContents.addAll(bean.famous.list);
			// Equal sizes mean the list was empty before this batch. For example, 12 items after
			// clearData gives 12 == 12, so the view jumps to the top, while a page of 12 appended
			// to 12 gives 24 and keeps the scroll position.
			if (celebrityContents.size() == bean.famous.list.size())
				scrollToTop();
		}
	}

	public void scrollToTop() {
		scrollView.scrollTo(0, 0);
	}

	private void addContentViews(ArrayList<FindCelebrityBean.FamousBean> famous) {
		int size=famous.size();
		for (int i=0;i<size;i++) {
			FamousItemView itemView = new FamousItemView(baseUI);
			itemView.setData(famous.get(i));
			// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
			scrollSubLayout.addView(itemView, -1, -2);
		}
	}

	/** 清空local数据 **/
	private void clearData() {
		celebrityContents.clear();
		int childCount = scrollSubLayout.getChildCount();
		scrollSubLayout.requestFocus();
		// Walks from the last child down to topChildCount, so the first topChildCount header
		// children stay. Going backwards keeps indexes valid while removing, and content views
		// drop their local receivers before removal.
		for (int i = childCount-1; i >= scrollView.topChildCount; i--) {
				View view = scrollSubLayout.getChildAt(i);
				if (view instanceof BaseContentView)
					((BaseContentView) view).unbindLocalReceiverTool();
				scrollSubLayout.removeView(scrollSubLayout.getChildAt(i));
			}
	}

}
