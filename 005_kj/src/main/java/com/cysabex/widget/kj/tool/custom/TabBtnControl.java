/*
 * Shows a row of text tabs as a GridView with one column per tab, highlights one selected tab and
 * reports taps to a TabClickable callback. The constructors only store the context, so nothing
 * appears until initView builds the grid and its TabBtnControlAdapter. The adapter holds the
 * selected index and repaints every row whenever that index changes.
 */
package com.cysabex.widget.kj.tool.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.kj.R;

public class TabBtnControl extends LinearLayout {
	public Context context;
	public GridView tabGridView;
	public LayoutInflater layoutInflater;
	public TabBtnControlAdapter adapter;
	public boolean isChangBg = false;

	public TabBtnControl(Context context) {
		super(context);
		this.context = context;

	}

	public TabBtnControl(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	/**
	 * Example: tabSize 3 with names {"A","B","C"} gives three columns in one row, and more names
	 * than tabSize wrap onto further rows. Each call drops the old content and adapter, so the
	 * selection goes back to the first tab.
	 */
	public void initView(int tabSize, String[] tabNames, TabClickable tabClick) {
		removeAllViews();

		View tabMainView = LayoutInflater.from(context).inflate(R.layout.kj_tabbtn, null);
		tabGridView = (GridView) tabMainView.findViewById(R.id.tabbtn_gv);
		tabGridView.setNumColumns(tabSize);
		adapter = new TabBtnControlAdapter(context, tabNames, tabGridView,tabClick);
		tabGridView.setAdapter(adapter);
		this.addView(tabMainView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

	}
	
	public interface TabClickable{
		void tabClick(int pos);
	}
	public class TabBtnControlAdapter extends BaseAdapter {

		public Context context;
		// 选择的位置
		private int selIndex = 0;
		public boolean isChangBg = false;
		// 未选择的背景颜色
		private int unSelBlackBg;
		// 选中的
		private int selRedBg;

		// 未选中的
		private int unSelWhiteBg;

		private String[] tabNames;
		private TextView tv_label, tv_bottom_line;
		private GridView gridView;
		private TabClickable tabClick;

		public TabBtnControlAdapter(Context context, String[] tabNames, GridView gridView,TabClickable tabClick) {
			unSelBlackBg = R.color.tab_black;
			selRedBg = R.color.tab_red;
			unSelWhiteBg = R.color.tab_white;
			// Sets the enclosing control's layoutInflater, which getView uses to inflate rows,
			// because the adapter has no inflater field of its own.
			layoutInflater = LayoutInflater.from(context);
			this.tabNames = tabNames;
			this.context = context;
			this.gridView = gridView;
			this.tabClick = tabClick;
		}

		public int getCount() {
			return tabNames.length;
		}

		public Object getItem(int position) {
			return tabNames[position];
		}

		public long getItemId(int position) {
			return position;
		}
		
		
		/***
		 * 外部刷新tab使用
		 */
		public void setPos(int clickPos) {
			// Does not call tabClick, so a selection made from outside raises no callback.
			this.selIndex = clickPos;
			this.notifyDataSetChanged();
		}

		public View getView(final int clickPos, View convertView, ViewGroup parent) {
			
			// Reuses a recycled row when the grid passes one in, and re-binds its text and colours
			// below.
			if (convertView == null) {
				convertView = layoutInflater.inflate(R.layout.kj_tabbtn_item, parent, false);
			}
			tv_label = (TextView) convertView.findViewById(R.id.tab_tv);
			tv_bottom_line = (TextView) convertView.findViewById(R.id.tab_bottom_line);
			tv_label.setText(tabNames[clickPos]);

			if (clickPos == selIndex) {
				tv_bottom_line.setBackgroundColor(context.getResources().getColor(selRedBg));
				tv_label.setTextColor(context.getResources().getColor(selRedBg));
			} else {
				tv_bottom_line.setBackgroundColor(context.getResources().getColor(unSelWhiteBg));
				tv_label.setTextColor(context.getResources().getColor(unSelBlackBg));
			}

			tv_label.setOnClickListener(new OnClickListener() {
				public void onClick(View view) {

					// A tap on the tab that is already selected does nothing. Otherwise the tapped
					// row, found as the grid's child at the same index, turns red at once and the
					// callback gets the new position. notifyDataSetChanged then repaints all rows,
					// so the previously selected tab goes back to a white underline and black
					// text.
					if (clickPos != selIndex) {
						TextView tv_label = (TextView) gridView.getChildAt(clickPos).findViewById(R.id.tab_tv);
						TextView tv_bottom_line = (TextView) gridView.getChildAt(clickPos)
								.findViewById(R.id.tab_bottom_line);
						tv_bottom_line.setBackgroundColor(context.getResources().getColor(selRedBg));
						tv_label.setTextColor(context.getResources().getColor(selRedBg));
						tabClick.tabClick(clickPos);
						selIndex = clickPos;
						notifyDataSetChanged();
					}
				}
			});
			return convertView;
		}
	}

};
