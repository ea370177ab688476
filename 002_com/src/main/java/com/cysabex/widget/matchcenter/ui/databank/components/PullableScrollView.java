/*
 * Scroll view that reports pull eligibility to a pull-to-refresh container from its vertical
 * scroll offset, and forwards each scroll change to an optional listener. All three flags start
 * false in every constructor. Turning on the waterfall flag clears the pull-up flag.
 */
package com.cysabex.widget.matchcenter.ui.databank.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullableScrollView extends ScrollView implements Pullable {
	/**
	 * Optional and may stay null; it receives every change that onScrollChanged reports.
	 */
	private OnScrollChangedListener onScrollChangedListener;

	/**
	 * 是否允许下拉，默认为false
	 */
	private boolean allowPulldown;

	/**
	 * 是否允许上拉，默认为false
	 */
	private boolean allowPullup;

	/**
	 * 是否允许瀑布流，默认为false
	 */
	private boolean allowWaterfall;

	public PullableScrollView(Context context) {
		super(context);
		initAttrs();
	}

	public PullableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAttrs();
	}

	public PullableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAttrs();
	}

	public void setOnScrollChangedListener(
			OnScrollChangedListener onScrollChangedListener) {
		this.onScrollChangedListener = onScrollChangedListener;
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
	 * 设置是否允许瀑布流
	 */
	public void setCanWaterfall(boolean canWaterfall) {
		allowWaterfall = canWaterfall;
		if (allowWaterfall) {
			// Only the pull-up flag is cleared here. A later setCanPullup(true) sets it again,
			// because that setter does not check allowWaterfall.
			allowPullup = false;
		}
	}

	/**
	 * 初始化属性
	 */
	private void initAttrs() {
		allowPulldown = false;
		allowPullup = false;
		allowWaterfall = false;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// super runs first, so the view's own scroll handling is done before the listener sees the
		// new offsets.
		super.onScrollChanged(l, t, oldl, oldt);
		if (onScrollChangedListener != null) {
			onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
		}
	}

	/**
	 * 判断是否可以下拉，如果不需要下拉功能可以直接return false
	 */
	@Override
	public boolean canPullDown() {
		// The <= also covers a negative offset, not only exactly 0.
		return allowPulldown && getScrollY() <= 0;
	}

	/**
	 * 判断是否可以上拉，如果不需要上拉功能可以直接return false
	 * <p>
	 * scrollview可以滚动的最大距离=控件内可展示内容的高度+控件的padding值(上下)-本身控件的高度
	 * <p>
	 * 如果当前的 <code>view</code> 的最下边到顶部的距离小于等于当前 <code>scrollView</code>
	 * 的【可滚动距离+padding值+自身控件的高度】（也就是大于等于于内部控件的高度）时，表示当前 <code>view</code> 滑动到底部了。
	 */
	@Override
	public boolean canPullUp() {
		// Pull up needs the offset to equal the largest scroll exactly: last child's bottom plus
		// bottom padding minus view height. A child bottom of 1800, padding 20 and height 1000
		// give 820, so only scrollY 820 passes. The view must hold at least one child for
		// getChildAt to return one.
		return allowPullup
				&& getScrollY() == getChildAt(getChildCount() - 1)
						.getBottom() + getPaddingBottom() - getHeight();
	}

	public interface OnScrollChangedListener {
		void onScrollChanged(int l, int t, int oldl, int oldt);
	}
}
