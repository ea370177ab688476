package com.cysabex.widget.matchcenter.ui;

import android.support.v4.app.Fragment;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.cysabex.widget.matchcenter.fragment.MatchDetailFragment;

/**
 * Match detail screen: shows MatchDetailFragment for the match in the extras (EXTRA_MATCH_ITEM,
 * or betId) and passes vertical drags to the fragment, which collapses its header on them.
 */
public class MatchDetailUI extends FragmentContainerUI {

	public interface MatchDetailUIScrollListener {
		void onMotionScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY);
	}

	private MatchDetailUIScrollListener scrollListener;
	private GestureDetector gestureDetector;

	public void setMatchDetailUIScrollListener(MatchDetailUIScrollListener listener) {
		this.scrollListener = listener;
	}

	@Override
	protected Fragment getFragment() {
		MatchDetailFragment fragment = new MatchDetailFragment();
		fragment.setArguments(getIntent().getExtras());
		return fragment;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (gestureDetector == null) {
			gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
				@Override
				public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
					if (scrollListener != null && e1 != null) {
						scrollListener.onMotionScroll(e1, e2, distanceX, distanceY);
					}
					return false;
				}
			});
		}
		gestureDetector.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}
}
