/*
 * Shows lucky-car play types in a dark panel holding a two-column grid, and overrides initViews to
 * build that layout itself. Each cell shows the play type's name and, when present, its info text.
 * The selected cell and cells flagged isJiajiang get distinct backgrounds, and the selected cell's
 * text turns white. Tapping a cell passes its play type to the callback and dismisses the popup.
 */
package com.cysabex.widget.betgpc.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.velteren.common.util.StringTool;

import java.util.HashMap;

public class LuckyCarSelectPopup extends GpcSelectPopup {
	
	/**
	 * Grid built in initViews; it lists the children of group 0.
	 */
	GridView gvChild;
	/**
	 * Text colors of the first inflated cell, kept so a recycled cell can drop the white selection
	 * color.
	 */
	private ColorStateList defaultContentColors;
	private ColorStateList defaultInfoColors;
	
	public LuckyCarSelectPopup(Context context, String selectedPlayType,
			String[] rxNames, HashMap<String, GpcBetInfoBean> playTypeNameMap,
			int colNum, SelectPopInterface contentBack) {
		// No second name list is passed, so the base class receives null for it.
		super(context, selectedPlayType, rxNames, null, playTypeNameMap, colNum,
				contentBack);
	}
	
	@Override
	protected void initViews() {
		contentView.setBackgroundColor(0xFF3A3B3E);
		View v = LayoutInflater.from(context).inflate(R.layout.control_popwindow_xysc_gridview, null);
		gvChild = (GridView) v.findViewById(R.id.gvPop1);
		gvChild.setNumColumns(2);
		gvChild.setHorizontalSpacing(hor_spacing);
		gvChild.setVerticalSpacing(ver_spacing);
		// Grid position n maps to child n of group 0, reusing the child methods so the grid and
		// the group model share one data source and one view builder.
		BaseAdapter adapter = new BaseAdapter() {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				return getChildView(0, position, convertView, parent);
			}
			@Override
			public long getItemId(int position) {
				return position;
			}
			@Override
			public Object getItem(int position) {
				return getChild(0, position);
			}
			@Override
			public int getCount() {
				return getChildCount(0);
			}
		};
		gvChild.setAdapter(adapter);
		// Added to allAdapter, the adapter list held by the base class.
		allAdapter.add(adapter);
		contentView.addView(v);
	}
	
	@Override
	public View getChildView(int groupPos, int childPos, View convertView,ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.control_popwindow_gv_item_x115, null);
			Holder holder = new Holder();
			holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.tvContentInfo = (TextView) convertView.findViewById(R.id.tvContentInfo);
			// Captured only once, from a freshly inflated cell, before any selection color has
			// been applied to it.
			if (defaultContentColors == null) {
				defaultContentColors = holder.tvContent.getTextColors();
				defaultInfoColors = holder.tvContentInfo.getTextColors();
			}
			convertView.setTag(holder);
		}
		Holder holder = (Holder) convertView.getTag();
		final String thisPlayType = (String) getChild(groupPos, childPos);
		GpcBetInfoBean bean = playTypeNameMap.get(thisPlayType);
		String info = bean.playTypeInfo;
		holder.tvContent.setText(bean.playTypeName);
        // Hidden on every bind so a recycled cell doesn't keep the info text of an earlier item;
        // it is shown again below only when info is non-empty.
        holder.tvContentInfo.setVisibility(View.GONE);

        if(StringTool.isNotNull(info))
        {
            holder.tvContentInfo.setVisibility(View.VISIBLE);
            holder.tvContentInfo.setText(info);
        }
		// 设置每一项背景
		if (bean.isJiajiang) {
			setViewBGImag(convertView, R.drawable.control_bet_playtype_xysc3, context);
		}else {
			setViewBGImag(convertView, R.drawable.control_bet_playtype_xysc1, context);
		}
		if (thisPlayType.equals(selectedPlayType)) {
			if (bean.isJiajiang) {
				setViewBGImag(convertView, R.drawable.control_bet_playtype_xysc4, context);
			}else {
				setViewBGImag(convertView, R.drawable.control_bet_playtype_xysc2, context);
			}
			// 选中了改变字体颜色
			changeTxtColor(holder.tvContent, R.color.betjc_white, context);
            changeTxtColor(holder.tvContentInfo, R.color.betjc_white, context);
		} else {
			holder.tvContent.setTextColor(defaultContentColors);
			holder.tvContentInfo.setTextColor(defaultInfoColors);
		}
		
		convertView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (selectPopInterface != null)
					selectPopInterface.select(thisPlayType);
				dismiss();
			}
		});
		return convertView;
	}

}
