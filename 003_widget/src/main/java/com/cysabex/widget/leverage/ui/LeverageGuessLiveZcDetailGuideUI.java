/*
 * Shows a two-page swipe guide in a ViewPager and closes itself once the user tries to swipe past
 * the last page. onCreate inflates both page layouts into `pageview`, and `mPagerAdapter` serves
 * and removes those same views by position. The pager's scroll-state changes drive `flag`, which
 * records whether a settling phase followed the last drag. A touch listener is attached only while
 * the pager reports position 1, which is the last page. The back key also closes the guide.
 */
package com.cysabex.widget.leverage.ui;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;

import com.cysabex.widget.scorelive.R;
import com.velteren.common.ui.BaseUI;

import java.util.ArrayList;

public class LeverageGuessLiveZcDetailGuideUI extends BaseUI implements ViewPager.OnPageChangeListener, View.OnTouchListener {
	private ViewPager viewPager;
	private ArrayList<View> pageview;
	/** 拖动后是否进入了自动滑动状态 **/
	private boolean flag;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leverage_guess_live_zc_detail_guide);

		viewPager = (ViewPager) findViewById(R.id.viewPager);
		LayoutInflater mLi = getLayoutInflater();
		View view1 = mLi.inflate(R.layout.leverage_guess_live_zc_detail_guide_1, null);
		View view2 = mLi.inflate(R.layout.leverage_guess_live_zc_detail_guide_2, null);
		// 将要分页显示的View装入数组中
		// 每个页面的Guide（引导）
		pageview = new ArrayList<View>();
		pageview.add(view1);
		pageview.add(view2);
		// 数据适配器
		viewPager.setAdapter(mPagerAdapter);
		// 页面变化时的监听器
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * Adapter over the fixed `pageview` list: each page view is created once in onCreate and only
	 * added to or removed from the pager, never re-inflated.
	 */
	PagerAdapter mPagerAdapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return pageview.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// instantiateItem returns the page View itself as the key object, so identity
			// comparison is enough to match a view to its key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(View arg0, int arg1, Object arg2) {
			((ViewPager) arg0).removeView(pageview.get(arg1));
		}

		@Override
		public Object instantiateItem(View arg0, int arg1) {
			((ViewPager) arg0).addView(pageview.get(arg1));
			// Returns the view as its own key; isViewFromObject relies on this.
			return pageview.get(arg1);
		}
	};

	@Override
	public void onPageScrollStateChanged(int arg0) {
		// The cases are ViewPager's scroll states: 0 idle, 1 dragging, 2 settling.
		switch (arg0) {
		// 滑动停止时：在最后一页拖动却没有翻页则关闭引导
		case 0:
			// Closes only when the pager comes to rest on the last page (count 2, so index 1) and
			// no settling phase began after the last drag started, i.e. the drag did not move the
			// pager on.
			if (viewPager.getCurrentItem() == viewPager.getAdapter().getCount() - 1 && !flag) {
				finish();
			}
			// Setting flag back to true means a later idle event without a new drag cannot close
			// the guide.
			flag = true;
			break;
		// 当前状态是手指拖动的时候
		case 1:
			flag = false;
			break;
		// 当前状态是手指松开后自动滑动的时候
		case 2:
			flag = true;
			break;
		default:
			break;
		}
	}

	private int selectIndex = 0;

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		// Keeps the leftmost visible page index for onTouch, which checks it on finger release.
		selectIndex = arg0;
		// Index 1 is the last of the two pages; the touch listener is attached only there and
		// removed for any other position.
		if (arg0 == 1) {
			viewPager.setOnTouchListener(this);
		} else {
			viewPager.setOnTouchListener(null);
		}
	}

	@Override
	public void onPageSelected(int arg0) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int x = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			x = (int) event.getX();
			break;
		case MotionEvent.ACTION_UP:
			// Acts only while the last reported scroll position is the last page.
			if (selectIndex == pageview.size() - 1) {
				int distanceX = (int) event.getX();

				if (x - distanceX < 10) {
					finish();
				} else if (distanceX - x < 10) {
					finish();
				}
			}
			break;
		default:
			break;
		}
		// Returning false leaves the event to the ViewPager, so swiping keeps working.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handler = false;
		// Back is consumed here and closes the guide; every other key goes to the base class.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			handler = true;
		} else {
			handler = super.onKeyDown(keyCode, event);
		}
		return handler;
	}
}
