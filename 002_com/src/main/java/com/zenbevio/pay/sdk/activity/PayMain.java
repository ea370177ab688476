/*
 * Collects the remaining card details for a chosen bank card, then requests an SMS code or sends
 * the payment sign request. onCreate takes the session from ModelCache, the bank list and order
 * from that session, and the chosen BankItem from the intent. updateCardFlags then decides which
 * inputs are required, initViews hides the rest, fillCardInfo shows masked card data and
 * bindListeners wires the clicks. Both actions validate the input, build a BankCard from the order
 * and the typed values, and pass it with the bank list token to an asynchronous callback. The
 * expiry month and year live in fields that the date dialog listener changes.
 */
package com.zenbevio.pay.sdk.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zenbevio.pay.sdk.activity2.ModelCache;
import com.zenbevio.pay.sdk.dialog.DateSelectDialog;
import com.zenbevio.pay.sdk.model.BankCard;
import com.zenbevio.pay.sdk.model.BankItem;
import com.zenbevio.pay.sdk.model.BankListInfo;
import com.zenbevio.pay.sdk.model.OrderInfo;
import com.zenbevio.pay.sdk.model.PaySession;
import com.zenbevio.pay.sdk.util.CardExpiry;
import com.zenbevio.pay.sdk.util.MobileValidator;
import com.zenbevio.pay.sdk.util.SmsTimer;
import com.zenbevio.pay.sdk.util.StringUtil;
import com.zenbevio.pay.sdk.util.ToastUtil;

import java.util.Calendar;
import java.util.List;

/**
 * 主页面-支付<br>
 * <br>
 * 1、验证银行卡有效期<br>
 * 2、输入信息不完全，不能点击短信验证码<br>
 */
public class PayMain extends BaseActivity implements View.OnClickListener {

	/**
	 * Comes from the intent; is_debit "1" makes updateCardFlags search the credit list and
	 * fillCardInfo show the credit label.
	 */
	private BankItem bankItem;
	private BankListInfo bankInfo;
	private TextView cardNoText; // 卡号
	private TextView idCardText; // 身份证
	private TextView cardTypeText; // 卡类型
	private TextView nameText; // 姓名

	Button sendSmsButton; // 获取验证码按钮
	private Button nextButton;
	private View introView;

	private View validDateLayout;
	private View smsLayout;

	EditText phoneEdit;
	private EditText cvv2Edit;
	private EditText smsEdit;

	TextView validDateText;
	private TextView agreementText;

	/**
	 * These defaults match the ones updateCardFlags passes to StringUtil, which apply when no flag
	 * string is found.
	 */
	boolean cvv2Required = true; // 是否需要CVV2
	boolean validDateRequired = true; // 是否需要输入有效期
	boolean smsRequired = false; // 是否需要短信验证码

	/**
	 * Captured once when the screen is created, so expiry checks compare against that moment, not
	 * the time of the click.
	 */
	private final Calendar calendar = Calendar.getInstance();

	// 有效期
	int expireMonth = calendar.get(Calendar.MONTH) + 1;
	/**
	 * Starts at the current month (1 to 12, since Calendar.MONTH counts from 0) and year, so an
	 * unchanged date passes the expiry check.
	 */
	int expireYear = calendar.get(Calendar.YEAR);

	private OrderInfo cardInfo;
	private PaySession session;

	/**
	 * Created with the screen but attached to a timer only when SMS input is required.
	 */
	private PayMainCountdownCallback smsListener = new PayMainCountdownCallback(
			this);
	private SmsTimer smsTimer;

	/**
	 * Finds the bankpara of the first list entry with the same bankcode; an empty list, a null
	 * list or no match leaves an empty string, so the three flags fall back to the defaults passed
	 * below.
	 */
	private void updateCardFlags() {
		String flags = "";
		if (bankItem.is_debit.equals("1")) {
			List<BankItem> creditCards = bankInfo.creditBankList;
			if (creditCards != null) {
				for (int i = 0; i < creditCards.size(); ++i) {
					if (creditCards.get(i).bankcode.equals(bankItem.bankcode)) {
						flags = creditCards.get(i).bankpara;
						break;
					}
				}
			}
		} else {
			List<BankItem> debitCards = bankInfo.debitBankList;
			if (debitCards != null) {
				for (int i = 0; i < debitCards.size(); ++i) {
					if (debitCards.get(i).bankcode.equals(bankItem.bankcode)) {
						flags = debitCards.get(i).bankpara;
						break;
					}
				}
			}
		}
		cvv2Required = StringUtil.isCvv2Required(flags, true);
		validDateRequired = StringUtil.isValidDateRequired(flags, true);
		smsRequired = StringUtil.isSmsRequired(flags, false);
	}

