/*
 * Vertical slideshow that stacks every view the adapter gives into one column and, once display is
 * called, scrolls smoothly to the next one on a timer. The Timer thread only posts work to the
 * view's UI thread, where the shared index mCurViewIdx is read and moved on. Touches are
 * swallowed, so only the timer moves the board.
 */
package com.cysabex.widget.betszc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.Timer;
import java.util.TimerTask;

public class SlideBoard extends ScrollView {
	public interface SlideBoardAdapter {
		public abstract View getView(int position);

		public abstract int getCount();
	}

	private LinearLayout ll_container;

	private Timer mTimer;

	protected SlideBoardAdapter mAdapter;

	private int mCurViewIdx = 0;

	/**
	 * 轮播的时间间隔，单位ms
	 */
	private int mInterval = 1000;

	public SlideBoard(Context context) {
		super(context);
		init();
	}

	public SlideBoard(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SlideBoard(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	protected void init() {
		ll_container = new LinearLayout(getContext());
		ll_container.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		addView(ll_container, lp);
		setSmoothScrollingEnabled(true);
	}

	public void setAdapter(final SlideBoardAdapter adapter) {
		this.mAdapter = adapter;
		// 如果已经设置过了 先清空
		ll_container.removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			ll_container.addView(mAdapter.getView(i));
		}
	}

	public SlideBoardAdapter getAdapter() {
		return mAdapter;
	}

	/**
	 * 开始显示
	 */
	public void display() {
		// Cancels any running timer so two timers never drive the index at once.
		stopDisplay();
		// -1 marks a fresh start, so the first tick scrolls to child 0.
		mCurViewIdx = -1;
		mTimer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				SlideBoard.this.post(new Runnable() {
					@Override
					public void run() {
						if (mCurViewIdx < 0) {
							mCurViewIdx = 0;
						} else if (mCurViewIdx >= mAdapter.getCount()) {
							mCurViewIdx = 0;
							setAdapter(mAdapter);
						}
						View curView = ll_container.getChildAt(mCurViewIdx);
						// With no child at that index, e.g. an empty adapter, the tick does
						// nothing and leaves the index as it is.
						if (curView == null) {
							return;
						}
						mCurViewIdx++;
						SlideBoard.this.smoothScrollTo(0, curView.getTop());
					}
				});
			}
		};
		// The first tick comes after one interval; setInterval only takes effect at the next
		// display call.
		mTimer.schedule(task, mInterval, mInterval);
	}

	/**
	 * 停止显示
	 */
	public void stopDisplay() {
		if (mTimer != null) {
			mTimer.cancel();
		}
	}

	public int getInterval() {
		return mInterval;
	}

	public void setInterval(int mInterval) {
		this.mInterval = mInterval;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Consuming every touch without calling super stops the user from scrolling the board by
		// hand.
		return true;
	}
}
