package com.zenbevio.pay.sdk.activity;

import android.os.Bundle;
import android.widget.TextView;

/**
 * 支付服务说明
 */
public class PayAbout extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutRes("ll_pay_text"));
		((TextView) findViewById(getIdRes("ll_pay_title"))).setText(getStringRes("ll_pay_about_title"));
		((TextView) findViewById(getIdRes("ll_pay_text"))).setText(getStringRes("ll_pay_about_text"));
	}

	@Override
	public void confirmExit() {
		finish();
	}
}
