/*
 * Shows one banner built from the first cell of a module: a name and a description, each with an
 * optional hex colour, over either a remote background image or a transparent colour. initViews
 * scales the heights and the name margin to the screen width and registers the click listener
 * once. setContent caches the cell, which the listener passes to Tool.toPageByParam.
 */
package com.cysabex.widget.main.control.desk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.domain.DeskModuleBean.DeskCellBean;
import com.cysabex.widget.main.tool.Tool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.StringTool;

public class DeskModuleViewTJ1 extends BaseDeskView {
	private View mBgView;

	private TextView mName;
	private TextView mDescription;
	/**主容器S*/
	private View mViewRoot;
	/**主容器E*/
	/**缓存的数据*/
	private DeskCellBean mCellBean;
	
	public DeskModuleViewTJ1(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		View view = LayoutInflater.from(context).inflate(R.layout.cydatix_lottery_desk_module_view_tj1, null, false);
		mBgView = (View)view.findViewById(R.id.module_tj1_view);
		mName = (TextView)view.findViewById(R.id.module_tj1_name);
		mDescription = (TextView)view.findViewById(R.id.module_tj1_description);
		mViewRoot = view.findViewById(R.id.module_tj1_view_root);
		/**S----------动态设置view的高度 --------------------------*/
		int viewHeight = (int) (AcpConfig.S_scrWidth * 80.0/360.0);
		LinearLayout linear = (LinearLayout)mBgView.getParent();
		for (int i = 0; i < linear.getChildCount(); i++) {
			View child = linear.getChildAt(i);
			// Every child of mBgView's parent is resized in place before the view is added.
			android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) child.getLayoutParams();
			params.height = viewHeight;
		}
		/*动态设置名称距左侧的距离*/
		RelativeLayout relative = (RelativeLayout)mName.getParent();
		for (int i = 0; i < relative.getChildCount(); i++) {
			View child = relative.getChildAt(i);
			android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) child.getLayoutParams();			
			// Only the first child gets the left margin of 158/360 of the width, which is 474 for
			// a width of 1080.
			if(i == 0){
				params.leftMargin = (int)(AcpConfig.S_scrWidth*158.0/360.0);  
			}
		}
		/**E----------动态设置view的高度--------------------------*/
		addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		updateClickListener();
	}
	@Override
	protected void updateClickListener() {
		/**给banner设置监听*/
		if (mBgView!=null) {
			mBgView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Tool.toPageByParam((Activity)context, mCellBean);
				}
			});
		}
	}
	@Override
	public void setContent(DeskModuleBean.Module data)
			throws NullPointerException {
		// data is not null-checked here, unlike the other views that check the module.
		final SparseArray<DeskCellBean> deskCells = data.deskCells;
		if (deskCells!=null && deskCells.size()>0) {
			mViewRoot.setVisibility(View.VISIBLE);
			// Only the first cell is shown; any further cells are ignored.
			DeskCellBean bean = deskCells.valueAt(0);
			mCellBean = bean;
			mName.setText(StringTool.getNotNullStr(bean.gameName));
			if(StringTool.isNotNull(bean.gameNameColor)){
				// The stored colour lacks the leading #, so "FF0000" becomes "#FF0000".
				// Color.parseColor throws IllegalArgumentException on text it cannot parse.
				mName.setTextColor(Color.parseColor("#"+StringTool.getNotNullStr(bean.gameNameColor)));
			}
			mDescription.setText(StringTool.getNotNullStr(bean.title));
			if(StringTool.isNotNull(bean.titleColor)){
				mDescription.setTextColor(Color.parseColor("#"+StringTool.getNotNullStr(bean.titleColor)));
			}
			// With no URL the background is set to a transparent colour. Otherwise the position
			// tag is set before setImg is given the view.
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
