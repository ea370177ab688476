/*
 * Shows a recommendation module of three cells plus a bottom button. initViews inflates the
 * layout, looks up its views and adds the layout. updateClickListener binds each of the three
 * slots to a web page built from that cell's tips value, and binds the button to a fixed forward
 * target. setContent fills the three slots from the first three cells and names the button after a
 * fourth cell. mSparseCellBean links the two steps: setContent stores it, and the slot listeners
 * read it when tapped.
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
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;

/**
 * 推荐 模块四
 */
public class DeskModuleViewTJ4 extends BaseDeskView {

	/**
	 * TextViews used as image holders; their background receives the cell picture or a default
	 * icon.
	 */
	private TextView[] mImages;
	private TextView[] mNames;
	private TextView[] mDescribe;
	private View[] mViews;
	private TextView mBtnBottom;
	private View mViewRoot;
	/**
	 * Cells of the latest module; null until setContent accepts a non-empty list.
	 */
	private SparseArray<DeskModuleBean.DeskCellBean> mSparseCellBean;

	public DeskModuleViewTJ4(Context context) {
		super(context);
	}
	
	@Override
	protected void initViews() {
		LayoutInflater mInflater = LayoutInflater.from(context); 
		View userRecommendModule1 = mInflater.inflate(R.layout.cydatix_lottery_desk_module_view_tj4, null);
		mViews = new View[] { userRecommendModule1.findViewById(R.id.module_tj1_view),userRecommendModule1.findViewById(R.id.module_tj2_view),userRecommendModule1.findViewById(R.id.module_tj3_view) };
		mImages =new TextView[]{(TextView)userRecommendModule1.findViewById(R.id.module_tj1_img),(TextView)userRecommendModule1.findViewById(R.id.module_tj2_img),(TextView)userRecommendModule1.findViewById(R.id.module_tj3_img)};
		mNames =new TextView[]{(TextView)userRecommendModule1.findViewById(R.id.module_tj1_name),(TextView)userRecommendModule1.findViewById(R.id.module_tj2_name),(TextView)userRecommendModule1.findViewById(R.id.module_tj3_name)};
		mDescribe =new TextView[]{(TextView)userRecommendModule1.findViewById(R.id.module_tj1_description),(TextView)userRecommendModule1.findViewById(R.id.module_tj2_description),(TextView)userRecommendModule1.findViewById(R.id.module_tj3_description)};
		mViewRoot = userRecommendModule1.findViewById(R.id.module_tj4_view_root);
		mBtnBottom = (TextView) userRecommendModule1.findViewById(R.id.module_bottom_btn);
		LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		addView(userRecommendModule1, mLayoutParams);
	}
	
	@Override
	protected void updateClickListener() {
		if (mViews != null) {
			for (int i = 0; i < mViews.length; i++) {
				final int index = i;
				mViews[i].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						int size = mSparseCellBean.size();
						// Taps on a slot with no matching cell do nothing; any exception while
						// building the URL or opening the web view is caught and its stack trace
						// printed.
						if (index < size) {
							DeskModuleBean.DeskCellBean cellNext = mSparseCellBean.valueAt(index);
							try {
								// The cell's tips value is appended as is as the account parameter
								// of the page path under S_urlCydatix.
								String mUrl = AcpConfig.S_urlCydatix + "/b/famousView.do?vt=5&account=" + cellNext.tips;
								ActivityTool.toWebviewUI(getContext(), null, new String[][] { { "url", mUrl } });
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				});
			}
			mBtnBottom.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The button's target key is fixed and does not depend on the cells.
					ActivityTool.forwardTarget((Activity)context, "uikey_bet_hm");
				}
			});
		}
	}

	@Override
	public void setContent(DeskModuleBean.Module module) throws NullPointerException {
		if(module  == null){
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
		// Only the first three cells fill slots; e.g. with five cells, cells 0 to 2 fill the
		// slots, cell 3 names the button and cell 4 is unused. With fewer than three cells the
		// remaining slots keep their previous content.
		for (int i = 0; i < deskCells.size(); i++) {
			if(i == 3){
				//最后一个除外
				break;
			}
			DeskModuleBean.DeskCellBean deskCellBean = deskCells.valueAt(i);
			mNames[i].setText(StringTool.getNotNullStr(deskCellBean.gameName));
			if (StringTool.isNotNull(deskCellBean.gameNameColor)) {
				mNames[i].setTextColor(Color.parseColor("#" + StringTool.getNotNullStr(deskCellBean.gameNameColor)));
			}
			if (StringTool.isNotNull(deskCellBean.title)) {
				mDescribe[i].setText(deskCellBean.title);
			}else{
				mDescribe[i].setText("");
			}
			if (StringTool.isNotNull(deskCellBean.titleColor)) {
				mDescribe[i].setTextColor(Color.parseColor("#" + deskCellBean.titleColor));
			}
			// A missing picture URL shows the default user icon; otherwise the position is tagged
			// on the view and setRoundImg loads the picture.
			if (StringTool.isNull(deskCellBean.picUrl)) {
				mImages[i].setBackgroundResource(R.drawable.user_icon_default);
			} else {
				mImages[i].setTag(module.position);
				setRoundImg(mImages[i], deskCellBean.picUrl, module.position);
			}
		}
		// The button text changes only when a fourth cell exists; otherwise it keeps its earlier
		// text.
		if (mSparseCellBean.size() >= 4) {
			DeskModuleBean.DeskCellBean cell4 = deskCells.valueAt(3);
			mBtnBottom.setText(StringTool.getNotNullStr(cell4.gameName));
		}
	}

	
}
