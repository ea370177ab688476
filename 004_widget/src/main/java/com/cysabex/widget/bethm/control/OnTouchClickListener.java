/*
 * Turns a touch into a click: onTouchClick runs only on ACTION_UP, and onTouch returns true for
 * every event, so the view's own touch handling is skipped.
 */
package com.cysabex.widget.bethm.control;

import android.view.MotionEvent;
import android.view.View;

public abstract class OnTouchClickListener implements View.OnTouchListener {

    @Override
    public final boolean onTouch(View view, MotionEvent motion) {
        if (motion.getAction() == MotionEvent.ACTION_UP) {
            onTouchClick(view);
        }
        return true;
    }

    /**
     * 手指抬起时回调
     *
     * @param view 当前控件
     */
    public abstract void onTouchClick(View view);

}
