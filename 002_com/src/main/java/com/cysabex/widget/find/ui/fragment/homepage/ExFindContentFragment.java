/*
 * A content-stream fragment that puts a ContentTopFragment header at the top of its scroll list
 * and reloads that header whenever the list is pulled to refresh. Without parameters it falls back
 * to a "_state_barhome" FindParamBean.
 */
package com.cysabex.widget.find.ui.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.ui.fragment.bar.ContentTopFragment;
import com.velteren.find.domain.FindParamBean;

/**
 * 发现质询公共内容流
 */
public class ExFindContentFragment extends BaseFindContentFragment {
	public ContentTopFragment contentTopFragment;


	/**
	 * Android re-creates fragments through the no-argument constructor. This one leaves
	 * contentTopFragment null, so no header is added.
	 */
	public ExFindContentFragment() {
		super();
		findParamBean = new FindParamBean(0, "_state_barhome");
	}

	public ExFindContentFragment(FindParamBean findParamBean, ContentTopFragment contentTopFragment) {
		super();
		this.findParamBean = findParamBean;
		if (this.findParamBean == null)
			this.findParamBean = new FindParamBean(0, "_state_barhome");
		this.contentTopFragment = contentTopFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutInflater = inflater;
		viewFragmemt = layoutInflater.inflate(R.layout.find_content_list_ex, null);
		viewFragmemt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		init();
		initThis();
		return viewFragmemt;
	}

	private void initThis() {
		// Marks one leading child of the scroll list as a top child, the slot the header fragment
		// is placed into.
		scrollView.topChildCount = 1;
		// The header is inserted only when one was supplied and the fragment manager is available.
		if (contentTopFragment != null && fragmentManager != null) {
			replaceChildFragment(R.id.scrollSubLayout, contentTopFragment, "ctf", false);
		}
	}

	@Override
	public void onRefresh() {
		if (refreshView != null) {
			// A pending next-page load wins: the pull is closed and neither list nor header
			// reloads.
			if (isRefreshBottom) {
				refreshView.onRefreshComplete();
				return;
			}
			refreshView.setBottomNextView(true);
			findParamBean.pn = 1;
			queryData();
			if (contentTopFragment != null)
				contentTopFragment.refreshData();
			isRefreshTop = true;
		}
	}

}
