package com.cysabex.widget.find.ui.fragment.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.content.FindConListBean;
import com.cysabex.widget.find.domain.content.FindContentBean;
import com.cysabex.widget.find.service.community.MyCommunityCallBack;
import com.cysabex.widget.find.service.community.QueryContentCallBack;
import com.cysabex.widget.find.tool.FindContentDataTool;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.control.content.BaseContentView;
import com.cysabex.widget.find.ui.control.content.FindRefreshScrollView;
import com.cysabex.widget.find.ui.control.content.FindScrollView;
import com.velteren.common.ui.BaseFragment;
import com.velteren.find.domain.FindParamBean;

import java.util.ArrayList;

/**
 * A feed of posts (FindContentDataTool.getContentList for findParamBean): page 1 replaces the
 * posts, later pages are appended below the top views; pull down refreshes, reaching the end
 * loads the next page. The subclass inflates its layout (scrollParentLayout, scrollContent,
 * scrollSubLayout) and calls init(). The find home top sends "com.find.home.content.change"
 * with the followed kind (extra type), which reloads the feed for that kind.
 */
public abstract class BaseFindContentFragment extends BaseFragment implements
		FindRefreshScrollView.ScrollViewRefreshListener, FindContentDataTool.ConetntDataCallback {

	public static final String CONTENT_CHANGE = "com.find.home.content.change";

	public FindParamBean findParamBean;
	public QueryContentCallBack queryContentCallBack;
	public MyCommunityCallBack myCommunityCallBack;
	protected LayoutInflater layoutInflater;
	protected View viewFragmemt;
	public FindRefreshScrollView refreshView;
	public LinearLayout scrollParentLayout, scrollSubLayout;
	public FindScrollView scrollView;
	public boolean isRefreshTop, isRefreshBottom;
	protected final ArrayList<FindContentBean> contents = new ArrayList<FindContentBean>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerFragmentBroadcast(CONTENT_CHANGE);
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		queryData();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unRegisterFragmentReceiver();
	}

	public void init() {
		FindTool.initImgStaticVaues(baseUI);
		scrollParentLayout = (LinearLayout) viewFragmemt.findViewById(R.id.scrollParentLayout);
		scrollView = (FindScrollView) viewFragmemt.findViewById(R.id.scrollContent);
		scrollSubLayout = (LinearLayout) viewFragmemt.findViewById(R.id.scrollSubLayout);
		refreshView = new FindRefreshScrollView(scrollParentLayout, scrollView, scrollSubLayout, this);
		refreshView.init(baseUI);
		findParamBean.receiveAction = System.currentTimeMillis() + findParamBean.receiveAction;
		scrollView.init(findParamBean.receiveAction);
		scrollView.setOnScrollDownlistener(refreshView);
		scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
	}

	/** Asks for the current page, unless a refresh or a next page is still on its way. */
	public void queryData() {
		if (!isRefreshTop && !isRefreshBottom && refreshView != null) {
			FindContentDataTool.getContentList(baseUI, findParamBean, this);
		}
	}

	@Override
	public void onRefresh() {
		if (refreshView != null) {
			if (isRefreshBottom) {
				refreshView.onRefreshComplete();
				return;
			}
			refreshView.setBottomNextView(true);
			findParamBean.pn = 1;
			queryData();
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
		if (isRefreshBottom) {
			return;
		}
		findParamBean.pn++;
		queryData();
		isRefreshBottom = true;
	}

	@Override
	public void onConetntDataLoaded(ArrayList<FindContentBean> beans, FindConListBean listBean) {
		if (isRefreshTop) {
			isRefreshTop = false;
			refreshView.onRefreshComplete();
		}
		if (!isRefreshBottom) {
			clearData();
		}
		if (isRefreshBottom) {
			isRefreshBottom = false;
			refreshView.onLoadNextComplete();
		}
		if (beans == null || beans.isEmpty()) {
			refreshView.setBottomNextView(false);
		} else {
			for (FindContentBean bean : beans) {
				BaseContentView view = BaseContentView.getFindContentView(bean.styleType, baseUI, context, findParamBean.receiveAction);
				if (view != null) {
					view.setContent(bean);
					scrollSubLayout.addView(view, -1, -2);
				}
			}
			contents.addAll(beans);
		}
		if (listBean != null && queryContentCallBack != null) {
			queryContentCallBack.onContentDataLoad(listBean);
		}
	}

	/** No posts for the chosen kind: 0 no followed teams, 1 no followed people. */
	public void setEmptyState(int type) {
		if (refreshView != null) {
			refreshView.setBottomNextView(false);
		}
	}

	@Override
	public void onFragmentReceiveLocalBroadcast(Intent intent) {
		super.onFragmentReceiveLocalBroadcast(intent);
		if (intent != null && CONTENT_CHANGE.equals(intent.getAction())) {
			findParamBean.focusType = intent.getIntExtra("type", 0);
			onRefresh();
		}
	}

	/** Removes the posts below the top views. */
	protected void clearData() {
		contents.clear();
		for (int i = scrollSubLayout.getChildCount() - 1; i >= scrollView.topChildCount; i--) {
			View view = scrollSubLayout.getChildAt(i);
			if (view instanceof BaseContentView) {
				((BaseContentView) view).unbindLocalReceiverTool();
			}
			scrollSubLayout.removeViewAt(i);
		}
	}
}
