/*
 * Supplies one tab button per name to a GridView and tracks which tab is selected. Each getView
 * call inflates a fresh item, gives its button the selected or unselected background, and attaches
 * a click listener. A click on a different tab first asks the TabClickable callback. Only when the
 * callback returns true are the two buttons' backgrounds swapped, using the grid's child views,
 * and selIndex moved. clickTabByPos goes through the same path by simulating a click, and typeJias
 * chooses between two drawable pairs per tab.
 */
package com.cysabex.widget.query.control.tab;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.velteren.common.util.UiTool;

public class TabBtnAdapter extends BaseAdapter {
	/**
	 * Position of the highlighted tab; it starts at 0, so the first tab is drawn selected.
	 */
	public int selIndex = 0;
	public LayoutInflater inflater;
	public String[] tabNames;
	/**
	 * Index 0 holds the unselected drawable and index 1 the selected one; tabBgIds2 has the same
	 * layout and is used for positions whose typeJias entry is true.
	 */
	public int[] tabBgIds1 = new int[] { R.drawable.control_n_tab_unsel, R.drawable.control_n_tab_sel };
	public int[] tabBgIds2 = new int[] { R.drawable.control_jia_tab_unsel, R.drawable.control_jia_tab_sel };
	public GridView gridView;
	public TabClickable tabClick;
	public Context context;
	public boolean[] typeJias;

	public TabBtnAdapter(Context context, LayoutInflater inflater, String[] tabNames, GridView gridView, TabClickable tabClick) {
		this.inflater = inflater;
		this.tabNames = tabNames;
		this.context = context;
		this.gridView = gridView;
		this.tabClick = tabClick;
		// Sized to the tab count so both background setters can index it by position; Java starts
		// every entry as false, so tabBgIds1 applies until a caller sets an entry.
		typeJias = new boolean[tabNames.length];
	}

	@Override
	public int getCount() {
		return tabNames.length;
	}

	@Override
	public Object getItem(int index) {
		return index;
	}

	@Override
	public long getItemId(int index) {
		return index;
	}

	@Override
	public View getView(final int clickPos, View convertView, ViewGroup parent) {
		// convertView is not reused, so every call inflates a new item.
		View view = inflater.inflate(R.layout.control_bet_tab_item, null);
		final TextView btn = (TextView) view.findViewById(R.id.itemBtn);
		btn.setText(tabNames[clickPos]);
		// Only the first item hides its itemTxt view; the others keep whatever visibility the
		// layout declares.
		if (clickPos == 0) {
			view.findViewById(R.id.itemTxt).setVisibility(View.GONE);
		}
		if (clickPos == selIndex) {
			setSelBtn(clickPos, btn);
		} else {
			setUnSelBtn(clickPos, btn);
		}
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (clickPos != selIndex) {
					// The callback sees the old and new positions before anything changes;
					// returning false leaves both the selection and the backgrounds as they were.
					if (tabClick.tabClick(selIndex, clickPos)) {
						// 老的设为非点击
						final TextView btnPre = (TextView) gridView
								.getChildAt(selIndex).findViewById(R.id.itemBtn);
						setUnSelBtn(selIndex, btnPre);
						// 新的设为点击
						TextView btn = (TextView) gridView.getChildAt(clickPos)
								.findViewById(R.id.itemBtn);
						setSelBtn(clickPos, btn);
						// selIndex is updated only after both buttons are redrawn, so setUnSelBtn
						// above still receives the previous position.
						selIndex = clickPos;
					}
				}
			}
		});
		return view;
	}

	/**
	 * 设置点击状态图片
	 * 
	 * @param newPos
	 * @param view
	 */
	public void setSelBtn(int newPos, View view) {
		UiTool.changeBG(view, typeJias[newPos] ? tabBgIds2[1] : tabBgIds1[1], context);
	}

	/**
	 * 设置非点击状态图片
	 * 
	 * @param oldPos
	 * @param view
	 */
	public void setUnSelBtn(int oldPos, View view) {
		UiTool.changeBG(view, typeJias[oldPos] ? tabBgIds2[0] : tabBgIds1[0], context);
	}

	/**
	 * 自动点击某一个TAB
	 * 
	 * @param pos
	 */
	public void clickTabByPos(int pos) {
		// performClick runs the listener set in getView, so the same callback approval applies; a
		// pos equal to selIndex does nothing.
		gridView.getChildAt(pos).findViewById(R.id.itemBtn).performClick();
	}

	/**
	 * Implemented by the owner of the tab bar to allow or refuse a switch from oldPos to newPos.
	 */
	public interface TabClickable {
		public boolean tabClick(int oldPos, int newPos);
	}
}
