/*
 * Lays out an adapter's views one page at a time, so that a LinearLayout can stand in for a paged
 * list or grid. setAdapter hands this layout to the adapter, whose initData draws the first page.
 * Each changeData call then shows the next page of the current data type, moves on to the next
 * type once that is used up, and starts again from type 0 after the last. The adapter holds all
 * paging state plus a pool of views that it passes back to getView as convertView on later pages.
 */
package com.cysabex.widget.find.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * 推荐模块的LinearLayout，用于模拟ListView和Gridview分页刷新
 * 
 */
public class TuijianLinearLayout extends LinearLayout {
	private Context mContext;
	private TuijianAdapter mAdapter;

	public TuijianLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public TuijianLinearLayout(Context context) {

		super(context);
		init(context);
	}

	private void init(Context context) {
		// The application context is passed to the adapter and used there to build row layouts.
		mContext = context.getApplicationContext();
	}


	public void setAdapter(TuijianAdapter adapter) {
		// A null adapter is ignored and any previous adapter stays in place.
		if (adapter != null) {
			this.mAdapter = adapter;
			mAdapter.initData(mContext, this);
		}
	}

	/**
	 * 
	 * @param <T>
	 *            数据集类型
	 */
	public static abstract  class TuijianAdapter<T> {
		/**
		 * Index of the data type now being paged; displayedCount is how many items of that type
		 * are already shown.
		 */
		private int mCurrentType;
		private int displayedCount;
		protected Context context;
		private int mPerPageLines;
		private int mPerRowSize;
		/**
		 * Slot i holds the view last shown at position i on a page and is offered again as
		 * convertView at the same slot.
		 */
		private ArrayList<View> viewPool = new ArrayList<View>();
		private LinearLayout mLayout;

		/**
		 * 数据集类型个数
		 * 
		 * @return
		 */
		public int getDataTypes() {
			return 1;
		}

		/**
		 * 根据数据集类型获取该类型数据集大小
		 * 
		 * @param type
		 * @return
		 */
		public abstract int getCount(int type);

		/**
		 * 根据数据集类型和位置获取当前视图
		 * 
		 * @param convertView
		 * @param position
		 * @param type
		 * @param parent
		 * @return
		 */
		public abstract View getView(View convertView, int position, int type,
				LinearLayout parent);

		/**
		 * 每页显示行数
		 * 
		 * @return
		 */
		public abstract int getPerPageLines();

		/**
		 * 每行显示个数
		 * 
		 * @return
		 */
		public abstract int getPerRowSize();

		public void changeData() {
			// With 10 items, 2 lines and 3 per row (6 per page), the first page shows 0-5; this
			// branch shows min(4, 6) = 4 items, 6-9. The next call finds 10 not below 10 and
			// resets displayedCount.
			if (displayedCount < getCount(mCurrentType)) {
				int leftCount = getCount(mCurrentType) - displayedCount;
				int count = Math.min(leftCount, mPerPageLines * mPerRowSize);
				layout(count);
			} else {
				displayedCount = 0;
				if (mCurrentType < getDataTypes() - 1) {
					mCurrentType++;
					int leftCount = getCount(mCurrentType);
					int count = Math.min(leftCount, mPerPageLines * mPerRowSize);
					layout(count);
				} else {
					// After the last type, paging restarts through initData, which also rereads
					// the per-page and per-row sizes.
					initData(context, mLayout);
				}
			}
		}

		public void initData(Context context, LinearLayout layout) {
			mLayout = layout;
			this.context = context;
			mCurrentType = 0;
			displayedCount = 0;
			int leftCount = getCount(mCurrentType);
			mPerPageLines = getPerPageLines();
			mPerRowSize = getPerRowSize();
			int count = Math.min(leftCount, mPerPageLines * mPerRowSize);
			layout(count);
		}


		private void layout(int count) {
			mLayout.removeAllViews();
			LinearLayout tempLayout = null;
			for (int i = 0; i < count; i++) {
				View nouseView = null;
				if (i < viewPool.size()) {
					nouseView = viewPool.get(i);
					ViewGroup parent = (ViewGroup) nouseView.getParent();
					if (parent != null) {
						parent.removeView(nouseView);
					}
				}

				View convertView = null;
				// layout never adds the returned view itself, so getView must attach it to the
				// parent it is given.
				if (mPerRowSize == 1) {
					convertView = getView(nouseView, displayedCount + i,
							mCurrentType, mLayout);
				} else {
					// A new horizontal row starts every mPerRowSize items; with 3 per row, rows
					// start at i = 0 and i = 3.
					if (i % mPerRowSize == 0) {
						tempLayout = new LinearLayout(context);
						mLayout.addView(tempLayout);
					}
					convertView = getView(nouseView, displayedCount + i,
							mCurrentType, tempLayout);
				}
				// getView often returns the pooled view it was given, so the check keeps a view
				// from entering the pool twice.
				if (!viewPool.contains(convertView)) {
					viewPool.add(convertView);
				}
			}
			displayedCount += count;
			mLayout.requestLayout();
		}
	}
}