	private void initViews() {
		cardNoText = (TextView) findViewById(getIdRes("ll_pay_cardno"));
		cardTypeText = (TextView) findViewById(getIdRes("ll_pay_cardtype_info"));
		idCardText = (TextView) findViewById(getIdRes("ll_pay_idcard"));
		nameText = (TextView) findViewById(getIdRes("ll_pay_name"));
		phoneEdit = (EditText) findViewById(getIdRes("ll_pay_phone_edit"));
		validDateText = (TextView) findViewById(getIdRes("ll_pay_vdate"));

		cvv2Edit = (EditText) findViewById(getIdRes("ll_pay_cvv2_edit"));
		smsEdit = (EditText) findViewById(getIdRes("ll_pay_sms_edit"));

		validDateLayout = findViewById(getIdRes("ll_pay_vdate_layout"));
		smsLayout = findViewById(getIdRes("ll_pay_sms_layout"));
		
		sendSmsButton = (Button) findViewById(getIdRes("ll_pay_sms_send"));
		nextButton = (Button) findViewById(getIdRes("ll_pay_next"));
		introView = findViewById(getIdRes("ll_pay_intro"));
		agreementText = (TextView) findViewById(getIdRes("ll_pay_agreement"));

		View cvv2Layout = findViewById(getIdRes("ll_pay_cvv2_layout"));

		// 输入CVV2
		cvv2Layout.setVisibility(cvv2Required ? View.VISIBLE : View.GONE);

		// 输入有效期
		validDateLayout.setVisibility(validDateRequired ? View.VISIBLE : View.GONE);
		
		// 输入短信验证码
		smsLayout.setVisibility(smsRequired ? View.VISIBLE : View.GONE); 
		// The agreement link is shown together with the SMS field.
		agreementText.setVisibility(smsRequired ? View.VISIBLE : View.GONE);
		if (smsRequired) {
			// smsTimer is assigned only here, so only when SMS input is required.
			smsTimer = SmsTimer.getInstance(1);
			smsTimer.setCallback(smsListener);
		}
	}

	/**
	 * Example: card "6222021234567890" shows as "**** **** **** 7890", a name keeps only its last
	 * character after "**", and an ID keeps its last 4 characters; values shorter than 4 are shown
	 * whole.
	 */
	private void fillCardInfo() {
		String displayCardNo = cardInfo.cardNo;
		String last4CardNo = displayCardNo.length() >= 4 ? displayCardNo
				.substring(displayCardNo.length() - 4) : displayCardNo;
		StringBuilder cardNoBuilder = new StringBuilder();
		cardNoBuilder.append("**** **** **** ").append(last4CardNo);
		cardNoText.setText(cardNoBuilder.toString());

		int resId = 0;
		StringBuilder cardTypeBuilder = new StringBuilder();
		// is_debit "1" gets the credit label here, matching the list chosen in updateCardFlags.
		if (bankItem.is_debit.equals("1"))
			resId = getStringRes("ll_pay_card_credit");
		else
			resId = getStringRes("ll_pay_card_debit");

		cardTypeBuilder.append(bankItem.bankname).append(" ")
				.append(getString(resId));
		cardTypeText.setText(cardTypeBuilder.toString());

		String displayName = cardInfo.acctName;
		String last1Name = displayName.length() > 0 ? displayName
				.substring(displayName.length() - 1) : displayName;
		StringBuilder nameBuilder = new StringBuilder();
		nameBuilder.append("**").append(last1Name);
		nameText.setText(nameBuilder.toString());

		String displayIdCard = cardInfo.idNo;
		String last4IdCard = displayIdCard.length() >= 4 ? displayIdCard
				.substring(displayIdCard.length() - 4) : displayIdCard;
		StringBuilder idCardBuilder = new StringBuilder();
		idCardBuilder.append("****** ******** ").append(last4IdCard);
		idCardText.setText(idCardBuilder.toString());
	}

	private void bindListeners() {
		phoneEdit.addTextChangedListener(new CardNumberWatcher(this));

		sendSmsButton.setOnClickListener(this);
		agreementText.setOnClickListener(this);
		validDateLayout.setOnClickListener(this);
		nextButton.setOnClickListener(this);
		introView.setOnClickListener(this);
	}

