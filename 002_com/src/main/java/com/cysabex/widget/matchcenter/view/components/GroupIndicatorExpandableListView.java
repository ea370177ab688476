package com.cysabex.widget.matchcenter.view.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

import com.cysabex.widget.matchcenter.view.pullrefresh.Pullable;

/**
 * An expandable list that tells its owner which group sits at the top while scrolling, so the
 * owner can pin that group's header (OnGroupIndicatorShow), and passes the scroll events on to
 * an IndicatorScrollListener. As a Pullable it allows pull-down at the top and pull-up at the end.
 */
public class GroupIndicatorExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener, Pullable {

	public interface OnGroupIndicatorShowListener {
		void OnGroupIndicatorShow(boolean show, int groupId);
	}

	public interface IndicatorScrollListener extends AbsListView.OnScrollListener {
	}

	private OnGroupIndicatorShowListener indicatorShowListener;
	private IndicatorScrollListener indicatorScrollListener;

	public GroupIndicatorExpandableListView(Context context) {
		this(context, null);
	}

	public GroupIndicatorExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setOnGroupIndicatorShowListener(OnGroupIndicatorShowListener listener) {
		this.indicatorShowListener = listener;
	}

	public void setIndicatorScrollListener(IndicatorScrollListener listener) {
		this.indicatorScrollListener = listener;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (indicatorScrollListener != null) {
			indicatorScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (indicatorShowListener != null) {
			long packed = getExpandableListPosition(firstVisibleItem);
			int group = getPackedPositionGroup(packed);
			boolean show = group >= 0 && isGroupExpanded(group)
					&& (getPackedPositionType(packed) == PACKED_POSITION_TYPE_CHILD || getChildAt(0) != null && getChildAt(0).getTop() < 0);
			indicatorShowListener.OnGroupIndicatorShow(show, group);
		}
		if (indicatorScrollListener != null) {
			indicatorScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public boolean canPullDown() {
		View first = getChildAt(0);
		return getCount() == 0 || getFirstVisiblePosition() == 0 && (first == null || first.getTop() >= 0);
	}

	@Override
	public boolean canPullUp() {
		return getCount() > 0 && getLastVisiblePosition() == getCount() - 1;
	}
}
