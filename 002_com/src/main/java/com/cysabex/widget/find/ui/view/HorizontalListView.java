/*
 * Horizontally scrolling row filled from a BaseAdapter: all adapter items are placed into one
 * inner horizontal LinearLayout, the scroll view's only child. Views returned by the adapter are
 * kept in viewPool and passed back by position as convertView. Each relayout removes all children
 * and re-adds one view per item. Relayout runs on adapter change notifications, when child params
 * are replaced, and on the first adapter assignment when the adapter has items.
 */
package com.cysabex.widget.find.ui.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class HorizontalListView extends HorizontalScrollView {
    private LinearLayout mParent;
    private Context mContext;
    private BaseAdapter mAdapter;
    private int mCount;
    private int mWidth;
    private ViewGroup.LayoutParams mChildLayoutParams;
    private ArrayList<View> viewPool;

    public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public HorizontalListView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        viewPool = new ArrayList<View>();

        mParent = new LinearLayout(context);
        mParent.setOrientation(LinearLayout.HORIZONTAL);
        // By default children wrap their width, fill the height and are centred vertically.
        mChildLayoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL);

        addView(mParent, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * Because layoutChildren detaches every view first, all items are re-added with the new
     * params.
     */
    public void setChildrdnLayoutParams(ViewGroup.LayoutParams params) {
        mChildLayoutParams = params;
        layoutChildren();
    }

    /**
     * The empty view stays only until the next layoutChildren, which removes it with everything
     * else.
     */
    public void setEmptyView(View emptyView) {
        mParent.removeAllViews();
        mParent.addView(emptyView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Any call after an adapter is set throws, even with null; a first call with null leaves
        // no adapter.
        if (mAdapter != null) {
            throw new RuntimeException("已经设置过adapter");
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            viewPool.clear();//将存储的复用View清空
            mCount = mAdapter.getCount();
            Log.d("HorizontalListView", "mCount:" + mCount);
            mAdapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    mCount = mAdapter.getCount();
                    Log.d("HorizontalListView", "onChanged()....mCount:" + mCount);
                    layoutChildren();
                }
            });
            if (mCount != 0) {
                layoutChildren();
            }
        }
    }

    public void layoutChildren() {
		mParent.removeAllViews();
		// Position i is offered the pooled view at index i, if one exists, and any new view is
		// appended. When the count shrinks, surplus pooled views stay in the pool unattached.
		int viewPoolSize = viewPool.size();
		for (int i = 0; i < mCount; i++) {
			View convertView = null;
			if (i < viewPoolSize) {//说明viewPool中有相应的View 传递参数复用
				convertView = viewPool.get(i);
			}
			View view = mAdapter.getView(i, convertView, mParent);
			if (!viewPool.contains(view)) {
				viewPool.add(view);
			}

			// Skips a view that is already attached, for example when the adapter returns the same
			// view for two positions.
			if (view.getParent() != mParent) {//防止重复添加
				mParent.addView(view, mChildLayoutParams);
			}
		}
	}

    public void setMargin(int left, int top, int right, int bottom) {
        // The cast holds because mParent's params come from HorizontalScrollView, a FrameLayout
        // subclass.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mParent.getLayoutParams();
        layoutParams.setMargins(left, top, right, bottom);
        mParent.setLayoutParams(layoutParams);
    }
}
