/*
 * Base layout that keeps the Context and TrendBuilder for subclasses and turns on its own drawing
 * with setWillNotDraw(false).
 */
package com.cysabex.widget.betgpc.trend.trendctol;

import android.content.Context;
import android.widget.LinearLayout;

public class CustomView extends LinearLayout
{

	protected Context context;
	protected TrendBuilder builder;

	public CustomView(Context context, TrendBuilder builder)
	{
		super(context);
		setWillNotDraw(false);
		this.context = context;
		this.builder = builder;
	}
}
