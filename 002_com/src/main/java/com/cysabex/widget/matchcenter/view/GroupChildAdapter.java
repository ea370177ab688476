/*
 * Base for expandable-list adapters that makes every child selectable and reports IDs as unstable;
 * subclasses supply the data.
 */
package com.cysabex.widget.matchcenter.view;

import android.widget.BaseExpandableListAdapter;

public abstract class GroupChildAdapter extends BaseExpandableListAdapter {
    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }
}
