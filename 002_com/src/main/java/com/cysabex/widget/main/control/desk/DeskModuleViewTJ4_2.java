/*
 * Displays a two-by-two grid of recommendation cells, held as row and column arrays. initViews
 * inflates the layout, scales each row's children to a height based on the screen width, adds the
 * layout, and calls updateClickListener. setContent accepts only a module with exactly four cells,
 * stores them and fills the grid. updateClickListener binds taps only when such a list is already
 * stored, reading the cell at tap time.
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
import com.velteren.common.util.StringTool;

public class DeskModuleViewTJ4_2 extends BaseDeskView{
	/**
	 * The first index is the row and the second the column; cell i*2+j goes to row i, column j.
	 */
	private TextView[][] mNames;
	private TextView[][] mDescribe;
	private View[][] mViews;
	private View mViewRoot;
	private SparseArray<DeskModuleBean.DeskCellBean> mSparseCellBean;
	
	public DeskModuleViewTJ4_2(Context context) {
		super(context);
	}

	@Override
	protected void initViews() {
		View view = LayoutInflater.from(context).inflate(R.layout.cydatix_lottery_desk_module_view_tj4_2,null,false);
		mViews = new View[][]{
				{view.findViewById(R.id.module_tj2_left_view),view.findViewById(R.id.module_tj2_right_view)},
				{view.findViewById(R.id.module_tj3_left_view),view.findViewById(R.id.module_tj3_right_view)}
		};
		mNames = new TextView[][]{
				{(TextView)view.findViewById(R.id.module_tj2_left_name),(TextView)view.findViewById(R.id.module_tj2_right_name)},
				{(TextView)view.findViewById(R.id.module_tj3_left_name),(TextView)view.findViewById(R.id.module_tj3_right_name)}
		};
		mDescribe = new TextView[][]{
				{(TextView)view.findViewById(R.id.module_tj2_left_description),(TextView)view.findViewById(R.id.module_tj2_right_description)},
				{(TextView)view.findViewById(R.id.module_tj3_left_description),(TextView)view.findViewById(R.id.module_tj3_right_description)}
		};
		mViewRoot = view.findViewById(R.id.module_tj2_view_root);
		
		// Every child of each row's parent LinearLayout gets a height of 68/360 of the screen
		// width, e.g. 136 px on a 720 px screen.
		int viewHeight =(int)(AcpConfig.S_scrWidth*68/360.0);
		
		for(int i=0;i<mViews.length;i++){
			LinearLayout mll = (LinearLayout) mViews[i][0].getParent();
			View mView = null;
			LinearLayout.LayoutParams mParams = null;
			for(int j=0;j<mll.getChildCount();j++){
				mView = mll.getChildAt(j);
				mParams = (LinearLayout.LayoutParams) mView.getLayoutParams();
				mParams.height = viewHeight;
			}
		}
		
		
		addView(view, new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT));
		
		updateClickListener();
	}

	@Override
	protected void updateClickListener() {
		// Without exactly four stored cells no listener is set; the check inside onClick guards
		// the index against the size at tap time.
		if (mViews != null && mSparseCellBean!=null && mSparseCellBean.size()==4) {
			for (int i = 0; i < mViews.length; i++) {
				for(int j = 0;j<2;j++){
					// Row-major mapping: row 0 uses cells 0 and 1, and row 1 uses cells 2 and 3.
					final int index = i * 2 + j;
					mViews[i][j].setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							if(index<mSparseCellBean.size()){
								Tool.toPageByParam((Activity)context, mSparseCellBean.valueAt(index));
							}
						}
					});
				}
			}
		}
	}

	@Override
	public void setContent(DeskModuleBean.Module module) throws NullPointerException {
		if(module  == null){
			mViewRoot.setVisibility(GONE);
			return ;
		}
		SparseArray<DeskModuleBean.DeskCellBean> deskCells = module.deskCells;
		// Any cell count other than four hides the whole module.
		if(deskCells==null||deskCells.size()!=4){
			mViewRoot.setVisibility(GONE);
			return ;
		}
		mViewRoot.setVisibility(VISIBLE);
		mSparseCellBean = deskCells;
		try {
			for (int i = 0; i < 2; i++) {
				for(int j = 0;j<2;j++){
					mViews[i][j].setVisibility(View.VISIBLE);
					// valueAt walks the SparseArray in ascending key order, so placement follows
					// key order, not key values.
					DeskModuleBean.DeskCellBean deskCellBean = deskCells.valueAt(i*2+j);
					mNames[i][j].setText(StringTool.getNotNullStr(deskCellBean.gameName));
					// The literal "null", in any case, counts as absent for colors and for the
					// description.
					if (StringTool.isNotNull(deskCellBean.gameNameColor)&&!"null".equalsIgnoreCase(deskCellBean.gameNameColor)) {
						mNames[i][j].setTextColor(Color.parseColor("#" + StringTool.getNotNullStr(deskCellBean.gameNameColor)));
					}
					if (StringTool.isNotNull(deskCellBean.title)&&!"null".equalsIgnoreCase(deskCellBean.title)) {
						mDescribe[i][j].setText(deskCellBean.title);
					}else{
						mDescribe[i][j].setText("");
					}
					if (StringTool.isNotNull(deskCellBean.titleColor)&&!"null".equalsIgnoreCase(deskCellBean.titleColor)) {
						mDescribe[i][j].setTextColor(Color.parseColor("#" + deskCellBean.titleColor));
					}
					// No picture URL means a color resource background; otherwise the position is
					// stored as the view's tag before setImg loads the image.
					if (StringTool.isNull(deskCellBean.picUrl)) {
						mViews[i][j].setBackgroundColor(context.getResources().getColor(R.color.cydatix_lottery_touming));
					} else {
						mViews[i][j].setTag(module.position);
						setImg(mViews[i][j], deskCellBean.picUrl, module.position);
					}
				}
			}
		} catch (Exception e) {
			// a failing cell stops filling the rest of the module
		}
	}

}
