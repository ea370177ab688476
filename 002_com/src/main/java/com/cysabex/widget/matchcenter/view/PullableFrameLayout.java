/*
 * Frame layout whose pull-down and pull-up checks can be forced true by flags. Otherwise each
 * check is passed to its first child that implements Pullable.
 */
package com.cysabex.widget.matchcenter.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cysabex.widget.matchcenter.view.pullrefresh.Pullable;

/**
 * 可强制允许下拉/上拉，否则由第一个实现 Pullable 的子 View 决定
 *
 */
public class PullableFrameLayout extends FrameLayout implements Pullable {
    /**
     * Both flags start false, so passing the check to the child is the default.
     */
    private boolean isForcePullDown = false;
    private boolean isForcePullUp = false;

    public PullableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsForcePullDown(boolean isForcePullDown) {
        this.isForcePullDown = isForcePullDown;
    }

    public void setIsForcePullUp(boolean isForcePullUp) {
        this.isForcePullUp = isForcePullUp;
    }

    @Override
    public boolean canPullDown() {
        return isForcePullDown ? true : getPullableChild().canPullDown();
    }

    @Override
    public boolean canPullUp() {
        return isForcePullUp ? true : getPullableChild().canPullUp();
    }

    /**
     * Scans children in index order and returns the first Pullable one, or null if there is none.
     * Unless the matching force flag is set, the result is called directly, so such a child must
     * exist.
     */
    protected Pullable getPullableChild() {
        Pullable pullable = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Pullable) {
                pullable = (Pullable) child;
                break;
            }
        }
        return pullable;
    }

}
