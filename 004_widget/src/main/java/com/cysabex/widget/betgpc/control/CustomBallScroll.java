/*
 * Vertical scroll container that never intercepts touches. Each gesture goes on to the child under
 * the finger, and the container scrolls only from events its children leave unhandled.
 */
package com.cysabex.widget.betgpc.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomBallScroll extends ScrollView{

	public CustomBallScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CustomBallScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CustomBallScroll(Context context) {
		super(context);
	}
	
	/**
	 * 不拦截触摸事件
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev)
	{
		return false;
	}
}
