/*
 * Builds a full-width popup whose content is a vertical stack of sections, one for each group the
 * abstract callbacks report. Each section has a header and a GridView. The grid's adapter sends
 * every count, item and view request to getChildCount, getChild and getChildView, passing that
 * section's group index. init runs inside both constructors, so a subclass's callbacks are first
 * called while it is still being constructed. The adapters are kept so updateView can refresh
 * every grid after the subclass data changes, and a click that reaches the outer LinearLayout
 * dismisses the popup.
 */
package com.cysabex.widget.betjc.control.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

import java.util.ArrayList;

public abstract class SelectPopup extends PopupWindow {

	protected  LinearLayout contentView;
	protected int colNum = 3;

	/**
	 * These initializers run before the constructor stores context, so dpToPx finds it null,
	 * catches the failure and yields 0; both constructors then assign the real values.
	 */
	protected int hor_spacing = dpToPx(10);
	protected int ver_spacing = dpToPx(10);
	protected int left_margin = dpToPx(10);
	protected int right_margin = dpToPx(10);

	public abstract String getGroupName(int groupPos);

	public abstract int getGroupCount();

	public abstract Object getChild(int groupPos, int childPos);

	public abstract int getChildCount(int groupPos);

	public abstract View getChildView(int groupPos, int childPos,
			View convertView, ViewGroup parent);

	public abstract Object getGroup(int groupPos);
	
	/**
	 * Returning null keeps the default text header built from getGroupName; a subclass may return
	 * its own view to replace that header.
	 */
	public View getGroupView(int groupPos) {
		return null;
	}

	protected Context context;
	/**
	 * Holds one adapter per group, in group order; init rebuilds it and updateView walks it.
	 */
	protected ArrayList<BaseAdapter> allAdapter = new ArrayList<BaseAdapter>();

	public SelectPopup(Context context){
		super(context);
		this.context = context;
		this.hor_spacing = dpToPx(10);
		this.ver_spacing = dpToPx(10);
		this.left_margin = dpToPx(10);
		this.right_margin = dpToPx(10);
		init();
	}
	
	/**
	 * The spacing and margin values here are taken as pixels, while the one-argument constructor
	 * converts 10 dp itself.
	 */
	public SelectPopup(Context context, int colNum, int hor_spacing,
			int ver_spacing, int left_margin, int right_margin) {
		super(context);
		this.context = context;
		this.colNum = colNum;
		this.hor_spacing = hor_spacing;
		this.ver_spacing = ver_spacing;
		this.left_margin = left_margin;
		this.right_margin = right_margin;
		init();
	}

	/**
	 * 初始化
	 */
	protected void init() {
		// 设置弹出窗体的宽高
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(Color.parseColor("#aa000000"));

		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
		contentView = new LinearLayout(context);
		contentView.setOrientation(LinearLayout.VERTICAL);
		contentView.setLayoutParams(lp);
		contentView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		// Clearing first keeps exactly one adapter per group even if init runs again.
		allAdapter.clear();
		for (int i = 0; i < getGroupCount(); i++) {
			View v = LayoutInflater.from(context).inflate(
					R.layout.betjc_play_type_sel_popup, null);
			// Side padding comes from the margins; top and bottom are fixed at 10 dp.
			v.setPadding(left_margin, dpToPx(10), right_margin, dpToPx(10));
			View groupView = getGroupView(i);
			TextView tvGroup = (TextView) v.findViewById(R.id.tv_group_name);
			if(groupView == null){
				String txt = getGroupName(i);
				tvGroup.setText(txt);
				// A lone group with a blank name shows no header at all; with two or more groups
				// an empty header keeps its place.
				if(getGroupCount() == 1 && "".equals(txt.trim())){
					tvGroup.setVisibility(View.GONE);
				}
			}
			else {
				// The cast requires the inflated layout's root to be a LinearLayout; the custom
				// header takes index 0, where the text header was.
				LinearLayout container = (LinearLayout) v;
				container.removeView(tvGroup);
				container.addView(groupView, 0);
			}
			
			GridView gvChild = (GridView) v.findViewById(R.id.gv_child_list);
			gvChild.setNumColumns(colNum);
			gvChild.setHorizontalSpacing(hor_spacing);
			gvChild.setVerticalSpacing(ver_spacing);
			// A final copy of i so each adapter keeps asking about its own group after the loop
			// moves on.
			final int groupIdx = i;
			BaseAdapter adapter = new BaseAdapter() {

				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					return getChildView(groupIdx, position, convertView, parent);
				}

				@Override
				public long getItemId(int position) {
					return position;
				}

				@Override
				public Object getItem(int position) {
					return getChild(groupIdx, position);
				}

				@Override
				public int getCount() {
					return getChildCount(groupIdx);
				}
			};
			gvChild.setAdapter(adapter);
			allAdapter.add(adapter);
			contentView.addView(v);
		}

		this.setContentView(contentView);
	}
	
	public int getColNum() {
		return colNum;
	}

	/**
	 * Only stores the value; grids already built by init keep the column count set there.
	 */
	public void setColNum(int colNum) {
		this.colNum = colNum;
	}
	
	protected int dpToPx(int dp) {
		float f = dp;
		int px = 0;
		try {
			// Example: 10 dp at a density of 1.5 gives 15.0, cast to 15 px; any fraction is
			// truncated.
			px = (int) TypedValue.applyDimension(
					TypedValue.COMPLEX_UNIT_DIP, f, context.getResources()
							.getDisplayMetrics());
		} catch (Exception e) {
			// context 不可用时返回 0
		}
		return px;
	}

	public void updateView() {
		// Each notify makes that grid call getChildCount and getChildView again, so subclasses
		// call this after changing their data.
		for (BaseAdapter adapter : allAdapter) {
			adapter.notifyDataSetChanged();
		}
	}
}
