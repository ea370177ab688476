/*
 * ExpandableListView whose group toggling and touch interception can each be switched off. A
 * group-click listener installed during construction consumes group clicks while canExpand is
 * false, so groups stay as they are until setCanExpand(true). onInterceptTouchEvent uses the
 * normal parent behaviour only while canHandle is true.
 */
package com.cysabex.widget.matchcenter.ui.databank.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

/**
 * @desc 通用扩展ListView
 */
public class ExtendExpandableListView extends ExpandableListView {
    private boolean canExpand;            //   分组可展开标志
    private boolean canHandle;            //   拦截事件分发标志

    public ExtendExpandableListView(Context context) {
        super(context);
        initAttrs();
    }

    public ExtendExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs();

    }

    public ExtendExpandableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs();
    }

    /**
     * 设置可扩展标志
     *
     * @param can
     */
    public void setCanExpand(boolean can) {
        this.canExpand = can;
    }

    /**
     * 设置是否拦截事件分发
     *
     * @param handle
     */
    public void setTouchHandled(boolean handle) {
        this.canHandle = handle;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When canHandle is false this returns false, so the list never takes a gesture from its
        // children.
        return canHandle ? super.onInterceptTouchEvent(ev) : canHandle;
    }

    private void initAttrs() {
        canExpand = false;

        setOnGroupClickListener(new OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true marks the click as handled, which stops the default expand or
                // collapse; canExpand starts out false.
                return !canExpand;
            }
        });

        canHandle = true;
    }

}
