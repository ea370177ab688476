/*
 * Shows a group-buy plan's prize figures. initView inflates the layout and caches six text views,
 * and bindData then copies fields from a DgDetailInfoBean into them, so initView must run first.
 */
package com.cysabex.widget.query.control.view.hm;

import android.content.Context;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.velteren.common.domain.BaseBean;

/**
 * 合买-奖金
 * 
 */
public class HmPrizeView extends BaseView {
	private DgDetailInfoBean detailBean;
	
	private TextView awardTv;
	private TextView afterTaxTv;
	private TextView beforeTaxTv;
	private TextView everyAwardTv;
	private TextView myAwardTv;
	private TextView tiChengMoneyTv;
	
	public HmPrizeView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		view = inflater.inflate(R.layout.query_detail_hm_prize, null);
		awardTv = (TextView) view.findViewById(R.id.awardTv);
		afterTaxTv = (TextView) view.findViewById(R.id.afterTaxTv);
		beforeTaxTv = (TextView) view.findViewById(R.id.beforeTaxTv);
		everyAwardTv = (TextView) view.findViewById(R.id.everyAwardTv);
		myAwardTv = (TextView) view.findViewById(R.id.myAwardTv);
		tiChengMoneyTv = (TextView) view.findViewById(R.id.tiChengMoneyTv);
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		// Only the first bean is read; it must be a DgDetailInfoBean.
		detailBean = (DgDetailInfoBean) baseBeans[0];
		
		// The prize text is shown as is, while every amount below gets a "¥" prefix joined to the
		// raw field string.
		awardTv.setText(detailBean.prize);
		afterTaxTv.setText("¥" + detailBean.afterTax);
		beforeTaxTv.setText("¥" + detailBean.beforeTax);
		everyAwardTv.setText("¥" + detailBean.partAmount);
		myAwardTv.setText("¥" + detailBean.winAmount);
		tiChengMoneyTv.setText("¥" + detailBean.prizeAmount);
	}
}
