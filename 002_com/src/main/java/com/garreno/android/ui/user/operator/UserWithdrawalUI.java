package com.garreno.android.ui.user.operator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.money.WithdrawalBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.user.money.UserWithdrawalSuccess;
import com.garreno.android.xmlparser.BeanParser;

/**
 * 提款界面：填写收款人、证件、银行、支行、卡号和金额，提交平台提款，成功后转到 UserWithdrawalSuccess。
 */
public class UserWithdrawalUI extends Activity {

	private static final int WITHDRAWAL_CODE = 32;

	private EditText nameET, certET, bankET, branchET, cardET, amountET;
	private ProgressBar progressBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.garreno_withdrawal);
		nameET = (EditText) findViewById(R.id.wd_name);
		certET = (EditText) findViewById(R.id.wd_cert);
		bankET = (EditText) findViewById(R.id.wd_bank);
		branchET = (EditText) findViewById(R.id.wd_branch);
		cardET = (EditText) findViewById(R.id.wd_card);
		amountET = (EditText) findViewById(R.id.wd_amount);
		progressBar = (ProgressBar) findViewById(R.id.progressBarLayout);
		// 已登录时带出用户的姓名和证件号
		if (AppData.userData != null) {
			nameET.setText(Tool.getNonNullStr(AppData.userData.getName()));
			certET.setText(Tool.getNonNullStr(AppData.userData.getCertNo()));
		}
		findViewById(R.id.wd_submit).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				submit();
			}
		});
	}

	private void submit() {
		if (progressBar.getVisibility() == View.VISIBLE) {
			return;
		}
		if (AppData.userData == null) {
			Tool.forwardTarget(this, LoginUI.class);
			return;
		}
		String name = nameET.getText().toString().trim();
		String cert = certET.getText().toString().trim();
		String bank = bankET.getText().toString().trim();
		String branch = branchET.getText().toString().trim();
		String card = cardET.getText().toString().trim();
		String amount = amountET.getText().toString().trim();
		if (!Tool.isNotNull(name) || !Tool.isNotNull(cert) || !Tool.isNotNull(bank) || !Tool.isNotNull(branch)
				|| !Tool.isNotNull(card) || !Tool.isNumeric(amount)) {
			Tool.DisplayToast(this, getString(R.string.pick_wd_fill));
			return;
		}
		progressBar.setVisibility(View.VISIBLE);
		String url = WithdrawalBean.getWithdrawalURL(Tool.UTFCode(bank), cert, Tool.UTFCode(name), Tool.UTFCode(branch),
				card, AppData.userData.getSessionId(), amount);
		new Net(this, url, new BeanParser(), withdrawalHandler, WITHDRAWAL_CODE).start();
	}

	private Handler withdrawalHandler = new BaseNetHandler(this) {
		@Override
		public void handleFirst() {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void handleBean(int what, BaseBean bean) {
			if (what != WITHDRAWAL_CODE) {
				return;
			}
			if (Config.respCode_ok.equalsIgnoreCase(bean.getRespCode())) {
				Tool.forwardTarget(UserWithdrawalUI.this, UserWithdrawalSuccess.class);
			} else {
				Tool.DisplayToast(UserWithdrawalUI.this, bean.getRespMesg());
			}
		}
	};
}
