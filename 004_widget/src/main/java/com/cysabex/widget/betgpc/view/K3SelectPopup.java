/*
 * Shows a popup listing K3 play types, each cell labelled with its play type's name. Tapping a
 * cell passes that play type to the callback given at construction and closes the popup. The
 * selected cell, and cells whose bean has isJiajiang set, get their own backgrounds.
 */
package com.cysabex.widget.betgpc.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;

import java.util.HashMap;

public class K3SelectPopup extends GpcSelectPopup{
	public K3SelectPopup(Context context, String selectedPlayType,String[] rxNames, String[] qNames, HashMap<String, GpcBetInfoBean> playTypeNameMap,int colNum,SelectPopInterface contentBack) {
		super(context, selectedPlayType, rxNames, qNames, playTypeNameMap, colNum, contentBack);
	}
	
	/**
	 * Only one group is reported, so every play type sits under group 0.
	 */
	@Override
	public int getGroupCount() {
		return 1;
	}
	
	@Override
	public View getChildView(int groupPos, int childPos, View convertView,ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.betgpc_titlepop_item_k3, null);
			Holder holder = new Holder();
			holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
			convertView.setTag(holder);
		}
		Holder holder = (Holder) convertView.getTag();
		final String thisPlayType = (String) getChild(groupPos, childPos);
		GpcBetInfoBean bean = playTypeNameMap.get(thisPlayType);
		holder.tvContent.setText(bean.playTypeName);
		
		if (bean.isJiajiang) {
			setViewBGImag(convertView, R.drawable.betgpc_title_uncheckbg_jj_k3, context);
		}else {
			setViewBGImag(convertView, R.drawable.betgpc_title_uncheckbg_k3, context);
		}
		if (thisPlayType.equals(selectedPlayType)) {
			if (bean.isJiajiang) {
				setViewBGImag(convertView, R.drawable.betgpc_title_checkbg_jj_k3, context);
			}else {
				setViewBGImag(convertView, R.drawable.betgpc_title_checkbg_k3, context);
			}
		}
		// The choice is reported first and then the popup closes; with a null callback the tap
		// only closes it.
		convertView.setOnClickListener(new android.view.View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (selectPopInterface != null)
					selectPopInterface.select(thisPlayType);
				dismiss();
			}
		});
		
		// The view is inflated without a parent, so list layout params are set here to keep each
		// cell sized to its content.
		convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT,AbsListView.LayoutParams.WRAP_CONTENT));
		
		return convertView;
	}
}
