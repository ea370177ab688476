/*
 * Shows a plain prize summary for an order: the prize text, then the after-tax and before-tax
 * amounts, each prefixed with "¥". initView must run before bindData, which reads the first bean
 * as a DgDetailInfoBean.
 */
package com.cysabex.widget.query.control.view.dg;

import android.content.Context;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.velteren.common.domain.BaseBean;

/**
 * 订单详情中奖view
 */
public class DgPrizeView extends BaseView {

	private TextView isAwardTv;
	private TextView afterTaxTv;
	private TextView beforeTaxTv;

	private DgDetailInfoBean detailBean;

	public DgPrizeView(Context context) {
		super(context);
	}

	@Override
	public void initView() {

		view = inflater.inflate(R.layout.query_detail_dg_prize, null);
		isAwardTv = (TextView) view.findViewById(R.id.isAwardTv);
		afterTaxTv = (TextView) view.findViewById(R.id.afterTaxTv);
		beforeTaxTv = (TextView) view.findViewById(R.id.beforeTaxTv);
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		detailBean = (DgDetailInfoBean) baseBeans[0];
		isAwardTv.setText(detailBean.prize);
		// The amounts are concatenated as they are, so a null field shows as "¥null".
		afterTaxTv.setText("¥" + detailBean.afterTax);
		beforeTaxTv.setText("¥" + detailBean.beforeTax);
	}

}
