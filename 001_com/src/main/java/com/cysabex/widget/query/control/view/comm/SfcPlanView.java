/*
 * Builds the bet table for 胜负彩 and 任九场 plans. initView inflates the panel and keeps its row
 * container; bindData then clears that container and refills it from the first DgDetailInfoBean
 * detail through DetailSfcTool, or shows the no-content placeholder.
 */
package com.cysabex.widget.query.control.view.comm;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.Detail;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.cysabex.widget.query.tool.DetailSfcTool;
import com.velteren.common.domain.BaseBean;

import java.util.Vector;

/**
 * 
 *描述:足彩中的胜负彩、任九场
 */
public class SfcPlanView extends BaseView
{

	private DgDetailInfoBean detailBean;
	public LinearLayout sfcContent;
	public LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	public SfcPlanView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		// bindData writes into sfcContent, so this must have run first.
		view = (LinearLayout) inflater.inflate(R.layout.query_detail_plan, null);
		sfcContent=(LinearLayout) view.findViewById(R.id.planContent);
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		detailBean = (DgDetailInfoBean) baseBeans[0];
		// Clearing first makes a repeated bind replace the rows instead of appending to them.
		sfcContent.removeAllViews();
		if(!detailBean.contentList.isEmpty()){
			// Any exception is logged and the partial rows are replaced by the no-content placeholder.
			try {
				// A header row labels the four columns before the data rows are added below it.
				View v = inflater.inflate(
						R.layout.query_betcon_sfcitem, null);
				((TextView) v.findViewById(R.id.txtNo)).setText("场次");
				((TextView) v.findViewById(R.id.txtTeam)).setText("主队");
				((TextView) v.findViewById(R.id.txtBet)).setText("投注");
				((TextView) v.findViewById(R.id.txtResult)).setText("彩果");
				sfcContent.addView(v, lp);
				
		            Detail detail=null;
		            
	            // Only the first detail entry is read; its content string is split into rows
	            // together with the home team and open values.
	            detail=detailBean.contentList.get(0);
	            Vector<Vector<String>> vector = DetailSfcTool.getSfcRowVector(detail.content,
                        detailBean.homeTeam, detailBean.open);
	            DetailSfcTool.addSfcCon(inflater, context, sfcContent, vector , detailBean.gameId);
				
			} catch (Exception e) {
				e.printStackTrace();
				sfcContent.removeAllViews();
				showNoCon(sfcContent,null);
			}
		}else{
			showNoCon(sfcContent,null);
		}
	}


}
