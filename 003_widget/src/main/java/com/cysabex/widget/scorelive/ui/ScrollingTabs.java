package com.cysabex.widget.scorelive.ui;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * A row of tabs (views from a TabAdapter) over a ViewPager with one page per tab. Selecting a tab,
 * by tapping it, swiping the pager or setCurrentIndex, tells the adapter which tab was left and
 * which was chosen; the screen then puts that tab's content in with updateView.
 */
public class ScrollingTabs extends HorizontalScrollView {

	public interface TabAdapter {
		View getView(int position);

		int getSize();

		void onTabSelected(int position, ViewGroup container);

		void onTabUnSelected(int position, ViewGroup container);

		void onSelect();
	}

	private final LinearLayout container;
	private TabAdapter adapter;
	private ViewPager viewPager;
	private FrameLayout[] pages = new FrameLayout[0];
	private boolean equalWidth;
	private int current = -1;

	public ScrollingTabs(Context context) {
		this(context, null);
	}

	public ScrollingTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		container = new LinearLayout(context);
		addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	}

	public void setEqualWidth(boolean equal) {
		equalWidth = equal;
		setFillViewport(equal);
	}

	public void bindDataAndView(ViewPager pager) {
		viewPager = pager;
		pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				setCurrentIndex(position);
			}
		});
	}

	public void setTabAdapter(TabAdapter tabAdapter) {
		adapter = tabAdapter;
		current = -1;
		container.removeAllViews();
		int size = tabAdapter.getSize();
		pages = new FrameLayout[size];
		for (int i = 0; i < size; i++) {
			final int index = i;
			View tab = tabAdapter.getView(i);
			tab.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					setCurrentIndex(index);
				}
			});
			container.addView(tab, equalWidth ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
					: new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
			pages[i] = new FrameLayout(getContext());
		}
		if (viewPager != null) {
			viewPager.setAdapter(new PagerAdapter() {
				@Override
				public int getCount() {
					return pages.length;
				}

				@Override
				public boolean isViewFromObject(View view, Object object) {
					return view == object;
				}

				@Override
				public Object instantiateItem(ViewGroup parent, int position) {
					parent.addView(pages[position]);
					return pages[position];
				}

				@Override
				public void destroyItem(ViewGroup parent, int position, Object object) {
					parent.removeView((View) object);
				}
			});
		}
	}

	public int getCount() {
		return adapter == null ? 0 : adapter.getSize();
	}

	public int getCurrentIndex() {
		return current;
	}

	public void setCurrentIndex(int index) {
		if (adapter == null || index < 0 || index >= getCount() || index == current) {
			return;
		}
		int previous = current;
		current = index;
		if (previous >= 0) {
			adapter.onTabUnSelected(previous, container);
		}
		adapter.onTabSelected(index, container);
		if (viewPager != null) {
			viewPager.setCurrentItem(index);
		}
		adapter.onSelect();
		View tab = container.getChildAt(index);
		smoothScrollTo(Math.max(0, tab.getLeft() - (getWidth() - tab.getWidth()) / 2), 0);
	}

	/** Shows view as the content of the tab at index. */
	public void updateView(int index, View view) {
		if (index < 0 || index >= pages.length || view == null) {
			return;
		}
		ViewParent parent = view.getParent();
		if (parent instanceof ViewGroup) {
			((ViewGroup) parent).removeView(view);
		}
		pages[index].removeAllViews();
		pages[index].addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}
}
