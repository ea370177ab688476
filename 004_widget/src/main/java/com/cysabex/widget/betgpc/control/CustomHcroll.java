/*
 * Horizontal scroll container that forwards every touch to its first child. When the gesture
 * detector sees a single tap, it also performs a click on that child before scrolling handles the
 * event.
 */
package com.cysabex.widget.betgpc.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class CustomHcroll extends HorizontalScrollView
{
	public GestureDetector mGestureDetector;
	public CustomHcroll(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	public CustomHcroll(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Only this constructor, the one used for XML inflation, creates the detector. With the
		// other constructors mGestureDetector stays null and taps never trigger performClick.
		mGestureDetector = new GestureDetector(context,
				new GestureDetector.SimpleOnGestureListener() {
					@Override
					public boolean onSingleTapUp(MotionEvent e) {
						return true;
					}
				});
	}

		
	public CustomHcroll(Context context)
	{
		super(context);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// 将Touch事件交给子View;
		getChildAt(0).onTouchEvent(event);
		if (mGestureDetector != null && mGestureDetector.onTouchEvent(event)) 
		{
			getChildAt(0).performClick();
		}
		return super.onTouchEvent(event);
	}

}
