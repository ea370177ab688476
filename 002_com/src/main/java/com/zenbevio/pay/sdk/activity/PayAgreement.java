package com.zenbevio.pay.sdk.activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 支付服务协议
 */
public class PayAgreement extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutRes("ll_pay_text"));
		((TextView) findViewById(getIdRes("ll_pay_title"))).setText(getStringRes("ll_pay_agreement_title"));
		((TextView) findViewById(getIdRes("ll_pay_text"))).setText(getStringRes("ll_pay_agreement_text"));
	}

	@Override
	public void confirmExit() {
		finish();
	}
}
