/*
 * Expandable list that tells a pull-to-refresh container whether a pull down or a pull up may
 * start, using flags set by its owner and the current scroll position. initAttrs runs in every
 * constructor, so both pull flags and the all-loaded flag start false and no pull is allowed until
 * the setters are called. Scroll callbacks reach an ExternalScrollListener only after
 * setExternalScrollListener has registered this view as its own OnScrollListener.
 */
package com.cysabex.widget.matchcenter.ui.databank.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

public class PullableExpandableListView extends ExpandableListView implements
		AbsListView.OnScrollListener, Pullable {

	/**
	 * 外部设置的OnScrollListener，将在此类中的onScroll被调用时被调用
	 */
	private PullableExpandableListView.ExternalScrollListener externalScrollListener;

	/**
	 * 是否允许下拉，默认为false
	 */
	private boolean allowPulldown;

	/**
	 * 是否允许上拉，默认为false
	 */
	private boolean allowPullup;

	/**
	 * 是否已加载了所有数据
	 */
	private boolean isAllLoaded;

	public PullableExpandableListView(Context context) {
		super(context);
		initAttrs();
	}

	public PullableExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs();
	}

	public PullableExpandableListView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initAttrs();
	}

	/**
	 * 设置外部的onScrollListener，将在onScroll被调用时同步触发
	 */
	public void setExternalScrollListener(
			PullableExpandableListView.ExternalScrollListener listener) {
		// setOnScrollListener，让此类先处理onScroll事件
		setOnScrollListener(this);

		// Passing null keeps this view registered as its own scroll listener, so the callbacks
		// still run but forward nothing. A later setOnScrollListener call with another listener
		// replaces this view and stops the forwarding.
		externalScrollListener = listener;
	}

	/**
	 * 设置是否已加载了所有数据
	 */
	public void setAllLoaded(boolean isAllLoaded) {
		this.isAllLoaded = isAllLoaded;
	}

	/**
	 * 设置是否允许下拉
	 */
	public void setCanPulldown(boolean canPulldown) {
		allowPulldown = canPulldown;
	}

	/**
	 * 设置是否允许上拉
	 */
	public void setCanPullup(boolean canPullup) {
		allowPullup = canPullup;
	}

	/**
	 * 初始化属性
	 */
	private void initAttrs() {
		// The same defaults as the field comments state, set again here so that all three
		// constructors agree.
		allowPulldown = false;
		allowPullup = false;
		isAllLoaded = false;
	}

	/**
	 * 判断是否可以下拉，如果不需要下拉功能可以直接return false
	 * <p>
	 * 如果child的top大于0，说明是第一个child，此时也可以下拉
	 */
	@Override
	public boolean canPullDown() {
		// An empty list allows the pull whenever it is enabled, and the getCount() check comes
		// first so getChildAt(0) is never reached without children. Otherwise all data must be
		// loaded, position 0 must be visible and its top must not be scrolled above the view; a
		// first child with top -15 returns false.
		return (allowPulldown && (getCount() == 0 || (isAllLoaded
				&& getFirstVisiblePosition() == 0 && getChildAt(0).getTop() >= 0)));
	}

	/**
	 * 判断是否可以上拉，如果不需要上拉功能可以直接return false
	 * <p>
	 * 如果最后一个child的完全显示出来了，说明是最后一个child，此时可以上拉
	 */
	@Override
	public boolean canPullUp() {
		// getChildCount() > 0 is tested first so that getChildAt(getChildCount() - 1) has a child
		// to return. With 20 items, last visible position 19 and that child's bottom at 1010 in a
		// 1000 px view, this returns false until the list scrolls another 10 px.
		return (allowPullup
				&& getChildCount() > 0
				&& (getLastVisiblePosition() == getCount() - 1) && (getChildAt(
				getChildCount() - 1).getBottom() <= getHeight()));
	}

	/**
	 * Called by the list only after setExternalScrollListener has run; it forwards the values
	 * unchanged.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		if (externalScrollListener != null) {
			externalScrollListener.onScroll(view, firstVisibleItem,
					visibleItemCount, totalItemCount);
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (externalScrollListener != null) {
			externalScrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	/**
	 * 外部设置的OnScrollListener实现类
	 */
	public interface ExternalScrollListener {

		void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount);

		void onScrollStateChanged(AbsListView view, int scrollState);

	}

}
