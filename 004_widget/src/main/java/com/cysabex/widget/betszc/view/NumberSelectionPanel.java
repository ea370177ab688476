/*
 * Shows a grid of number cells that the user toggles by tapping, as in a ball picker for a bet.
 * setAllNumbers builds the cell list and one adapter whose getView hands off to onGetView, and
 * each cell's touch listener flips its selection on release, tells the listener and redraws the
 * grid. While a finger is down on an enabled cell, a small popup shows the number enlarged above
 * it. Other methods change selection or enabled state by number, and several of them need
 * setAllNumbers to have run first because the adapter is created there.
 */
package com.cysabex.widget.betszc.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

import java.util.ArrayList;
import java.util.List;

public class NumberSelectionPanel extends GridView {
	/**
	 * Called with the panel, the number and its new state after a tap toggles a cell, once per
	 * cell with false from clearAllSelNumber, and from setNumberSelected.
	 */
	public static interface OnNumberSelectListener {
		void onNumberSelect(View panel, String number, boolean isSel);
	}

	/**
	 * 网格布局中每一个格子
	 */
	private static class GridCell {
		public String num;
		public boolean enabled = true;
		public boolean isSel = false;

		@Override
		public boolean equals(Object o) {
			// Equality uses only num, so setNumberSelected and setItemEnabled can find a cell with
			// indexOf by building a throwaway cell that holds just the number.
			return num.equals(((GridCell) o).num);
		}
	}

	/**
	 * Background drawable ids where 0 means unset; onGetView puts the library defaults in place
	 * the first time it runs.
	 */
	private int mNormalItemBg;
	private int mDisabledItemBg;
	private int mSelItemBg;
	private BaseAdapter mAdapter;
	private PopupWindow mPopupNumber;
	private OnNumberSelectListener onNumberSelectListener;
	// 是否启用放大显示数字
	private boolean mIsZoomEnabled = true;
	private List<GridCell> mAllGridCell = new ArrayList<GridCell>();
	private int mPopupBgResId = R.drawable.betszc_number_popup_bg;

	// 网格布局的列数
	private int mColNum = 7;

