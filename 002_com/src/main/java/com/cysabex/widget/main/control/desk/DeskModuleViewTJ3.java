/*
 * Renders a recommendation module of up to three cells, mapped in order to a left slot and two
 * right slots. initViews inflates the layout, sets the height of every child under the left slot's
 * parent from the screen width, adds the layout and attaches a click listener per slot. setContent
 * stores the module's cells in mSparseCellBean and fills the slots from it. The listeners read
 * that field only at click time, so they pick up whatever cells the latest setContent stored.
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
import com.cysabex.widget.main.tool.Tool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;

/***
 * 推荐模块3
 */
public class DeskModuleViewTJ3 extends BaseDeskView {

	private View mViewRoot;
	private TextView[] mDescribe;
	private TextView[] mNames;
	private View[] mViews;
	/**
	 * Set by setContent; read by the click listeners to pick the cell matching the tapped slot.
	 */
	private SparseArray<DeskModuleBean.DeskCellBean> mSparseCellBean;

	public DeskModuleViewTJ3(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.cydatix_lottery_desk_module_view_tj3, null);
		mViews = new View[] {view.findViewById(R.id.module_tj3_left_view),view.findViewById(R.id.module_tj3_right_top_view),view.findViewById(R.id.module_tj3_right_bottom_view)};
		mNames = new TextView[] {(TextView) view.findViewById(R.id.module_tj3_left_name),(TextView) view.findViewById(R.id.module_tj3_right_top_name),(TextView) view.findViewById(R.id.module_tj3_right_bottom_name)};
		mDescribe = new TextView[] {(TextView) view.findViewById(R.id.module_tj3_left_description),(TextView) view.findViewById(R.id.module_tj3_right_top_description),(TextView) view.findViewById(R.id.module_tj3_right_bottom_description)};
		mViewRoot = view.findViewById(R.id.module_tj3_view_root);
		
		//处理缩放
		int viewHeight =(int)(AcpConfig.S_scrWidth * 136/360.0);
		// Height is 136/360 of the screen width, e.g. 272 px on a 720 px screen, applied to all
		// children of the left slot's parent LinearLayout.
		LinearLayout mll = (LinearLayout) mViews[0].getParent();
		View mView = null;
		LinearLayout.LayoutParams mParams = null;
		for(int i=0;i<mll.getChildCount();i++){
			mView = mll.getChildAt(i);
			mParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
			mParams.height = viewHeight;
		}
		
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(view, mLayoutParams);
		updateClickListener();
	}

	@Override
	protected void updateClickListener(){
		if(mViews!=null){
			for(int i=0;i<mViews.length;i++){
				final int index=i;
				mViews[i].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						DebugLog.logInfo("主界面--推荐3--点击:"+index);
						// There can be fewer cells than slots; e.g. with two cells the third slot
						// has index 2, which is not below size 2, so the tap is only logged.
						int size = mSparseCellBean.size();
						if(index<size) {
							Tool.toPageByParam((Activity)context, mSparseCellBean.valueAt(index));
						} else {
							DebugLog.logInfo("index is out of bounds.");
						}
					}
				});
			}
		}
	}
	
	@Override
	public void setContent(DeskModuleBean.Module module) throws NullPointerException {
		if(module == null){
			mViewRoot.setVisibility(GONE);
			return ;
		}
		SparseArray<DeskModuleBean.DeskCellBean> deskCells = module.deskCells;
		if(deskCells==null||deskCells.size()<=0){
			mViewRoot.setVisibility(GONE);
			return ;
		}
		mViewRoot.setVisibility(VISIBLE);
		mSparseCellBean = deskCells;
		// All slots start INVISIBLE so slots left over from a previous, larger module do not keep
		// old content; INVISIBLE keeps their space in the layout.
		for(View view:mViews){
			view.setVisibility(View.INVISIBLE);
		}
		for(int i=0;i<deskCells.size();i++){
			
			// Cells beyond the third have no slot, so filling ends there.
			if((i+1)>mViews.length){
				return ;
			}
			mViews[i].setVisibility(View.VISIBLE);
			DeskModuleBean.DeskCellBean deskcell = deskCells.valueAt(i);
			
			mNames[i].setText(StringTool.getNotNullStr(deskcell.gameName));
			// The literal text "null", in any case, is treated like an absent value, so it neither
			// sets a color nor appears as the description.
			if (StringTool.isNotNull(deskcell.gameNameColor)&&!"null".equalsIgnoreCase(deskcell.gameNameColor)) {
				mNames[i].setTextColor(Color.parseColor("#"+StringTool.getNotNullStr(deskcell.gameNameColor)));
			}
			if(StringTool.isNotNull(deskcell.title)&&!"null".equalsIgnoreCase(deskcell.title)){
				mDescribe[i].setText(deskcell.title);
			}else{
				mDescribe[i].setText("");
			}
			
			if (StringTool.isNotNull(deskcell.titleColor)&&!"null".equalsIgnoreCase(deskcell.titleColor)) {
				mDescribe[i].setTextColor(Color.parseColor("#"+deskcell.titleColor));
			}
			// With no picture URL the slot gets a color resource as its background; otherwise the
			// module position is tagged on the view before setImg is called.
			if (StringTool.isNull(deskcell.picUrl)) {
				mViews[i].setBackgroundColor(context.getResources().getColor(R.color.cydatix_lottery_touming));
			}else {
				mViews[i].setTag(module.position);
				setImg(mViews[i], deskcell.picUrl, module.position);
			}
		}
	}

}