	/**
	 * Spaces are removed from the phone and CVV2; fields that are not required go out as empty
	 * strings, and bankName is always empty.
	 */
	private BankCard buildBankCard() {
		String expireDate = "";
		if (validDateRequired) {
			// Formatted from the selected month and year only when an expiry is required.
			expireDate = CardExpiry.format(expireMonth, expireYear);
		}

		String phone = phoneEdit.getText().toString().replaceAll(" ", "");
		String verifyCode = "";
		if (cvv2Required) {
			verifyCode = cvv2Edit.getText().toString().replaceAll(" ", "");
		}

		BankCard bankCard = new BankCard();

		bankCard.validate = expireDate;
		bankCard.bankName = "";
		bankCard.bankCode = bankItem.bankcode;
		bankCard.bindMob = phone;
		bankCard.cardNo = cardInfo.cardNo;
		bankCard.cardType = bankItem.is_debit;
		bankCard.cvv2 = verifyCode;
		bankCard.acctName = cardInfo.acctName;
		bankCard.idNo = cardInfo.idNo;

		return bankCard;
	}

	/**
	 * Checks phone, expiry and CVV2 in that order and toasts only the first failure. Example: in
	 * month 5, a chosen expiry of month 3 of the same year fails. CVV2 needs at least 3 characters
	 * after removing spaces, and is checked only when required.
	 */
	public boolean checkInput() {
		boolean result = false;
		String phone = phoneEdit.getText().toString().replaceAll(" ", "");
		String cvv2 = cvv2Edit.getText().toString().replaceAll(" ", "");

		if (!MobileValidator.isMobileNumber(phone)) {
			ToastUtil.showToastResId(this, getStringRes("ll_pay_phone_msg"));
		} else if (validDateRequired
				&& (expireYear < calendar.get(Calendar.YEAR) || (expireYear == calendar
						.get(Calendar.YEAR) && expireMonth < calendar
						.get(Calendar.MONTH) + 1))) {
			ToastUtil.showToastResId(this, getStringRes("ll_pay_vdate_msg"));
		} else if (cvv2Required && cvv2.length() < 3) {
			ToastUtil.showToastResId(this, getStringRes("ll_pay_cvv2_msg"));
		} else {
			result = true;
		}
		return result;
	}

	public boolean checkInputWithSms() {
		String sms = smsEdit.getText().toString().replaceAll(" ", "");
		// The SMS code is checked only after the other fields pass, so a single toast is shown.
		boolean result = checkInput();
		if (result && smsRequired && TextUtils.isEmpty(sms)) {
			ToastUtil.showToastResId(this, getStringRes("ll_pay_sms_msg"));
			result = false;
		}
		return result;
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == getIdRes("ll_pay_vdate_layout")) {
			// Opens at the current selection; ValidDateListener gets this screen for the change.
			DateSelectDialog.createDateDialog(this, expireYear, expireMonth,
					new ValidDateListener(this));
		} 
		else if (id == getIdRes("ll_pay_sms_send")) {
			if (checkInput()) {
				// Stops any running countdown before a new code request.
				smsTimer.cancel();
				BankCard bankCard = buildBankCard();

				// The token comes from the session's bank list; the next button passes the SMS
				// code as the third argument where this call passes an empty one.
				new PayMainCallback(this, this, session, bankCard, 0).execute(
						bankInfo.token, "", "", "");
			}
		} else if (id == getIdRes("ll_pay_next")) {
			if (checkInputWithSms()) {
				BankCard bankCard = buildBankCard();
				
				String sms = "";
				// The code is sent only when required; otherwise it stays empty.
				if(smsRequired) sms = smsEdit.getText().toString().replaceAll(" ", "");
				
				new PayMainSmsCallback(this, this, session, bankCard,
						getStringRes("ll_pay_sign_loading"), bankCard).execute(
						bankInfo.token, "", sms, "");
			}
		} else if (id == getIdRes("ll_pay_intro")) {
			startActivity(new Intent(this, PayAbout.class));
		} else if (id == getIdRes("ll_pay_agreement")) {
			startActivity(new Intent(this, PayAgreement.class));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutRes("ll_pay_main"));
		// The session must already be cached under callingPid, which BaseActivity.onCreate reads
		// just above.
		session = ModelCache.get(callingPid);
		bankInfo = session.getBankList();
		cardInfo = session.getOrder();

		Intent intent = getIntent();
		bankItem = intent
				.getParcelableExtra("EXTRA_KEY_BANK_ITEM");

		// Must run before initViews, because field visibility depends on these flags.
		updateCardFlags();

		initViews();
		fillCardInfo();
		bindListeners();
	}

}
