/*
 * Takes an SMS code for binding a card and paying. The card arrives as a parcelable extra, and its
 * bound phone number is shown masked. On creation the screen attaches a resend countdown callback
 * to the SmsTimer from getInstance(2) and requests a code only when that timer is not running.
 * Reopening the screen during a countdown therefore sends no second code. An SmsReceiver,
 * registered in onCreate and unregistered in onDestroy, passes incoming messages to
 * SmsCodeHandler. The next button is enabled only while a code is typed and the agreement box is
 * checked.
 */
package com.zenbevio.pay.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.pay.sdk.activity2.ModelCache;
import com.zenbevio.pay.sdk.model.BankCard;
import com.zenbevio.pay.sdk.model.BankListInfo;
import com.zenbevio.pay.sdk.model.PaySession;
import com.zenbevio.pay.sdk.sms.SmsReceiver;
import com.zenbevio.pay.sdk.util.SmsTimer;
import com.zenbevio.pay.sdk.util.StringUtil;

/**
 * 绑卡并支付验证码界面<br>
 * <br>
 * 与{@link ResendCountdownCallback}交互
 * 
 * @see ResendCountdownCallback，PaySmsCallback
 */
public class PaySms extends BaseActivity implements View.OnClickListener {

	Button resendButton;
	EditText authCodeEdit;

	private Button nextButton;
	private BankCard bankCard;
	private SmsTimer smsTimer;
	TextView resendText;
	private TextView numberText;
	private TextView agreementText;
	private CheckBox agreementCheck;
	private BankListInfo bankInfo;

	private PaySession session;
	private SmsReceiver smsReceiver;

	private void initListeners() {
		authCodeEdit.addTextChangedListener(new SmsTextWatcher(this));
		agreementCheck.setOnCheckedChangeListener(new SmsCheckedListener(this));

		resendButton.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
	}

	/**
	 * Called from the text watcher and the checkbox listener; spaces are ignored, so a code of
	 * only spaces counts as empty.
	 */
	final void updateNextEnabled() {
		boolean enable = false;
		String code = authCodeEdit.getText().toString().replaceAll(" ", "");
		if (!TextUtils.isEmpty(code) && agreementCheck.isChecked()) {
			enable = true;
		}
		if (enable) {
			nextButton.setEnabled(true);
		} else {
			nextButton.setEnabled(false);
		}
	}

	private void showPhoneNumber() {
		// The masked number fills the placeholder in the "ll_pay_show_number" string.
		String phone = StringUtil.maskPhoneNumber(bankCard.bindMob);
		numberText
				.setText(getString(getStringRes("ll_pay_show_number"), phone));
	}

	private void initViews() {
		resendButton = (Button) findViewById(getIdRes("ll_pay_resend_button"));
		resendText = (TextView) findViewById(getIdRes("ll_pay_resend_text"));
		nextButton = (Button) findViewById(getIdRes("ll_pay_next"));
		authCodeEdit = (EditText) findViewById(getIdRes("ll_pay_enter_authcode"));
		numberText = (TextView) findViewById(getIdRes("ll_pay_number_show"));
		agreementText = (TextView) findViewById(getIdRes("ll_pay_agreement"));
		agreementCheck = (CheckBox) findViewById(getIdRes("ll_pay_agreement_check"));
	}

	private void requestSms() {
		// Any countdown is cancelled before each new request.
		smsTimer.cancel();
		new PaySmsCallback(this, this, session, bankCard, 0).execute(
				bankInfo.token, "", "", "");
	}

	private void submitAuthCode() {
		// Unlike the enable check, the code is sent as typed, spaces included.
		String strSms = authCodeEdit.getText().toString();
		new PaySmsFailCallback(this, this, session, bankCard,
				getStringRes("ll_pay_request_msg")).execute(bankInfo.token,
				"", strSms, "");
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == getIdRes("ll_pay_next")) {
			submitAuthCode();
		} else if (id == getIdRes("ll_pay_resend_button")) {
			requestSms();
		} else if (id == getIdRes("ll_pay_agreement")) {
			startActivity(new Intent(this, PayAgreement.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutRes("ll_pay_sms"));

		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The card must be in the extras; the phone display and both requests read it.
		bankCard = bundle.getParcelable("EXTRA_KEY_BANKCARD");
		session = ModelCache.get(callingPid);
		bankInfo = session.getBankList();

		initViews();
		initListeners();
		showPhoneNumber();

		smsTimer = SmsTimer.getInstance(2);
		smsTimer.setCallback(new ResendCountdownCallback(this));
		// Skipping the request while the timer runs avoids sending a new code each time the screen
		// is created.
		if (!smsTimer.isRunning()) {
			requestSms();
		}

		smsReceiver = new SmsReceiver(this);
		// Registered after the views exist, since the handler is given this screen.
		smsReceiver.register(new SmsCodeHandler(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		smsReceiver.unregister();
	}

}
