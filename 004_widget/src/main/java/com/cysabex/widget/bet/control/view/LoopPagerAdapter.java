/*
 * Pads a subclass's real pages with two boundary copies so that a ViewPager can scroll past either
 * end. When there is more than one page, position 0 shows a copy of the last page, the final
 * position shows a copy of the first, and positions in between map to real index position - 1.
 * Subclasses supply the count, the pages and the two copies. Each copy is cached and passed back
 * to its copy method for reuse.
 */
package com.cysabex.widget.bet.control.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 循环 View 滚动适配器
 */
public abstract class LoopPagerAdapter extends PagerAdapter {

	/**
	 * 首尾两端用于循环的视图副本
	 */
	private View mFirstView;
	/**
	 * Cached copy shown at position 0, passed back into copyLastView each time that position is
	 * built.
	 */
	private View mLastView;

	/**
	 * @return 实际显示在View滚动的View的数量
	 */
	public abstract int getLoopCount();

	/**
	 * 根据位置描绘View
	 */
	public abstract Object instantiateLoopItem(ViewGroup container, int position);

	/**
	 * 复制View， 优化原则 该Item不会被用到时，将该item的视图返回，重复使用。
	 */
	public abstract View copyLastView(View item);

	/**
	 * 复制第一张View，用法同 copyLastView
	 */
	public abstract View copyFirstView(View item);

	@Override
	public final int getCount() {
		final int pageCount = getLoopCount();
		// With 3 real pages this returns 5, for positions 0 to 4, where 0 and 4 are the copies;
		// zero or one page gets no padding.
		return pageCount > 1 ? (pageCount + 2) : pageCount;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public final Object instantiateItem(final ViewGroup container, final int position) {
		Object item;
		if (getLoopCount() <= 1) {
			// 单个视图时，不予处理
			item = instantiateLoopItem(container, position);
		} else {
			if (position == 0) {
				mLastView = copyLastView(mLastView);
				// A View can have only one parent, so a reused copy must be detached before
				// addView.
				if (mLastView.getParent() != null) {
					ViewGroup parent = (ViewGroup) mLastView.getParent();
					parent.removeView(mLastView);
				}
				container.addView(mLastView);
				item = mLastView;
			} else if (position == getCount() - 1) {
				mFirstView = copyFirstView(mFirstView);
				if (mFirstView.getParent() != null) {
					ViewGroup parent = (ViewGroup) mFirstView.getParent();
					parent.removeView(mFirstView);
				}
				container.addView(mFirstView);
				item = mFirstView;
			} else {
				// Shifted by one because position 0 is the tail copy; position 1 builds real page
				// 0.
				item = instantiateLoopItem(container, position - 1);
			}

		}
		return item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Only View items are detached; any other object returned by instantiateLoopItem is left
		// alone.
		if (object instanceof View) {
			container.removeView((View) object);
		}
	}
}
