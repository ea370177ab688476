/*
 * Shows the tax line for a 胜负彩-type order and a notice fetched from the server. bindData builds
 * and colors the text, then calls getNoteSet. The response reaches noteHandler with code 1, which
 * shows the lzcNote if present. initView must run first so both text views exist.
 */
package com.cysabex.widget.query.control.view.dg;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.velteren.common.config.BootConfigBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.common.util.xml.ExtendInfoParser;

/**
 * 订单详情中奖view
 */
public class DgSfcPrizeView extends BaseView {

	private TextView zjqkTV,  noteTv;

	private DgDetailInfoBean detailBean;

	public DgSfcPrizeView(Context context) {
		super(context);
	}

	@Override
	public void initView() {
		view = inflater.inflate(R.layout.query_detail_dg_prize_sfc, null);
		zjqkTV = (TextView) view.findViewById(R.id.zjqkTv);
		noteTv = (TextView) view.findViewById(R.id.noteTv);
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		detailBean = (DgDetailInfoBean) baseBeans[0];
		String zjqlStr = "税前：" + detailBean.beforeTax
				+ "元，税后：" + detailBean.afterTax + "元";

		// A missing or "0" afterTax, or winStatusId "4", replaces both amounts with 0.
		if (!StringTool.isNotNull(detailBean.afterTax)
				|| detailBean.afterTax.equals("0")
				|| "4".equals(detailBean.winStatusId)) {
			zjqlStr = "税前：0元，税后：0元";
		}

		Spannable span = new SpannableString(zjqlStr);
		// Each amount is colored from just after its colon up to the next "元". Example:
		// "税前：0元，税后：0元" gives spans 3–4 and 9–10, each covering one "0". An amount containing "元"
		// or "：" would shift these bounds.
		int start1 = zjqlStr.indexOf("：") + 1;
		int end1 = zjqlStr.indexOf("元");
		span.setSpan(new ForegroundColorSpan(Color.RED), start1, end1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		int start2 = zjqlStr.indexOf("：", zjqlStr.indexOf("元")) + 1;
		int end2 = zjqlStr.lastIndexOf("元");
		span.setSpan(new ForegroundColorSpan(Color.RED), start2, end2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
		// prizeId "1" hides the line, but the notice is still requested.
		if (!"1".equals(detailBean.prizeId)) {
			zjqkTV.setText(span);
		} else {
			zjqkTV.setVisibility(View.GONE);
		}
		getNoteSet();//公示语接口
	}

	/**
	 * 获取公示语
	 */
	public void getNoteSet() {

		String url = BootConfigBean.getExtendSetUrl("28");
		NetParam netParam = new NetParam(context, url, new ExtendInfoParser(),
				noteHandler, 1);
		NetConnect netConnect = new NetConnect();
		netConnect.addNet(netParam);
	}

	public BaseNetHandler noteHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
		}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {
			case 1:
				ExtendInfoBean extendInfoBean = (ExtendInfoBean) baseBean;
				if (extendInfoBean != null) {
					// The notice needs a bound bean and a non-empty lzcNote, and is hidden
					// otherwise. A null response bean leaves noteTv unchanged.
					if (detailBean!=null && StringTool.isNotNull(extendInfoBean.lzcNote)) {
						noteTv.setVisibility(View.VISIBLE);
						noteTv.setText(extendInfoBean.lzcNote);
					} else {
						noteTv.setVisibility(View.GONE);
					}
				}
				break;

			default:
				break;
			}
		}
	};
}
