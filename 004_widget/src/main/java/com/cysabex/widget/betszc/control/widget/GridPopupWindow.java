/*
 * Shows a GridView inside a popup window, laying out the given adapter's items in a fixed number
 * of columns. The constructor builds the grid once. setGridAdapter swaps the data later. Every
 * show method first lets PopupWindow show the window, then resizes it to wrap its content.
 */
package com.cysabex.widget.betszc.control.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

public class GridPopupWindow extends PopupWindow {

	private Context mContext;
	private BaseAdapter mAdapter;
	private GridView mGv;
	private int mColCount;

	public GridPopupWindow(Context context, BaseAdapter adapter, int colCount) {
		super(context);
		this.mContext = context;
		mAdapter = adapter;
		mColCount = colCount;
		init();
	}

	private void init() {
		mGv = new GridView(mContext);
		// A cache colour hint of 0 is transparent, so scrolling draws no solid background behind
		// the cells.
		mGv.setCacheColorHint(0);
		setContentView(mGv);
		// A column count of zero or less falls back to 8; for example, new GridPopupWindow(ctx, a,
		// 0) shows 8 columns.
		if (mColCount <= 0) {
			mColCount = 8;
		}
		mGv.setNumColumns(mColCount);
		mGv.setAdapter(mAdapter);
	}

	public void setGridAdapter(BaseAdapter adapter) {
		this.mAdapter = adapter;
		mGv.setAdapter(this.mAdapter);
	}

	@Override
	public void showAsDropDown(View anchor) {
		super.showAsDropDown(anchor);
		updateMySize();
	}

	@Override
	public void showAsDropDown(View anchor, int xoff, int yoff) {
		super.showAsDropDown(anchor, xoff, yoff);
		updateMySize();
	}

	@Override
	public void showAtLocation(View parent, int gravity, int x, int y) {
		super.showAtLocation(parent, gravity, x, y);
		updateMySize();
	}

	/**
	 * Does nothing when the popup was built with a null adapter and none was set since.
	 */
	public void notifyGridDataSetChanged() {
		if (this.mAdapter != null) {
			this.mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Called only after the window is shown, because PopupWindow.update changes nothing on a
	 * window that is not showing.
	 */
	private void updateMySize() {
		update(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	}

}
