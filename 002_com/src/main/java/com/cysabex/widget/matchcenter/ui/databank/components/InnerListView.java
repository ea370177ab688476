/*
 * Vertical LinearLayout that builds rows from a BaseAdapter without scrolling, and keeps its child
 * views across refreshes. setAdapter attaches an optional header and footer once, reads the
 * adapter count, and calls notifyChanges. notifyChanges rebinds existing children by passing each
 * one to getView as convertView, adds views only past the largest count seen so far, and hides
 * surplus rows with GONE instead of removing them. prevChildCount and maxChildCount record the
 * last and largest row counts, so later calls know which children already exist. Header and footer
 * are only attached if they are set before setAdapter.
 */
package com.cysabex.widget.matchcenter.ui.databank.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.velteren.common.util.DebugLog;

public class InnerListView extends LinearLayout {
    private int childCount;
    private int maxChildCount;
    /**
     * -1 means no rows have been built yet; notifyChanges then creates every row.
     */
    private int prevChildCount;
    private BaseAdapter adapter;
    private ResetViewInterface _interface;

    private boolean hasFooterView = false;
    private View footerView;
    private boolean isFooterViewAttached = false;

    private boolean hasHeaderView = false;
    private View headerView;
    private boolean isHeaderViewAttached = false;

    /**
     * 更改每一个view的内容接口
     */
    public interface ResetViewInterface {
        void resetView(View itemView, int index);
    }

    public InnerListView(Context context) {
        super(context);
        initAttr(null);
    }

    public InnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs);
    }

    private void initAttr(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
        this.childCount = 0;
        this.maxChildCount = 0;
        this.prevChildCount = -1;
    }

    public void setInterface(ResetViewInterface rInterface) {
        this._interface = rInterface;
    }

    public void setHeaderView(View praHeader) {
        this.headerView = praHeader;
        this.hasHeaderView = true;
    }

    public void setFooterView(View praFooter) {
        this.footerView = praFooter;
        this.hasFooterView = true;
    }

    public BaseAdapter getAdapter() {
        return this.adapter;
    }

    public void setAdapter(BaseAdapter praAdapter) {
        this.adapter = praAdapter;

        // The header is added first, so it sits at child index 0. This is why notifyChanges shifts
        // row indexes by one.
        if (!isHeaderViewAttached && hasHeaderView) {
            this.addView(headerView);
            isHeaderViewAttached = true;
        }

        if (!isFooterViewAttached && hasFooterView) {
            this.addView(this.footerView);
            isFooterViewAttached = true;
        }

        if (this.adapter != null) {
            this.childCount = this.adapter.getCount();
            this.notifyChanges();
            // Recorded only after notifyChanges has run, so that call still compares against the
            // previous count.
            this.prevChildCount = this.childCount;

            if (this.childCount > this.maxChildCount)
                this.maxChildCount = this.childCount;
        } else {
            DebugLog.logInfo("INNER_LIST_ERROR", "The adapter in InnerListView is null pointer!");
        }
    }

    public void notifyChanges() {
        int offset = 0;

        // Rows are inserted at i + offset, which pushes the footer below them.
        if (isHeaderViewAttached) {
            offset++;
        }

        // Trace: first call with prev -1 and count 3 creates rows 0 to 2. Then count 5 (max 3)
        // rebinds 0 to 2 and creates 3 and 4. Then count 2 rebinds 0 and 1 and hides 2 to 4. Then
        // count 4 (max 5) rebinds 0 and 1 and reshows the hidden rows 2 and 3.
        if (prevChildCount < childCount) {
            for (int i = 0; i < prevChildCount; i++) {
                // The view returned by getView is ignored here, so the adapter must update the
                // passed view in place for reuse to show new data.
                adapter.getView(i, getChildAt(i + offset), null);
                getChildAt(i + offset).setVisibility(View.VISIBLE);
            }
            View view;

            // 已创建过的子View复用，超出历史最大数量的新建
            for (int i = (prevChildCount == -1) ? 0 : prevChildCount; i < childCount; i++) {
                if (prevChildCount == -1 || i >= maxChildCount) {
                    view = adapter.getView(i, null, null);
                    addView(view, i + offset);
                } else {
                    adapter.getView(i, getChildAt(i + offset), null);
                    getChildAt(i + offset).setVisibility(View.VISIBLE);
                }
            }
        } else {
            for (int i = 0; i < childCount; i++) {
                adapter.getView(i, getChildAt(i + offset), null);
                getChildAt(i + offset).setVisibility(View.VISIBLE);
            }

            // Surplus rows are kept but set to GONE, so a later larger count can reuse them.
            for (int i = childCount; i < prevChildCount; i++) {
                getChildAt(i + offset).setVisibility(View.GONE);
            }
        }
    }

}
