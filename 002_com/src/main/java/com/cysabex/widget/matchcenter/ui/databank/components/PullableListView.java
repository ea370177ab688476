/*
 * List view that implements both Pullable interfaces with one pair of checks, each gated by a flag
 * that starts false in every constructor. Pulls stay disabled until the owner calls either
 * spelling of the setters.
 */
package com.cysabex.widget.matchcenter.ui.databank.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 可以实现下拉刷新的ListView
 */
public class PullableListView extends ListView implements Pullable,
		com.cysabex.widget.matchcenter.view.pullrefresh.Pullable {

	/**
	 * 是否允许下拉，默认为false
	 */
	private boolean allowPulldown;

	/**
	 * 是否允许上拉，默认为false
	 */
	private boolean allowPullup;

	public PullableListView(Context context) {
		super(context);
		initAttrs();
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs();
	}

	public PullableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs();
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

	/** The live-room and opinion lists call the setters in this form. */
	public void setCanPullDown(boolean canPullDown) {
		// Both spellings write the same fields, so callers may mix them.
		setCanPulldown(canPullDown);
	}

	public void setCanPullUp(boolean canPullUp) {
		setCanPullup(canPullUp);
	}

	/**
	 * 初始化属性
	 */
	private void initAttrs() {
		allowPulldown = false;
		allowPullup = false;
	}

	/**
	 * 判断是否可以下拉，如果不需要下拉功能可以直接return false
	 * <p>
	 * 如果child的top大于0，说明是第一个child，此时也可以下拉
	 */
	@Override
	public boolean canPullDown() {
		// Unlike the expandable list, there is no all-loaded condition. An empty list allows the
		// pull when enabled, and the count test short-circuits before getChildAt(0) could be asked
		// for a missing child.
		return (allowPulldown && (getCount() == 0 || (getFirstVisiblePosition() == 0 && getChildAt(
				0).getTop() >= 0)));
	}

	/**
	 * 判断是否可以上拉，如果不需要上拉功能可以直接return false
	 * <p>
	 * 如果最后一个child的完全显示出来了，说明是最后一个child，此时可以上拉
	 */
	@Override
	public boolean canPullUp() {
		// The last adapter position must be on screen and its bottom edge inside the view. For
		// example, count 30, last visible 29 and bottom 995 in a 1000 px view returns true.
		return (allowPullup && getChildCount() > 0 && (getLastVisiblePosition() == (getCount() - 1)) && (getChildAt(
				getChildCount() - 1).getBottom() <= getHeight()));
	}

}
