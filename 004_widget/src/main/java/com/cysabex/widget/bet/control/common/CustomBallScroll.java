/*
 * A ScrollView that never takes touch events from its children. The three constructors pass
 * straight to ScrollView, and returning false from onInterceptTouchEvent leaves each gesture with
 * the child under the finger.
 */
package com.cysabex.widget.bet.control.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class CustomBallScroll extends ScrollView {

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
     * Never intercepts touch events, so child views always receive them.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

}
