/*
 * Fills two side-by-side slots (left is index 0, right is index 1) from the first two cells of a
 * module. Each slot shows a name, a description, optional colours and a background image or
 * transparent colour. initViews scales the slot heights to the screen width and attaches one click
 * listener per slot. Each listener reads the cells cached by the latest setContent and opens the
 * one at its own index. setContent hides both slots first, then shows one for each cell present.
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
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;

/**推荐2
 * */
public class DeskModuleViewTJ2 extends BaseDeskView {
	/**
	 * Parallel arrays with mNames and mDescribe, indexed 0 for left and 1 for right.
	 */
	private View[] mViews;
	private TextView[] mNames;
	private TextView[] mDescribe;
	/**
	 * Replaced on each non-empty setContent. The listeners look up their cell here by index.
	 */
	private SparseArray<DeskCellBean> mSparseCellBean;
	
	/**主容器S*/
	private View mViewRoot;
	/**主容器E*/
	
	public DeskModuleViewTJ2(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		View view = LayoutInflater.from(context).inflate(R.layout.cydatix_lottery_desk_module_view_tj2, null, false);
		mViews = new View[]{(View) view.findViewById(R.id.module_tj2_left_view),(View) view.findViewById(R.id.module_tj2_right_view)};
		mNames = new TextView[]{(TextView) view.findViewById(R.id.module_tj2_left_name),(TextView) view.findViewById(R.id.module_tj2_right_name)};
		mDescribe = new TextView[]{(TextView) view.findViewById(R.id.module_tj2_left_description),(TextView) view.findViewById(R.id.module_tj2_right_description)};
		mViewRoot = view.findViewById(R.id.module_tj2_view_root);
		/**S----------动态设置view的高度 --------------------------*/
		int viewHeight = (int) (AcpConfig.S_scrWidth * 68.0/360.0);
		LinearLayout linear = (LinearLayout)mViews[0].getParent();
		for (int i = 0; i < linear.getChildCount(); i++) {
			View child = linear.getChildAt(i);
			android.widget.LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) child.getLayoutParams();
			params.height = viewHeight;
		}
		/**E----------动态设置view的高度--------------------------*/
		addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		updateClickListener();
	}
	@Override
	protected void updateClickListener() {
		/**给左右两边设置监听*/
		if (mViews !=null) {
			for (int i=0; i<mViews.length; i++) {
				// A final copy of i, so each anonymous listener keeps its own slot index.
				final int index = i;
				mViews[i].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						DebugLog.logInfo("主界面--推荐2--点击:"+index);
						int size = mSparseCellBean.size();
						// With a single cell, size is 1, so a click on the right slot (index 1)
						// only logs.
						if (index<size) {
							Tool.toPageByParam((Activity)context, mSparseCellBean.valueAt(index));
						} else{
							DebugLog.logInfo("index is out of bounds.");
						}
					}
				});
			}
		}
	}
	@Override
	public void setContent(DeskModuleBean.Module data) throws NullPointerException{
    	// A null module hides the view without touching the cached cells.
    	if (data == null) {
			mViewRoot.setVisibility(View.GONE);
			return;
		} else {
			final SparseArray<DeskCellBean> deskCells = data.deskCells;
			if (deskCells!=null && deskCells.size()>0) {
				mViewRoot.setVisibility(View.VISIBLE);
				mSparseCellBean = deskCells;
				/**先将所有的item置为不可见状态*/
				for (View view : mViews) {
					view.setVisibility(View.INVISIBLE);
				}
				/**显示自身的数据*/
				for (int i = 0; i < deskCells.size(); i++) {
					// Same as i < 2. A third cell returns at once, which ends setContent because
					// nothing follows the loop.
					if (i+1<=mViews.length) {
						mViews[i].setVisibility(View.VISIBLE);
						DeskCellBean bean = deskCells.valueAt(i);
						mNames[i].setText(StringTool.getNotNullStr(bean.gameName));
						// Also skips the literal text "null" in any letter case, as the title and
						// titleColor checks below do.
						if(StringTool.isNotNull(bean.gameNameColor) && !"null".equalsIgnoreCase(bean.gameNameColor)){
		            		mNames[i].setTextColor(Color.parseColor("#"+StringTool.getNotNullStr(bean.gameNameColor)));
		            	}
						if (StringTool.isNotNull(bean.title) && !"null".equalsIgnoreCase(bean.title)) {
							mDescribe[i].setText(bean.title);
						} else{
							mDescribe[i].setText("");
						}
						if (StringTool.isNotNull(bean.titleColor) && !"null".equalsIgnoreCase(bean.titleColor)) {
							mDescribe[i].setTextColor(Color.parseColor("#"+bean.titleColor));
						}
						// Transparent when there is no URL. Otherwise the module position is set
						// as the tag and setImg is given the slot view.
						if(StringTool.isNull(bean.picUrl)) { 
							mViews[i].setBackgroundColor(context.getResources().getColor(R.color.cydatix_lottery_touming));
						} else {
							mViews[i].setTag(data.position);
							setImg(mViews[i], bean.picUrl, data.position);
						}
					} else {
						return;
					}
				}
			} else{
				mViewRoot.setVisibility(View.GONE);
				return ;
			}
		}
	}
}
