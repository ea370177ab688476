/*
 * A PagerTabStrip whose onDraw is empty, so the base class paints no indicator or underline; tab
 * titles are child views and still draw.
 */
package com.cysabex.widget.betjc.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.view.PagerTabStrip;
import android.util.AttributeSet;

public class NoIndicatorPagerTabStrip extends PagerTabStrip {
    public NoIndicatorPagerTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // draws nothing so that no indicator is shown
    @Override
    protected void onDraw(Canvas canvas) {
    }
}
