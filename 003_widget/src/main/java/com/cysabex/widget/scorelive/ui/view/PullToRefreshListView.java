package com.cysabex.widget.scorelive.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.cysabex.widget.lotterycontrol.refresh.XListView;

/**
 * List that refreshes when pulled down (no load more): the pull-down part of XListView.
 */
public class PullToRefreshListView extends XListView {

	public interface OnRefreshListener {
		void onRefresh();
	}

	public PullToRefreshListView(Context context) {
		super(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(final OnRefreshListener l) {
		setXListViewListener(new IXListViewListener() {
			@Override
			public void onRefresh() {
				l.onRefresh();
			}

			@Override
			public void onLoadMore() {
			}

			@Override
			public void onShowBottomBtn(boolean show) {
			}
		});
	}

	public void onRefreshComplete() {
		stopRefresh();
	}
}
