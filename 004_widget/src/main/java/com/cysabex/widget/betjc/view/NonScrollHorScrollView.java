package com.cysabex.widget.betjc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that the user's finger does not scroll: only the code moves it (scrollTo).
 */
public class NonScrollHorScrollView extends HorizontalScrollView {

	public NonScrollHorScrollView(Context context) {
		super(context);
	}

	public NonScrollHorScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return false;
	}
}
