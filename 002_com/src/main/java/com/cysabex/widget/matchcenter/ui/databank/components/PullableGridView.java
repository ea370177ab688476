/*
 * Grid that lets a pull-to-refresh container start a pull down whenever item 0 is visible, and
 * never a pull up.
 */
package com.cysabex.widget.matchcenter.ui.databank.components;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PullableGridView extends GridView implements Pullable {

	public PullableGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullableGridView(Context context) {
		super(context, null);
	}

	@Override
	public boolean canPullDown() {
		// Only the position is checked, not the first child's top, so a partly scrolled first row
		// still allows the pull.
		if (getFirstVisiblePosition() == 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean canPullUp() {
		return false;
	}

}
