package com.cysabex.widget.betgpc.trend.trendctol;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The column of the trend chart's left side (the term numbers), filled by TrendView.
 */
public class LinearContainer extends LinearLayout {

	public LinearContainer(Context context) {
		super(context);
	}

	public LinearContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
