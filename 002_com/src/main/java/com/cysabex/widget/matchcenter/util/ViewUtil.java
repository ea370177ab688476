/*
 * Fills a ViewGroup straight from an adapter rather than through a list view: the container is
 * cleared, then each item view is built once with no recycled view and no parent and added as a
 * child. setupViewByAdapter places BaseAdapter items one per child, or in horizontal LinearLayout
 * rows of numColums items with dividers; setupByAdapter flattens a BaseExpandableListAdapter into
 * group and child views in order. getIndexOfParent finds a child's position among its siblings of
 * the same class.
 */
package com.cysabex.widget.matchcenter.util;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;

import com.cysabex.widget.matchcenter.R;

/**
 * 视图工具类，靠Adapter的视图渲染工具
 *
 */
public class ViewUtil {
    public static void setupViewByAdapter(ViewGroup container, BaseAdapter adapter) {
        // The shorter overloads fall back to one column, no layout params and zero divider values.
        setupViewByAdapter(container, adapter, null);
    }
    public static void setupViewByAdapter(ViewGroup container, BaseAdapter adapter, int numColums) {
        setupViewByAdapter(container, adapter, numColums, null);
    }
    public static void setupViewByAdapter(ViewGroup container, BaseAdapter adapter, ViewGroup.LayoutParams lp) {
        setupViewByAdapter(container, adapter, 1, lp);
    }
    public static void setupViewByAdapter(ViewGroup container, BaseAdapter adapter, int numColums, ViewGroup.LayoutParams lp) {
        setupViewByAdapter(container, adapter, numColums, lp, 0, 0);
    }
    public static void setupViewByAdapter(ViewGroup container, BaseAdapter adapter, int numColums, ViewGroup.LayoutParams lp, int dividerW, int dividerColor) {
        if (container != null && adapter != null) {
            // Clearing first makes each call replace earlier content, and the row branch depends
            // on it, since it treats the container's last child as the current row.
            container.removeAllViews();
            if (numColums == 1) {
                for (int i = 0; i < adapter.getCount(); i++) {
                    if (lp != null) {
                        container.addView(adapter.getView(i, null, null), lp);
                    }else {
                        container.addView(adapter.getView(i, null, null));
                    }
                }
            }else {
                for (int i = 0; i < adapter.getCount(); i++) {
                    LinearLayout lineContainer = null;
                    // A new row starts at each multiple of numColums, so 7 items in 3 columns give
                    // rows of 3, 3 and 1; numColums must not be 0, as the modulo would throw
                    // ArithmeticException.
                    if (i % numColums == 0) {
                        lineContainer = new LinearLayout(container.getContext());
                        lineContainer.setOrientation(LinearLayout.HORIZONTAL);
                        // Dividers are set only on API 11 and above, at the start, between items
                        // and at the end; the drawable's bounds take a width from Utils.dpToPx for
                        // 0.5 and a height of 20.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            lineContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_BEGINNING | LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
                            Drawable drawable =  container.getContext().getResources().getDrawable(R.drawable.matchcenter_common_divider_ver);
                            int width = (int) Utils.dpToPx(container.getContext() ,0.5f);
                            int height = 20;
                            drawable.setBounds(0, 0, width, height);
                            lineContainer.setDividerDrawable(drawable);
                        }
                        // Rows wrap their content in both directions, while lp, when given,
                        // applies to each item inside a row.
                        container.addView(lineContainer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }else {
                        // The cast holds only because every child added after removeAllViews is a
                        // row LinearLayout.
                        lineContainer = (LinearLayout) container.getChildAt(container.getChildCount() - 1);
                    }
                    if (lp != null) {
                        lineContainer.addView(adapter.getView(i, null, null), lp);
                    }else {
                        lineContainer.addView(adapter.getView(i, null, null));
                    }
                }
            }
        }
    }

    public static void setupByAdapter(ViewGroup container, BaseExpandableListAdapter adapter) {
        setupByAdapter(container, adapter, null, null);
    }

    public static void setupByAdapter(ViewGroup container, BaseExpandableListAdapter adapter, ViewGroup.LayoutParams groupLp, ViewGroup.LayoutParams childLp) {
        // container must be non-null whenever the adapter has groups, since only the clearing is
        // guarded and the addView calls below are not.
        if (container != null) {
            container.removeAllViews();
        }
        // Each group view is followed directly by all its children, so every group appears
        // expanded, though getGroupView is passed false for isExpanded.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (groupLp != null) {
                container.addView(adapter.getGroupView(i, false, null, null), groupLp);
            }else {
                container.addView(adapter.getGroupView(i, false, null, null));
            }
            for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                if (childLp != null) {
                    container.addView(adapter.getChildView(i, j, false, null, null), childLp);
                }else {
                    container.addView(adapter.getChildView(i, j, false, null, null));
                }
            }
        }
    }

    /**
     * 获取某个视图在父容器中相同类型子视图的索引位置
     * @param parent 父容器
     * @param type 子元素的类型
     * @param targetTagId 目标元素的id
     * @return
     */
    public static int getIndexOfParent(ViewGroup parent, Class type, int targetTagId) {
        // idx starts at -1 and rises for each child whose class equals type exactly, subclasses
        // not counted, up to and including the child whose getId matches targetTagId. With
        // children TextView, ImageView, then a TextView with the matching id and type TextView,
        // the result is 1. If no id matches, the scan runs to the end and returns the count of
        // same-class children minus one.
        int idx = -1;

        //遍历所有父亲容器的所有直接子元素
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);

            //如果目标View和孩子具有相同的类型
            if (child.getClass().equals(type)) {
                //找到了就自增
                idx += 1;
            }

            //如果遍历到了目标view则停止
            if (child.getId() == targetTagId) {
                break;
            }
        }

        return idx;
    }
}
