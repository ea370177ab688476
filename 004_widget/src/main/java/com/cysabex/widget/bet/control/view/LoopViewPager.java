/*
 * A ViewPager that accepts only LoopPagerAdapter and translates between logical indices (real
 * pages) and the adapter's padded positions. setAdapter starts on position 1, the first real page,
 * and installs a default OnLoopPageChangeListener unless a listener was already set. When a
 * boundary copy is selected, that listener jumps without animation to the matching real page,
 * which makes the ends wrap. It then reports the logical index through onLoopPageSelected. A
 * custom listener should extend OnLoopPageChangeListener to keep the wrap-around, because setting
 * another listener replaces the default one.
 */
package com.cysabex.widget.bet.control.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 轮播 ViewPager
 */
public class LoopViewPager extends ViewPager {

	/**
	 * Records any listener set so that setAdapter can tell whether to install the default one.
	 */
	private OnPageChangeListener mPageChangeListener;

	public LoopViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public LoopViewPager(Context context) {
		super(context);
	}

	/**
	 * 设置 Adapter
	 * 
	 * @param loopAdapter
	 */
	public void setLoopAdapter(LoopPagerAdapter loopAdapter) {
		setAdapter(loopAdapter);
	}

	/**
	 * 滚动到指定位置
	 * 
	 * @param item
	 */
	public void setCurrentLoopItem(int item) {
		setCurrentLoopItem(item, false);
	}

	/**
	 * 滚动到指定位置
	 * 
	 * @param item
	 * @param smoothScroll
	 */
	public void setCurrentLoopItem(int item, boolean smoothScroll) {
		PagerAdapter adapter = getAdapter();
		if (adapter != null) {
			int count = adapter.getCount();
			// A count above 1 means the adapter is padded, so logical item 0 sits at position 1;
			// with a single page nothing moves.
			if (count > 1) {
				// 逻辑索引之前多一张尾部视图的副本
				int pos = item + 1;
				setCurrentItem(pos, smoothScroll);
			}
		}
	}

	@Deprecated
	@Override
	public final void setCurrentItem(int item) {
		super.setCurrentItem(item);
	}

	@Deprecated
	@Override
	public void setCurrentItem(int item, boolean smoothScroll) {
		super.setCurrentItem(item, smoothScroll);
	}

	/**
	 * 设置 OnLoopPageChangeListener
	 * 
	 * @param listener
	 */
	public void setOnLoopPageChangeListener(OnLoopPageChangeListener listener) {
		setOnPageChangeListener(listener);
	}

	@Deprecated
	@Override
	public void setOnPageChangeListener(OnPageChangeListener listener) {
		mPageChangeListener = listener;
		super.setOnPageChangeListener(listener);
	}

	@Deprecated
	@Override
	public void setAdapter(PagerAdapter pageAdapter) {
		// Other adapters are rejected here because the index mapping and the listener cast
		// getAdapter() to LoopPagerAdapter.
		if (!(pageAdapter instanceof LoopPagerAdapter)) {
			throw new IllegalArgumentException("pageAdapter must be instance of LoopPagerAdapter");
		}
		super.setAdapter(pageAdapter);
		LoopPagerAdapter lpa = (LoopPagerAdapter) pageAdapter;
		if (lpa.getLoopCount() > 1) {
			// Skips the tail copy at position 0 so the first visible page is real page 0.
			setCurrentItem(1);
		}
		// The default listener is added only when none was set earlier, so setting a listener
		// before the adapter disables wrapping unless it is a loop listener.
		if (mPageChangeListener == null) {
			// 未设置监听器时使用默认的循环监听器，以便首尾切换
			setOnLoopPageChangeListener(new OnLoopPageChangeListener());
		}
	}

	/**
	 * @return 逻辑索引
	 */
	public int getCurrentLoopItem() {
		int item = getCurrentItem();
		return getLogicIndex(item);
	}

	@Deprecated
	@Override
	public int getCurrentItem() {
		return super.getCurrentItem();
	}

	/**
	 * 根据展示的View索引获取逻辑索引
	 */
	private int getLogicIndex(int realIndex) {
		int mIndex = 0;
		LoopPagerAdapter adapter = (LoopPagerAdapter) getAdapter();
		if (adapter != null) {
			final int pageCount = adapter.getCount();
			if (pageCount > 1) {
				// With 3 real pages (count 5), position 0 gives 2, position 4 gives 0 and position
				// 2 gives 1; without an adapter or with one page the result is 0.
				if (realIndex == 0) {
					mIndex = adapter.getLoopCount() - 1;
				} else if (realIndex == pageCount - 1) {
					mIndex = 0;
				} else {
					mIndex = realIndex - 1;
				}
			}
		}
		return mIndex;
	}

	/**
	 * 循环滚动页面监听器
	 */
	public class OnLoopPageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public final void onPageSelected(int position) {
			LoopPagerAdapter mAdapter = (LoopPagerAdapter) getAdapter();
			if (mAdapter != null) {
				final int pageCount = mAdapter.getCount();
				int logicIndex = 0;
				if (pageCount > 1) {
					if (position == 0) {
						// With count 5, selecting copy position 0 jumps to position 3, the real
						// last page, and the unanimated jump hides the swap.
						LoopViewPager.this.setCurrentItem(pageCount - 2, false);
						logicIndex = mAdapter.getLoopCount() - 1;
					} else if (position == pageCount - 1) {
						LoopViewPager.this.setCurrentItem(1, false);
						logicIndex = 0;
					} else {
						logicIndex = position - 1;
					}
					// Subclasses override onLoopPageSelected to receive the logical index rather
					// than the padded position.
					onLoopPageSelected(logicIndex);
				} else {
					onLoopPageSelected(0);
				}
			}
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * 选中页的逻辑索引回调
		 */
		public void onLoopPageSelected(int position) {

		}
	}
}
