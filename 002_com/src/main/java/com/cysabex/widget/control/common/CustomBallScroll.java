/*
 * A ScrollView that never intercepts touch events, so its children always see the whole gesture;
 * it scrolls only on events its children leave unhandled.
 */
package com.cysabex.widget.control.common;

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
	
	@Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
		return false;
    }

}
