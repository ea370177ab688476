/*
 * Routes the network result for a payment back to its PaymentBase. A missing bean becomes
 * handleResult(null), and for action 1 the handler either calls ActivityTool.toLoginUi on code1111
 * or passes the bean on.
 */
package com.cysabex.widget.charge.recharge;

import android.app.Activity;
import android.content.Context;

import com.cysabex.widget.charge.config.ChargeConstants;
import com.cysabex.widget.charge.datebean.RechargeBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.xml.BaseNetHandler;

/**
 * 
 * 处理net线程回来的参数：需要登录时跳转登录界面，否则把RechargeBean交给PaymentBase的handleResult处理
 *
 */

final class PaymentNetHandler extends BaseNetHandler {

	final PaymentBase paymentBase;
	PaymentNetHandler(PaymentBase pPaymentBase, Context pContext) {
		super(pContext);
		paymentBase = pPaymentBase;
	}

	@Override
	public final void handleFirst() {
	}

	@Override
	public final void handleNetError() {
	}

	@Override
	public final void handleBeanNull() {
		paymentBase.handleResult(null);
	}

	@Override
	public final void handleBean(int pAction, BaseBean pBean) {
		if (pAction == 1) {
			String erCode = pBean.getRespCode();
			if (ChargeConstants.code1111.equalsIgnoreCase(erCode)) {
				// Casts the context to Activity, so the handler must be built with an Activity
				// context.
				ActivityTool.toLoginUi((Activity) context);
			} else {
				// The cast requires the parser to have produced a RechargeBean; any other BaseBean
				// type throws ClassCastException.
				paymentBase.handleResult((RechargeBean) pBean);
			}
		}

	}

}
