package com.cysabex.widget.main.control.autoscroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that turns to the next page every interval milliseconds once startAutoScroll is
 * called, and back to the first page after the last.
 */
public class AutoScrollViewPager extends ViewPager {
	private long interval = 5000;
	private boolean autoScroll;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Runnable next = new Runnable() {
		@Override
		public void run() {
			PagerAdapter adapter = getAdapter();
			if (!autoScroll) {
				return;
			}
			if (adapter == null || adapter.getCount() <= 1) {
				handler.postDelayed(this, interval);
				return;
			}
			setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
			handler.postDelayed(this, interval);
		}
	};

	public AutoScrollViewPager(Context context) {
		super(context);
	}

	public AutoScrollViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setInterval(long interval) {
		this.interval = interval;
	}

	public boolean isAutoScroll() {
		return autoScroll;
	}

	public void startAutoScroll() {
		autoScroll = true;
		handler.removeCallbacks(next);
		handler.postDelayed(next, interval);
	}

	public void stopAutoScroll() {
		autoScroll = false;
		handler.removeCallbacks(next);
	}

	@Override
	protected void onDetachedFromWindow() {
		handler.removeCallbacks(next);
		super.onDetachedFromWindow();
	}
}
