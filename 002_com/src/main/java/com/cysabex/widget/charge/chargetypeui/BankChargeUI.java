/*
 * A bank-card recharge screen. It fills its form from a card bean passed in the intent and from
 * the user's stored bound-card string, and lets the user pick a bank name and a gift coupon. It
 * then validates the input and queues a recharge request. Coupon lists come back through
 * giftHandler, and the recharge reply goes through bankChargeHandler to chargeResult, which opens
 * a result dialog or sends the user to login. The inputs are kept in shared fields that getInput,
 * checkInput, getYouHuiValue and bankChargeSubmit all read, so getInput must run before the others
 * on each submit.
 */
package com.cysabex.widget.charge.chargetypeui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.charge.R;
import com.cysabex.widget.charge.config.ChargeConstants;
import com.cysabex.widget.charge.control.dialog.CustomDialog;
import com.cysabex.widget.charge.control.dialog.SoftInputHider;
import com.cysabex.widget.charge.datebean.ChargegetSureBean;
import com.cysabex.widget.charge.datebean.GiftBean;
import com.cysabex.widget.charge.datebean.RechargeBean;
import com.cysabex.widget.charge.net.GiftHandler;
import com.cysabex.widget.charge.net.RechargeHandler;
import com.cysabex.widget.charge.pay.PayTypeUtil;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.Vector;

/**
 * 银行卡充值
 */
public class BankChargeUI extends BaseUI {

		/**
		 * 银行充值说明
		 */
		private LinearLayout bankInstructionLayout;
		/**
		 * 银行充值说明
		 */
		private TextView bankInstructionTV;
	
	private RechargeBean rechargeBean;

	/**
	 * 开户所在省
	 */
	private EditText accountProvinceET;
	/**
	 * 开户所在市
	 */
	private EditText accountCityET;

	private String accountProvince;

	private String accountCity;

	private String strmessage;

	/**
	 * Key looked up in ChargeConstants.paramMap by bindInstruction to find the instruction text
	 * for this screen.
	 */
	public static final String G_code = "105";
	private CustomDialog dialog;
	private ImageButton title_back;

	/**
	 * 充值页传递过来的bean
	 */
	private ChargegetSureBean chargegetsurebean;

	/**
	 * 鼠标所指向的银行名称
	 */
	private TextView bigBankNameTV;

	/**
	 * 银行卡号
	 */
	private EditText bankNoET;

	/**
	 * Set by readBankInfo from the stored card string, then overwritten by getInput with the
	 * trimmed card-number field on each submit.
	 */
	private String bankNo = "";

	/**
	 * 所选的开户银行
	 */
	private String bankName = "";

	/**
	 * 所选的支行信息
	 */
	private String branchName = "";

	/**
	 * 手机号码
	 */
	private EditText bankMobileET;

	private String bankMobile = "";

	/**
	 * 充值金额
	 */
	private EditText bankAmountET;

	private String bankAmount = "";

	private String account;

	/**
	 * 所选的优惠券
	 */
	private TextView chargeYuHuiTxt;

	/**
	 * 银行充值进度条
	 */
	private ProgressDialog bankChargeDialog = null;

	private LinearLayout bank_inner;

	/**
	 * 优惠券的内容
	 */
	private String youHui;

	/**
	 * 获取优惠券所需要的参数
	 */
	private String giftId;

