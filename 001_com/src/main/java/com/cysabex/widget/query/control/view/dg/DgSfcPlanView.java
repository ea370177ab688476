/*
 * Renders the bet numbers of a 胜负彩 or 任选9 plan, plus a summary of opened and hit matches. bindData
 * clears planContent, has DetailSfcTool turn the first Detail into rows and add them, then reads
 * the hit count from the same tool. That count is read only after addSfcCon has run for this bean,
 * so the order of these steps matters.
 */
package com.cysabex.widget.query.control.view.dg;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
 * 订单详情号码view
 */
public class DgSfcPlanView extends BaseView {
	private TextView mTvDan, tvOpenedMatch;
	public LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.MATCH_PARENT,
			LinearLayout.LayoutParams.WRAP_CONTENT);

	public LinearLayout sfcContent;
	private DgDetailInfoBean detailBean;

	public DgSfcPlanView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		view = inflater.inflate(R.layout.query_detail_dg_plan_sfc, null);
		mTvDan = (TextView) view.findViewById(R.id.query_tv_dan);
		sfcContent = (LinearLayout) view.findViewById(R.id.planContent);
		tvOpenedMatch = (TextView) view.findViewById(R.id.tv_have_opened_match);
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		detailBean = (DgDetailInfoBean) baseBeans[0];
		sfcContent.removeAllViews();
		// contentList must be non-null. Only its first Detail is rendered; rendering errors are
		// logged and the partial rows are replaced by the no-content placeholder.
		if(!detailBean.contentList.isEmpty()) {
			try {
				Detail detail = detailBean.contentList.get(0);
				Vector<Vector<String>> vector = DetailSfcTool.getSfcRowVector(detail.content, detailBean.homeTeam, detailBean.open);
				DetailSfcTool.addSfcCon(inflater,context,sfcContent,vector,detailBean.gameId);
			} catch (Exception e) {
				e.printStackTrace();
				sfcContent.removeAllViews();
				showNoCon(sfcContent, null);
			}
		} else {
			showNoCon(sfcContent, null);
		}

		// Game "401" hides the dan label. Other ids keep the layout's visibility.
		if("401".equals(detailBean.gameId)){
			mTvDan.setVisibility(View.GONE);
		}
		//显示已经开奖场次和命中场次
		int openNum = 0;
		if(TextUtils.isEmpty(detailBean.open)) {
			openNum = 0;
		} else {
			// Example: open "3|1|0" splits into 3 entries, so 3 matches count as opened. split
			// drops trailing empty pieces, so "3|1|" counts 2.
			String[] arrays = detailBean.open.split("\\|");
			openNum = arrays.length;
		}

		// With no content rows addSfcCon did not run, so no earlier bet's count is read.
		int win = detailBean.contentList.isEmpty() ? 0 : DetailSfcTool.getHaveWinedNum();

		String hitNum = "已开"+openNum+"场，命中"+win+"场";
		Spannable spanNum = new SpannableString(hitNum);
		// Colors only the hit count. In "已开3场，命中2场" the span runs from just after "中" to the last
		// "场", covering "2". This relies on "中" appearing only in "命中".
		spanNum.setSpan(new ForegroundColorSpan(Color.RED), hitNum.indexOf("中")+1, hitNum.lastIndexOf("场"), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		tvOpenedMatch.setText(spanNum);

	}
}