	public NumberSelectionPanel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public NumberSelectionPanel(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public NumberSelectionPanel(Context context) {
		super(context);
		init();
	}

	public OnNumberSelectListener getOnNumberSelectListener() {
		return onNumberSelectListener;
	}

	public void setOnNumberSelectListener(
			OnNumberSelectListener onNumberSelectListener) {
		this.onNumberSelectListener = onNumberSelectListener;
	}

	public void setPopupBgResId(int resId) {
		mPopupBgResId = resId;
	}

	protected int getPopupBgResId() {
		return mPopupBgResId;
	}

	private void init() {
		setNumColumns(mColNum); // 设定列数
		// 10dp turned into pixels for the gap between rows, e.g. 20px on a screen with density 2.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		setVerticalSpacing(padding);
		setCacheColorHint(Color.TRANSPARENT);
		// A transparent selector hides the grid's own press highlight, since each cell draws its
		// own state background.
		ColorDrawable drawable = new ColorDrawable(0x00000000);
		setSelector(drawable);
	}

	public void setSelectItemBackground(int normal, int select) {
		mNormalItemBg = normal;
		mSelItemBg = select;
	}

	public void setSelectItemBackground(int normal, int select, int disabled) {
		mNormalItemBg = normal;
		mSelItemBg = select;
		mDisabledItemBg = disabled;
	}

	protected View onGetView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(getContext()).inflate(R.layout.betszc_num_sel_item, null);
		}
		int backgroundId;
		int txtColor;
		final GridCell cell = mAllGridCell.get(position);
		// The ids are checked here rather than in the setters, so a value of 0 or less from either
		// setter also falls back to the default.
		if (mNormalItemBg <= 0) {
			mNormalItemBg = R.drawable.betszc_ball_bg;
		}
		if (mSelItemBg <= 0) {
			mSelItemBg = R.drawable.betszc_ball_bg_sel;
		}
		if (mDisabledItemBg <= 0) {
			mDisabledItemBg = R.drawable.betszc_ball_bg_disabled;
		}
		// Disabled wins over selected: a disabled cell gets the disabled background and light grey
		// text whatever its isSel is.
		if (cell.enabled) {
			if (cell.isSel) {
				backgroundId = mSelItemBg;
				txtColor = Color.WHITE;
			} else {
				backgroundId = mNormalItemBg;
				txtColor = Color.BLACK;
			}
		} else {
			backgroundId = mDisabledItemBg;
			txtColor = 0xFFD4D4D4;
		}
		TextView tvNumber = (TextView) convertView.findViewById(R.id.tv_number);
		tvNumber.setBackgroundResource(backgroundId);
		tvNumber.setText(cell.num);
		tvNumber.setTextColor(txtColor);
		// A new listener is attached on each call because convertView is recycled across positions
		// and must act on the cell now bound to it.
		tvNumber.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean isDown = false;
				// Returning true only for enabled cells keeps the rest of the gesture coming to
				// this listener; a disabled cell returns false and ignores the touch.
				if (cell.enabled) {
					switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						if (mIsZoomEnabled) {
							showPopup(v, cell.num);   
						}
						break;
					case MotionEvent.ACTION_CANCEL:
					case MotionEvent.ACTION_OUTSIDE:
						dismissPopup();
						break;
					case MotionEvent.ACTION_UP:
						dismissPopup();
						// The toggle happens on release, not on press, so a cancelled gesture only
						// hides the popup.
						cell.isSel = !cell.isSel; // 反选
						if (onNumberSelectListener != null && cell.enabled) {
							onNumberSelectListener.onNumberSelect(NumberSelectionPanel.this, cell.num, cell.isSel);
						}
						// Redraws every cell so the new background and text color show.
						mAdapter.notifyDataSetChanged();
						break;
					}
					isDown = true;
				}
				return isDown;
			}
		});
		return convertView;
	}

	public void setAllNumbers(List<String> numbers) {
		// Replacing the numbers resets every cell to unselected and enabled.
		if (!mAllGridCell.isEmpty()) {
			mAllGridCell.clear();
		}
		for (int i = 0; i < numbers.size(); i++) {
			GridCell gCell = new GridCell();
			gCell.num = numbers.get(i);
			gCell.isSel = false;
			mAllGridCell.add(gCell);
		}
		// The adapter is created once and kept; later calls only refresh it.
		if (mAdapter == null) {
			mAdapter = new BaseAdapter() {
				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					return onGetView(position, convertView, parent);
				}

				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public Object getItem(int position) {
					return mAllGridCell.get(position);
				}

				@Override
				public int getCount() {
					return mAllGridCell.size();
				}
			};

			setAdapter(mAdapter);
		} else {
			mAdapter.notifyDataSetChanged();
		}
	}

	public void updateView() {
		if (mAdapter != null) {
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 显示放大的数字
	 * 
	 * @param relativeView
	 *            相对定位view
	 * @param num
	 */
	private void showPopup(View relativeView, String num) {
		int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 70, getResources().getDisplayMetrics());
		TextView tv;
		if (mPopupNumber == null) {
			tv = new TextView(getContext());
			// 以SP为单位设置字体大小
			tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20); 
			tv.setTextColor(Color.WHITE);
			tv.setWidth(size);
			tv.setHeight(size);
			tv.setGravity(Gravity.CENTER);
			tv.setBackgroundResource(getPopupBgResId());
			mPopupNumber = new PopupWindow(tv, size, size);
			mPopupNumber.setAnimationStyle(0);
		} else {
			tv = (TextView) mPopupNumber.getContentView();
		}
		// The one popup is reused, so it is hidden before being shown at the new cell.
		dismissPopup();
		tv.setText(num);
		// showAsDropDown anchors below the cell's bottom-left corner; dx centers the popup and dy
		// lifts it by the cell height plus its own size so it sits just above. E.g. size 140px and
		// a 100x100 cell give dx = -20 and dy = -240.
		int dx = (relativeView.getWidth() - size) / 2;
		int dy = -(relativeView.getHeight() + size);
		mPopupNumber.showAsDropDown(relativeView, dx, dy);
	}

	private void dismissPopup() {
		if (mPopupNumber != null && mPopupNumber.isShowing()) {
			mPopupNumber.dismiss();
		}
	}
	
	/**
	 * 清空选中的号码
	 */
	public void clearAllSelNumber() {
		// Needs setAllNumbers to have run first, since mAdapter is used here without a null check.
		for (int i = 0; i < mAllGridCell.size(); i++) {
			mAllGridCell.get(i).isSel = false;
			if(onNumberSelectListener != null){
			    onNumberSelectListener.onNumberSelect(NumberSelectionPanel.this,
					mAllGridCell.get(i).num, false);
		    }
			
		}
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * 获取所有选中的号码
	 * 
	 * @return
	 */
	public List<String> getAllSelNumber() {
		List<String> selNums = new ArrayList<String>();
		for (GridCell cell : mAllGridCell) {
			if (cell.isSel) {
				selNums.add(cell.num);
			}
		}
		return selNums;
	}
	
    /**
     * 获取所有号码
     * 
     * @return
     */
	public List<String> getAllNumbers(){
		List<String> allNumbers = new ArrayList<String>();
		for (GridCell cell : mAllGridCell) {
			allNumbers.add(cell.num);
		}
		return allNumbers;
	}

	/**
	 * 设置号码被选中
	 * 
	 * @param num
	 * @param isSelceted
	 *            {true:选中 false：未选中}
	 */
	public void setNumberSelected(String num, boolean isSelceted) {
		// 用equals方法判断
		GridCell tmp = new GridCell();
		tmp.num = num;
		// The number must be in the grid: otherwise indexOf gives -1 and get throws
		// IndexOutOfBoundsException.
		mAllGridCell.get(mAllGridCell.indexOf(tmp)).isSel = isSelceted;
		if(onNumberSelectListener != null){
		    onNumberSelectListener.onNumberSelect(NumberSelectionPanel.this, num, isSelceted);
		}
			
		updateView();
	}

	@Override
	public void setNumColumns(int numColumns) {
		mColNum = numColumns;
		super.setNumColumns(numColumns);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The size is shifted right by 2 to fit in MeasureSpec's size bits; with AT_MOST the grid
		// measures all its rows at full height instead of scrolling inside itself, so it can sit
		// in another scrolling view.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE
				>> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

	/**
	 * 设置按钮是否可用
	 * 
	 * @param num
	 * @param enabled
	 */
	public void setItemEnabled(String num, boolean enabled) {
		GridCell gCell = new GridCell();
		gCell.num = num;
		// Same rule as setNumberSelected: the number must be present, and setAllNumbers must have
		// created mAdapter.
		mAllGridCell.get(mAllGridCell.indexOf(gCell)).enabled = enabled;
		mAdapter.notifyDataSetChanged();
	}

	public void setZoomEnabled(boolean isZoomEnabled) {
		mIsZoomEnabled = isZoomEnabled;
	}
}