	/**
	 * initView must run before readBankInfo, which writes into the province and city fields that
	 * initView looks up; setClickListener reads the card bean that initView loads.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.charge_bank_layout);
		this.initBase();

		initView();

		readBankInfo();

		setClickListener();

		UiTool.setViewFocusable(bigBankNameTV);

	}

	private void initView() {

		// The "cardbean" extra may be absent; with null the fields keep their layout text and the
		// default amount.
		chargegetsurebean = (ChargegetSureBean) getIntent()
				.getSerializableExtra("cardbean");
		bankAmountET = (EditText) findViewById(R.id.bank_chargeamount_editer);
		// Default amount, replaced by the bean's amountValue (or by an empty string) whenever a
		// card bean is present.
		bankAmountET.setText("100");
		title_back =  (ImageButton) findViewById(R.id.cunmglu_back);
		bankNoET = (EditText) findViewById(R.id.bank_bankno_editer);// 银行卡号
		bankMobileET = (EditText) findViewById(R.id.bank_mobile_editer);// 手机号码
		accountProvinceET = (EditText) findViewById(R.id.card_province_editer);// 开户省
		accountCityET = (EditText) findViewById(R.id.card_city_editer);// 开户市
		chargeYuHuiTxt = (TextView) findViewById(R.id.bank_chargeyouhui_txt);// 优惠信息
		bigBankNameTV = (TextView) findViewById(R.id.big_bankname_txt);// 鼠标所指向的银行名称

		if (chargegetsurebean != null) {
			bankNoET.setText(StringTool
					.isNotNull(chargegetsurebean.checkOut.cardNo) ? chargegetsurebean.checkOut.cardNo
					: "");
			chargeYuHuiTxt
					.setText(StringTool
							.isNotNull(chargegetsurebean.giftinfo) ? chargegetsurebean.giftinfo
							: "无");
			bankAmountET
					.setText(StringTool
							.isNotNull(chargegetsurebean.amountValue) ? chargegetsurebean.amountValue
							: "");
		}
		// A field that already holds a value, such as a card number taken from the bean, is
		// locked; an empty field stays editable.
		bankNoET.setEnabled(!StringTool.isNotNull(bankNoET.getText()
				.toString()));
		bankAmountET.setEnabled(!StringTool.isNotNull(bankAmountET.getText()
				.toString()));

		bankInstructionTV = ((TextView) findViewById(R.id.bank_instruction_info_tv));
		bankInstructionLayout = ((LinearLayout) findViewById(R.id.bank_instruction_layout));

		giftInfoProgress = ((ProgressBar) findViewById(R.id.bankgiftinfoprogress));// 进度条

		// Touching the inner layout hides the soft keyboard through SoftInputHider.
		bank_inner = (LinearLayout) findViewById(R.id.bank_inner);// 加点击事件，

		/**
		 * 关闭输入法
		 */
		bank_inner.setOnTouchListener(new SoftInputHider(context,bank_inner,true));
		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.finish();
			}
		});

		giftInfoProgress.setVisibility(View.GONE);// 进度条隐藏

		final TextView textHasLink = (TextView) findViewById(R.id.bank_services_tip_tv);
		final String allText = textHasLink.getText().toString();
		SpannableString spannableString = SpannableString
				.valueOf(textHasLink.getText());
		// lastIndexOf places the span on the last occurrence of the phrase, so only that phrase in
		// the tip opens online service.
		final int firstPos = allText.lastIndexOf("在线客服");

		final int endPos = firstPos + "在线客服".length();
		final ClickableSpan myClickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				PayTypeUtil.openOnlineService(widget.getContext());
			}

		};
		spannableString.setSpan(myClickableSpan, firstPos, endPos,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textHasLink.setText(spannableString);
		// ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
		textHasLink.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * 绑定银行充值说明
	 */
	private void bindInstruction() {
		// The instruction block is shown only when the value for G_code is non-blank and hidden
		// otherwise; with a null paramMap its visibility is left unchanged.
		if(ChargeConstants.paramMap!=null){
			if(ChargeConstants.paramMap.get(G_code)!=null&&(ChargeConstants.paramMap.get(G_code)).trim().length()>0){
				bankInstructionLayout.setVisibility(View.VISIBLE);
				bankInstructionTV.setText(ChargeConstants.paramMap.get(G_code));
			}else{
				bankInstructionLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 通用方法，解析选择的银行卡信息
	 * 
	 */
	private void readBankInfo() {
		// The stored string is "province|city|bank^cardNo". '|' becomes ',' before the split, so
		// "P|C|BankX^6222" gives [P, C, BankX^6222] and then [BankX, 6222]. Any missing part
		// throws an index exception, which the catch turns into a toast.
		try {
			// 格式：开户省|开户市|开户银行^银行卡号

			String[] str = AppData.userData.getBindBankInfo().replace('|', ',')
					.split(",");
			accountProvince = str[0];
			accountCity = str[1];
			accountProvinceET.setText(accountProvince);
			accountCityET.setText(accountCity);

			String[] str2 = str[2].replace('^', ',').split(",");
			bankNo = str2[1];
			// The loop does not break, so bankName ends as the last array entry that the stored
			// bank text starts with.
			for (int i = 0; i < getResources().getStringArray(
					R.array.chargeBankName_array).length; i++) {
				if (str2[0].startsWith(getResources().getStringArray(
						R.array.chargeBankName_array)[i])) {
					bankName = getResources().getStringArray(
							R.array.chargeBankName_array)[i];
				}
			}

		} catch (Exception ex) {
			UiTool.DisplayToast(getApplicationContext(), getString(R.string.charge_init_bankinfo_fail));
		}
	}

	private ProgressBar giftInfoProgress;

	private void giftInfoSubmit() {
		giftInfoSubmit(true);
	}

	/**
	 * visible=true shows the progress bar and passes 0 as the last NetParam argument, otherwise 1;
	 * these match the two cases giftHandler.handleBean switches on.
	 */
	private void giftInfoSubmit(boolean visible) {
		if (visible) {
			giftInfoProgress.setVisibility(View.VISIBLE);
		}

		String url = GiftBean.getGiftConfigURL("0", "1",
				ChargeConstants.defaultFlag, 10, AppData.userData.getSessionId());

		GiftHandler giftHandler = new GiftHandler();

		NetParam netParam = new NetParam(context, url, giftHandler,
				this.giftHandler, visible ? 0 : 1);

		netConnect.addNet(netParam);
	}

	/**
	 * 所有的礼券
	 */
	private Vector<GiftBean.GiftItem> data;

	private GiftBean giftBean;

	private GiftBean.GiftItem giftItemBean;
	
	private String[] giftItemList;
	
	/**
	 * 创建优惠券的dialog
	 */
	private void createYouHuiListData() {

		// Labels are built in the same order as data, so the dialog's index `which` maps straight
		// back to data.elementAt(which).
		int dataSize = data.size();
		giftItemList = new String[dataSize];
		for (int i = 0; i < dataSize; i++) {
			giftItemList[i] = data.elementAt(i).getInfo();
		}

		if (giftItemList == null || giftItemList.length == 0)
			return;

		// 弹出信息通知，显示信息
		new AlertDialog.Builder(context)
				.setTitle(R.string.charge_choseyouhui_info)
				.setItems(giftItemList,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								// The chosen coupon is kept for checkInput, getYouHuiValue and
								// bankCharge_click to read on submit.
								giftItemBean = data.elementAt(which);
								chargeYuHuiTxt.setText(giftItemBean.getInfo());
							}
						}).show();
	}

	/**
	 * 选择银行按钮事件
	 */
	private void setClickListener() {

		// Without a bank code on the card bean, the label becomes a tappable prompt that opens the
		// bank list. Otherwise it shows the bean's bank name and is locked. Any exception here,
		// including one from a missing bean, is only printed.
		try {
			View accountIcon = findViewById(R.id.big_banknamechose_icon);
			

			if (StringTool.isNull(chargegetsurebean.checkOut.bankCode)){
			
				bigBankNameTV
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View arg0) {
								// The list opens only while the label is empty or still shows the
								// prompt, so once a bank is picked, further taps do nothing.
								if (StringTool.isNull(bigBankNameTV.getText()
										.toString())
										|| "请选择银行名称".equals(bigBankNameTV
												.getText().toString())) {
									displayBankNameList();
								}
							}
						});
				// This prompt text also serves as the "not chosen" marker that checkInput compares
				// against.
				bigBankNameTV.setText("请选择银行名称");
				bigBankNameTV.setEnabled(true);
				accountIcon.setVisibility(View.VISIBLE);

				
		}else{
			bigBankNameTV.setOnClickListener(null);
			bigBankNameTV.setText(chargegetsurebean.checkOut.bankName);
			bigBankNameTV.setEnabled(false);
			accountIcon.setVisibility(View.GONE);

		}}catch(Exception e){
			e.printStackTrace();
		}

		
	}

	/**
	 * 充值金额判断
	 */
	private boolean checkAmout(String amout) {

		boolean flag = false;

		if (StringTool.isNotNull(amout)) {
			long amount = Long.parseLong(amout);
			if (amount >= 20) {
				flag = true;
			} else {
				strmessage = getString(R.string.charge_lessmoney);
				return flag;
			}
		}
		return flag;
	}

	/**
	 * 开户所在省不能为空常规判断
	 */
	private boolean checkAccountProvince(String accountProvince) {
		boolean flag = false;
		if (accountProvince == null || accountProvince.equals("")
				|| accountProvince.length() <= 0) {
			return false;
		} else {
			flag = true;
		}
		return flag;
	}

	/**
	 * Snapshots every field, trimmed, into the shared fields; bankName takes the label text, so it
	 * equals the prompt when no bank was picked.
	 */
	private void getInput() {
		bankNo = this.bankNoET.getText().toString().trim();
		bankName = this.bigBankNameTV.getText().toString().trim();
		bankMobile = this.bankMobileET.getText().toString().trim();
		bankAmount = this.bankAmountET.getText().toString().trim();
		accountProvince = accountProvinceET.getText().toString().trim();
		accountCity = accountCityET.getText().toString().trim();
	}

	/**
	 * 获取匹配的优惠
	 * 
	 * @param amount
	 * @return
	 */
	private String getYouHuiValue(String amount) {

		if (!StringTool.isNotNull(amount) || giftItemBean == null) {
			return "0";
		}

		String yhString = "0";
		final Vector<String[]> entries = giftItemBean.getEntries();
		for (int i = 0; i < entries.size(); i++) {
			final String[] entry = entries.elementAt(i);
			if (entry.length > 1) {
				String yhTj = entry[0];
				if (Integer.parseInt(amount) >= Integer.parseInt(yhTj)
						&& Integer.parseInt(yhString) < Integer
								.parseInt(entry[1])) {
					yhString = entry[1];
				}
			}
		}
		return yhString;

	}

	/**
	 * Validate the form input
	 */
	private boolean checkInput(String bankMobile, String amout, String accNo,
			String accountProvince) {
		boolean flag = false;

		if ("请选择银行名称".equals(bankName)) {
			strmessage = "请选择银行名称";
			bigBankNameTV.requestFocus();
			return flag;
		}
		if (!checkAccountProvince(accountProvince)) {
			strmessage = getString(R.string.charge_bank_accountprovince_null);
			accountProvinceET.requestFocus();
			return flag;
		}
		// Requires at least two digits and nothing else, so "5" or "12.5" is rejected.
		if (!StringTool.matchingText("^\\d{2,}$", amout.trim())) {
			strmessage = getString(R.string.charge_bankamount_hint);
			bankAmountET.requestFocus();
			return flag;
		}

		if (amout == null || "".equals(amout.trim())) {
			strmessage = getString(R.string.charge_bank_chargemount_error);
			bankAmountET.requestFocus();
			return flag;
		} 
		else if (amout.trim().length() > 9) {
			strmessage = getString(R.string.charge_best_amount_too_big);
		    bankAmountET.requestFocus();
			return flag;
		} 

		// The card number must start with 16 to 19 digits.
		if (!StringTool.matchingText("^\\d{16,19}", accNo.trim())) {
			strmessage = getString(R.string.charge_bankno_error);
			bankNoET.requestFocus();
			return flag;
		}

		if (bankMobile == null || "".equals(bankMobile.trim())) {
			strmessage = getString(R.string.charge_bankmobile_empty);
			bankMobileET.requestFocus();
			return flag;
		}

		// Needs exactly 11 digits starting with 1, e.g. 1 followed by ten digits.
		if (!StringTool.matchingText("^1\\d{10}$", bankMobile.trim())) {
			strmessage = getString(R.string.charge_mobile_error);
			bankMobileET.requestFocus();
			return flag;
		}

		/**
		 * 判断所选优惠券是否符合要求
		 */
		if (giftItemBean != null
				&& StringTool.isNotNull(giftItemBean.getName())) {

			int paramAmout = 0;

			try {
				paramAmout = Integer.parseInt(amout);
			} catch (Exception e) {
				strmessage = getString(R.string.charge_bankamount_notint_error);
				return flag;
			}

			Vector<String[]> entries = giftItemBean.getEntries();
			// Only the first entry's threshold is checked. A coupon [100,10] with amount 50 shows
			// a dialog asking for at least 100, and strmessage is nulled because the dialog
			// carries the message.
			String[] entry = entries.get(0);

			try {
				flag = paramAmout >= Integer.parseInt(entry[0]);
				if (!flag) {
					strmessage = null;
					CustomDialog.showMessage(
							context,
							String.format("您选择了充%s送%s的优惠券，最少需充值%s元",
									entry[0], entry[1], entry[0]));
					return flag;
				}
			} catch (Exception ex) {
				// A threshold that cannot be parsed is treated as met.
				flag = true;
			}
		} else {
			flag = true;
		}
		return flag;

	}

	/**
	 * 显示银行名称
	 */
	private void displayBankNameList() {
		// 弹出信息通知，显示信息
		AlertDialog dialog = new AlertDialog.Builder(context).setTitle(
				R.string.chargeDecsript_varification).setItems(
				getResources().getStringArray(R.array.chargeBankName_array),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						bigBankNameTV.setText(getResources().getStringArray(
								R.array.chargeBankName_array)[which]);

					}
				}).show();

		// The height is two thirds of the screen using integer division, so 1000 gives
		// 333 * 2 = 666.
		dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, AcpConfig.S_scrHeight / 3 * 2);
	
	}

	/**
	 * 选择开户银行
	 * 
	 * @param v
	 */
	public void bankName_click(View v) {
		// bankName is filled by readBankInfo from the stored card and by getInput from the label,
		// so the list opens only while both have left it empty.
		if (!StringTool.isNotNull(bankName)) {
			displayBankNameList();
		}
	}

	/**
	 * 拉取优惠券
	 * 
	 * @param v
	 */
	public void youHui_click(View v) {
		giftInfoSubmit();
	}

	/**
	 * 点击充值按钮 银行卡支付充值
	 */
	public void bankCharge_click(View v) {
		// Must come first: every check and the request read the fields that getInput fills.
		getInput();

		if (!checkInput(bankMobile, bankAmount, bankNo, accountProvinceET
				.getText().toString().trim()))
			
			// 检查输入的正确性，包括金额范围，手机号，开户等
		{
			UiTool.DisplayToast(context, strmessage);
			return;
		}

		/**
		 * 充值金额的判断
		 */
		if (!checkAmout(bankAmount)) {
			
			UiTool.DisplayToast(context, strmessage);
			
			return;
		}

		/**
		 * 实名验证
		 */

		String userName = AppData.userData.getName();
		String idno = AppData.userData.getCertNo();
		String mobile = AppData.userData.getMobile();

		youHui = getYouHuiValue(bankAmount);// 优惠信息

		account = AppData.userData.getAccount();// 账号信息

		// giftId is the coupon's name, or empty when no coupon was chosen, and is sent with the
		// request.
		if (giftItemBean != null) {
			giftId = giftItemBean.getName();
		} else {
			giftId = "";
		}

		// Name, ID number and mobile in the user data must all be non-empty; otherwise only a
		// toast is shown and no request is sent.
		if (userName == null || userName.equals("") || idno == null
				|| idno.equals("") || mobile == null || mobile.equals("")) {
			UiTool.DisplayToast(context, "未实名认证");
			return;
		} else {
			bankChargeSubmit();
		}

	}

	private void bankChargeSubmit() {

		// Indeterminate and not cancelable; bankChargeHandler.handleFirst dismisses it when the
		// reply arrives.
		bankChargeDialog = ProgressDialog.show(context, "",
				getString(R.string.charge_submit_bankinfo_wait), true, false);

		// bankNo and bankName here come from getInput, which replaced the values readBankInfo
		// parsed. Opened without a card bean, the card type and bank code go empty.
		String url = RechargeBean.getBankRechargeURL(
				AppData.userData.getAccount(), bankAmount, bankNo,
				getBankZuZhuang(), bankMobile, AppData.userData
						.getSessionId(), giftId,
				chargegetsurebean == null ? "" : chargegetsurebean.checkOut.bankCardType,
				chargegetsurebean == null ? "" : chargegetsurebean.checkOut.bankCode);
		RechargeHandler chargeHandler = new RechargeHandler();
		NetParam netParam = new NetParam(context, url, chargeHandler,
				bankChargeHandler, 0);
		netConnect.addNet(netParam);
	}

	/**
	 * 将要点的银行信息组装起来
	 * 
	 * @return
	 */
	private String getBankZuZhuang() {
		// Joins bank name, branch, province and city with '^'; e.g. BankX with an empty branch, P
		// and C gives "BankX^^P^C".
		return new StringBuffer().append(bankName).append("^")
				.append(branchName).append("^").append(accountProvince).append(
						"^").append(accountCity).toString();
	}

	/**
	 * 处理充值结果
	 */
	private void chargeResult() {
		// code0000 opens the submitted dialog, code1111 sends the user to login, and any other
		// code shows the server's message in a failure dialog.
		String responseCode = rechargeBean.getRespCode();
		if (responseCode.equalsIgnoreCase(ChargeConstants.code0000)) {
			
			String desp=getString(R.string.charge_bank_confirm);
			
			SpannableString string=new SpannableString(desp);
			// Colours that literal substring of the confirmation text red.
			int start=desp.indexOf("02000000");
			int end=start+"02000000".length();
			ForegroundColorSpan fcs=new ForegroundColorSpan(Color.RED); 
			
			string.setSpan(fcs, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
	
					
			showCustomDialog(0,"您的充值申请已提交！", string);  

		} else if (responseCode.equalsIgnoreCase(ChargeConstants.code1111)) {
			ActivityTool.toLoginUi(context);
		} else {// Fail

			showCustomDialog(1,"充值失败！",rechargeBean.getRespMesg());
			
		}

	}

	/**
	 * Result dialog with a cancel button and a button that opens ChargeCenterNewuserUI and closes
	 * this screen.
	 */
	private void displayChargeResult(String title, String lastDecrip) {

		dialog = new CustomDialog(context, R.style.Theme_Pay_CustomDialog);
		dialog.setContent(title, lastDecrip, false);
		dialog.setNegativeButton(getString(R.string.chargeDecsript_cannel),
				new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});

		dialog.setPositiveButton(getString(R.string.charge_seekmyrecord),
				new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
						ActivityTool.forwardTarget(context, ChargeCenterNewuserUI.class);
						context.finish();
					}
				});
		dialog.show();

	}
	
   /**
    * Replaces the shared dialog field with a new dialog whose one back button just dismisses it.
    */
   public void showCustomDialog(int type,CharSequence title, CharSequence lastDecrip){
	   
	   dialog = new CustomDialog(context, R.style.Theme_Pay_CustomDialog);
		dialog.setContent(title, lastDecrip, true);

		dialog.setPositiveButton(getString(R.string.number_back),
				new View.OnClickListener() {
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.show();
	   
   }

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		boolean flag = false;

		// Back finishes the screen and consumes the event; other keys go to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			flag = true;
		}
		return flag ? true : super.onKeyDown(keyCode, event);
	}

	private BaseNetHandler giftHandler = new BaseNetHandler(context) {

		// Hides the coupon progress bar before the bean is handled.
		@Override
		public void handleFirst() {
			if (giftInfoProgress != null) {
				giftInfoProgress.setVisibility(View.GONE);
			}
		}

		@Override
		public void handleBean(int what, BaseBean baseBean) {
			switch (what) {
			// Case 0 opens the coupon picker, or toasts when the list is empty.
			case 0:
				giftBean = (GiftBean) baseBean;
				if (giftBean != null) {
					data = giftBean.getGiftItemDetail();
					if (data != null) {
						if (data.size() > 0) {
							createYouHuiListData();// 创建弹出的Dialog，有优惠券的信息
						}else{
							UiTool.DisplayToast(BankChargeUI.this.getContext(), getString(R.string.charge_init_giftinfo_fail));
						}
					}
				}
				break;
			// Case 1 only sets the coupon label when the list is empty, without opening a picker.
			case 1:
				giftBean = (GiftBean) baseBean;
				if(giftBean!=null){
					data=giftBean.getGiftItemDetail();
					if(data!=null){
						if(data.size()<=0){
							chargeYuHuiTxt.setText("暂无充值优惠券");
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};

	private BaseNetHandler bankChargeHandler = new BaseNetHandler(context) {

		@Override
		public void handleFirst() {
			// bankChargeDialog is set in bankChargeSubmit before the request is queued, so it
			// exists when the reply arrives.
			bankChargeDialog.dismiss();
		}

		@Override
		public void handleBean(int what, BaseBean bean) {
			switch (what) {
			case 0:
				// Case 0 matches the 0 passed to NetParam in bankChargeSubmit.
				rechargeBean = ((RechargeBean) bean);
				chargeResult();
				break;
			}

		}

	};

}
