/*
 * Fills a recommendation module with two cells, each a background view, a name and a description
 * taken from the module's deskCells. initViews inflates the layout, scales row heights and the
 * name's left margin to the screen width, and adds the layout to this view. setContent shows the
 * module only when exactly two cells are present and writes texts, colors and backgrounds into the
 * matching slots. Click handling reads the same deskCells field, so listeners are attached only
 * when updateClickListener runs while that field holds two cells.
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
import com.cysabex.widget.main.tool.Tool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.StringTool;

public class DeskModuleViewTJ2_2 extends BaseDeskView {

	private View[] mBgView;
	private TextView[] mName;
	private TextView[] mDescription;
	private View mViewRoot;
	/**
	 * Cells of the current module; slot i shows valueAt(i), which follows ascending key order, not
	 * the key values themselves.
	 */
	private SparseArray<DeskModuleBean.DeskCellBean> deskCells;
	
	public DeskModuleViewTJ2_2(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		LayoutInflater mInflater = LayoutInflater.from(context);
		View view = mInflater.inflate(R.layout.cydatix_lottery_desk_module_view_tj2_2, null,false);
		mBgView = new View[] {view.findViewById(R.id.module_tj1_view),view.findViewById(R.id.module_tj2_view)};
		mName = new TextView[] {(TextView) view.findViewById(R.id.module_tj1_name),(TextView) view.findViewById(R.id.module_tj2_name)};
		mDescription = new TextView[] {(TextView) view.findViewById(R.id.module_tj1_description),(TextView) view.findViewById(R.id.module_tj2_description)};
		mViewRoot = view.findViewById(R.id.module_tj1_view_root);
		//处理缩放
		int viewHeight =(int)(AcpConfig.S_scrWidth * 80/360.0);
		// Every child of each background view's parent gets a height of 80/360 of the screen
		// width, e.g. 160 px on a 720 px wide screen.
		for(int i=0;i<2;i++){
			//处理缩放
			LinearLayout linear = (LinearLayout) mBgView[i].getParent();
			View child = null;
			LinearLayout.LayoutParams params = null;
			for(int j=0;j<linear.getChildCount();j++){
				child = linear.getChildAt(j);
				params = (LinearLayout.LayoutParams) child.getLayoutParams();
				params.height = viewHeight;
			}
			
			//处理left margin
			RelativeLayout relative = (RelativeLayout) mName[i].getParent();
			View child1 = null;
			RelativeLayout.LayoutParams params1 = null;
			for(int k=0;k<relative.getChildCount();k++){
				child1 = relative.getChildAt(k);
				params1 = (RelativeLayout.LayoutParams) child1.getLayoutParams();
				// Only the first child of the name's RelativeLayout gets a left margin, 158/360 of
				// the screen width, e.g. 316 px at 720 px.
				if(k==0){
					params1.leftMargin = (int) (AcpConfig.S_scrWidth * 158.0 / 360.0);
				}
			}
			
		}
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(view, mLayoutParams);
		
		updateClickListener();
	}

	@Override
	protected void updateClickListener(){
		// Any cell count other than two leaves earlier listeners untouched; i is copied into a
		// final local so each anonymous listener keeps its own slot index.
		if(deskCells!=null&&deskCells.size()==2){
			for(int i=0;i<2;i++){
				final int j=i;
				mBgView[i].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Tool.toPageByParam((Activity)context, deskCells.valueAt(j));
					}
				});
			}
		}
	}
	
	@Override
	public void setContent(DeskModuleBean.Module module) throws NullPointerException {
		deskCells = module.deskCells;
		// A missing or wrongly sized cell list hides the whole root instead of showing partial
		// data.
		if(deskCells==null||deskCells.size()!=2){
			mViewRoot.setVisibility(GONE);
			return;
		}
		mViewRoot.setVisibility(VISIBLE);
		for(int i=0;i<2;i++){
			DeskModuleBean.DeskCellBean deskcell = deskCells.valueAt(i);
			mName[i].setText(StringTool.getNotNullStr(deskcell.gameName));
			if (StringTool.isNotNull(deskcell.gameNameColor)) {
				// Colors arrive without a leading hash, so one is prefixed; a malformed value
				// makes Color.parseColor throw IllegalArgumentException.
				mName[i].setTextColor(Color.parseColor("#"+StringTool.getNotNullStr(deskcell.gameNameColor)));
			}
			mDescription[i].setText(StringTool.getNotNullStr(deskcell.title));
			if (StringTool.isNotNull(deskcell.titleColor)) {
				mDescription[i].setTextColor(Color.parseColor("#"+StringTool.getNotNullStr(deskcell.titleColor)));
			}
			// Without an image URL the slot falls back to a color resource; otherwise the module
			// position is stored as the view's tag before setImg loads the image.
			if (StringTool.isNull(deskcell.picUrl)) {
				mBgView[i].setBackgroundColor(getResources().getColor(R.color.cydatix_lottery_touming));
			}else {
				mBgView[i].setTag(module.position);
				setImg(mBgView[i], deskcell.picUrl, module.position);
			}
		}
	}

}
