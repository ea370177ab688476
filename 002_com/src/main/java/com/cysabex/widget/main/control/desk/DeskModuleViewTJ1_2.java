/*
 * Shows the first cell of a module as a banner with a name, a description and a background image
 * or transparent colour. Unlike the larger banner, only the description text is clickable.
 * updateClickListener does nothing here, and setContent attaches or removes the description's
 * listener on each call.
 */
package com.cysabex.widget.main.control.desk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.domain.DeskModuleBean.DeskCellBean;
import com.cysabex.widget.main.tool.Tool;
import com.velteren.common.util.StringTool;

public class DeskModuleViewTJ1_2 extends BaseDeskView {
	private View mBgView;

	private TextView mName;
	/**主容器S*/
	private View mViewRoot;
	/**主容器E*/
	
	public DeskModuleViewTJ1_2(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		View view = LayoutInflater.from(context).inflate(R.layout.cydatix_lottery_desk_module_view_tj1_2, null);
		mBgView = view.findViewById(R.id.module_tj1_view);
		mName = (TextView)view.findViewById(R.id.module_tj1_name);
		// tv_desc is declared further down, at 407; Java allows a field to be used before its
		// declaration inside a method.
		tv_desc = (TextView)view.findViewById(R.id.tv_desc);
		mViewRoot = view.findViewById(R.id.module_tj1_view_root);
		addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	@Override
	protected void updateClickListener() {
	}
	/**
	 * Holds the description text and, when a title exists, the click listener that opens the
	 * cell's page.
	 */
	private TextView tv_desc;
	@Override
	public void setContent(DeskModuleBean.Module data) {
		// data is not null-checked; a null module throws here.
		final SparseArray<DeskCellBean> deskCells = data.deskCells;
		if (deskCells!=null && deskCells.size()>0) {
			mViewRoot.setVisibility(View.VISIBLE);
			final DeskCellBean bean = deskCells.valueAt(0);
			mName.setText(StringTool.getNotNullStr(bean.gameName));
			if(StringTool.isNotNull(bean.gameNameColor)){
				mName.setTextColor(Color.parseColor("#"+StringTool.getNotNullStr(bean.gameNameColor)));
			}
			// Colours are only ever set, never reset, so a colour from an earlier cell stays when
			// a later one has none.
			if(StringTool.isNotNull(bean.titleColor)){
				tv_desc.setTextColor(Color.parseColor("#"+StringTool.getNotNullStr(bean.titleColor)));
			}
			// Only a non-empty title sets the text and the click listener. Otherwise both are
			// cleared.
			if (StringTool.isNotNull(bean.title)) {
				tv_desc.setText(bean.title);
				tv_desc.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Tool.toPageByParam((Activity)context, bean);
					}
				});
			} else {
				tv_desc.setText("");
				tv_desc.setOnClickListener(null);
			}
			// Same background rule as the larger banner: transparent without a URL, otherwise the
			// position tag is set before setImg.
			if(StringTool.isNull(bean.picUrl)) { 
				mBgView.setBackgroundColor(getResources().getColor(R.color.cydatix_lottery_touming));
			} else {
				mBgView.setTag(data.position);
				setImg(mBgView, bean.picUrl, data.position);
			}
		} else{
			mViewRoot.setVisibility(View.GONE);
			return ;
		}
		
	}
}
