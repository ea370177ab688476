/*
 * Shows the middle block of a plan detail: a pre-tax and after-tax win line, then one row per bet
 * entry. bindData stores the bean and gameId and hides continueBuy2 for some games. It then calls
 * showSzcContent, which clears contentlayout and rebuilds the rows. Row text comes from inherited
 * BaseView helpers: dealSzcGpcContent returns HTML for each entry, and showNoCon handles entries
 * with no bet count.
 */
package com.cysabex.widget.query.control.view.dg;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.Detail;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.velteren.bet.config.LotteryConfig;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;

/**
 * 单挑详情-中间view
 * 
 */
public class DgSzcPlanView extends BaseView {
	private TextView zjqkTv;
	private LinearLayout contentlayout;
	/**
	 * Shared by every row added in showSzcContent: full width, height wrapped to the content.
	 */
	public LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);
	private DgDetailInfoBean detailBean;
	/**游戏彩种ID */
	private String gameId;
	public DgSzcPlanView(Context context) {
		super(context);
	}
	@Override
	public void initView() {
		view = (LinearLayout)inflater.inflate(R.layout.query_detail_plan_szc, null);
		zjqkTv = (TextView)view.findViewById(R.id.zjqkTv);
		contentlayout = (LinearLayout)view.findViewById(R.id.contentLayout);
	}
	@Override
	public void bindData(BaseBean ... baseBeans) {
		detailBean = (DgDetailInfoBean)baseBeans[0];
		gameId = detailBean.gameId;
		String stop = LotteryConfig.LotteryNameMap.get(gameId);
		// stop is null when gameId has no entry in LotteryNameMap; that case, gj games and gpc
		// games all hide continueBuy2.
		if (stop == null || LotteryTypeTool.isGj(gameId) || LotteryTypeTool.isGpc(gameId)) {
			view.findViewById(R.id.continueBuy2).setVisibility(View.GONE);
		}
		
		if("1".equals(detailBean.prizeId)){
			zjqkTv.setVisibility(View.GONE);
		}else{ 
			// Shows zero amounts when afterTax is empty or "0", or when winStatusId is "4";
			// otherwise it shows beforeTax and afterTax.
			if(!StringTool.isNotNull(detailBean.afterTax) || detailBean.afterTax.equals("0") || "4".equals(detailBean.winStatusId)) {
				zjqkTv.setText("税前：0元，税后：0元"); // 中奖情况
			}else{
				zjqkTv.setText("税前：" + detailBean.beforeTax + "元，" + "税后：" +  detailBean.afterTax + "元"); // 中奖情况
			}
			
		} 
		showSzcContent();
	}
	
	
	public void showSzcContent(){
		
		initOpenVector(detailBean.open,detailBean.gameId);
		boolean isRed = false;
		// Rows are drawn with isRed true only for prizeId "3" or "4".
		if("3".equals(detailBean.prizeId) || "4".equals(detailBean.prizeId)){
			isRed = true;
		}
		// Clearing first keeps repeated calls from stacking duplicate rows.
		contentlayout.removeAllViews();
		// A null contentList throws here; an empty list calls showNoCon with null content.
		if(! detailBean.contentList.isEmpty()){
			int size = detailBean.contentList.size();
			for(int i=0;i<size;i++){
				View line = inflater.inflate(R.layout.query_betcon_szc_item, null);
				Detail detail = detailBean.contentList.get(i);
				// A betCount of "0" or an empty one goes to showNoCon with the raw content, and
				// the inflated row is not added.
				if ("0".equals(detail.betCount) || !StringTool.isNotNull(detail.betCount)) {
					showNoCon(contentlayout,detail.content);
				}else{
					((TextView)line.findViewById(R.id.txt1)).setText("["+detail.planDesc+detail.betDesc);
					((TextView)line.findViewById(R.id.txt2)).setText(detail.betCount+"注]");
					String content = dealSzcGpcContent(gameId, isRed, detail.content, detail.planDesc, detailBean.open, detailBean.opentype, detailBean.luckball);
					TextView numView = (TextView)line.findViewById(R.id.numView);
					// The helper returns HTML, so it is parsed into styled text rather than set as
					// plain text.
					Spanned contentSp = Html.fromHtml(content);
					numView.setText(contentSp);
					contentlayout.addView(line,lp);
				}
			}
		}else{
			showNoCon(contentlayout,null);
		}
	}

}
