/*
 * Runs a top-up screen where the user enters an amount, may pick a coupon, and submits a recharge
 * request; on success the returned parameter string is handed to a pay call on a worker thread.
 * The coupon list is fetched twice, with different results. On open it is fetched silently
 * (request id 1), and this only relabels the coupon text when no coupons exist. On tap it is
 * fetched with a spinner (request id 0), and this opens a picker. The picker sets giftItemBean,
 * which checkInput and getYouHuiValue later read. aplipayChargeHandler stores rechargeBean before
 * calling chargeResult, and the pay thread's result string comes back to the UI through mHandler.
 */
package com.cysabex.widget.charge.chargetypeui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.charge.ChargeResources;
import com.cysabex.widget.charge.config.ChargeConstants;
import com.cysabex.widget.charge.control.dialog.CustomDialog;
import com.cysabex.widget.charge.control.dialog.SoftInputHider;
import com.cysabex.widget.charge.datebean.ChargegetSureBean;
import com.cysabex.widget.charge.datebean.GiftBean;
import com.cysabex.widget.charge.datebean.RechargeBean;
import com.cysabex.widget.charge.dialog.AlertHelper;
import com.cysabex.widget.charge.dialog.PayResultParser;
import com.cysabex.widget.charge.net.GiftHandler;
import com.cysabex.widget.charge.net.RechargeHandler;
import com.cysabex.widget.charge.pay.PayTypeUtil;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.alipay.sdk.app.ac;

import java.util.Vector;

/**
 * 支付宝充值界面
 * 
 */
public class AlipayChargeUI extends BaseUI {

	private ImageButton title_back;
	private LinearLayout alipay_inner;
	private LinearLayout alipayInstructionLayout;

	/**
	 * Key into ChargeConstants.paramMap; its non-blank value becomes the instruction text in
	 * bindInstruction.
	 */
	public final static String G_code = "102";
	private String amountValue;
	private String accountname;
	private String strmessage;
	private String youHui;
	private String giftId;
	/**
	 * Sent as a parameter of the recharge URL, and reset to null when aplipayChargeHandler
	 * receives a bean for request id 2.
	 */
	private String code;
	private EditText amount;
	private TextView instructionTV;
	private TextView chargeYouHuiTV;
	private ProgressBar giftInfoProgress;
	/**
	 * Coupon chosen in the picker dialog; it stays null until the user picks one. checkInput reads
	 * its first entry as a minimum amount, and getYouHuiValue reads all its entries.
	 */
	private GiftBean.GiftItem giftItemBean;
	private Vector<GiftBean.GiftItem> data;
	private String[] giftItemList;
	private GiftBean giftBean;
	public String payurl;
	public final static String AlipayChargeInfo = "AlipayChargeInfo";
	private ProgressDialog mProgress = null;
	private ProgressDialog alipayChargeDialog = null;
	private RechargeBean rechargeBean;
	private ChargegetSureBean chargegetSureBean;
	private CustomDialog dialog;

	/**
	 * The what-code of the message the pay thread posts to mHandler; handleMessage ignores every
	 * other code.
	 */
	private static final int SDK_PAY_FLAG = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, otherwise Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ChargeResources.LayoutIds.alipayChargeLayout);
		initView();
		// The silent coupon query below uses request id 1, so the progress bar stays hidden and no
		// picker appears on open.
		UiTool.setViewFocusable(instructionTV);
		// 充值电子券查询
		giftInfoSubmit(false);
	}

	private void initView() {
		// 获取传递的数值
		String s_amount = getIntent().getStringExtra("extra_charge_amount");

		// i_amount starts at -1, so a missing extra, a non-numeric one (parseInt throws) or zero
		// falls back to 100. For example, "50" shows 50, while "abc" or "0" shows 100.
		int i_amount = -1;
		title_back = (ImageButton) findViewById(ChargeResources.ResourceIds.title_back);
		alipayInstructionLayout = (LinearLayout) findViewById(ChargeResources.ResourceIds.alipayInstructionLayout);
		amount = (EditText) findViewById(ChargeResources.ResourceIds.amount);
		try {
			i_amount = Integer.parseInt(s_amount);
		} catch (Exception e) {
			e.printStackTrace();
		}
		amount.setText(i_amount > 0 ? ("" + i_amount) : "100");

		instructionTV = (TextView) findViewById(ChargeResources.ResourceIds.instructionTV);
		chargeYouHuiTV = (TextView) findViewById(ChargeResources.ResourceIds.chargeYouHuiTV);
		// Tapping the coupon label runs the visible query (request id 0), which opens the picker
		// when coupons exist.
		chargeYouHuiTV.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				giftInfoSubmit();
			}
		});
		giftInfoProgress = (ProgressBar) findViewById(ChargeResources.ResourceIds.giftInfoProgress);
		// Shown only during a user-triggered query; giftHandler.handleFirst hides it again.
		giftInfoProgress.setVisibility(View.GONE);

		alipay_inner = (LinearLayout) findViewById(ChargeResources.ResourceIds.alipay_inner);
		// 实现触碰区域以外的区域隐藏软键盘
		alipay_inner.setOnTouchListener(new SoftInputHider(context,
				alipay_inner, true));

		title_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				AlipayChargeUI.this.context.finish();
			}
		});

		findViewById(ChargeResources.ResourceIds.chargeInfoButton)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						PayTypeUtil.openChargeInfo(v.getContext());
					}
				});

		TextView onlineService = (TextView) findViewById(ChargeResources.ResourceIds.onlineServiceText);
		String content = onlineService.getText().toString();
		SpannableString spanStr = SpannableString.valueOf(onlineService
				.getText());
		String onLineContent = "在线客服";
		// The span covers the last occurrence of "在线客服" (online service) in the label, so only
		// that phrase is tappable.
		int indexStart = content.lastIndexOf(onLineContent);
		int indexEnd = indexStart + onLineContent.length();
		spanStr.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View v) {
				PayTypeUtil.openOnlineService(v.getContext());
			}
		}, indexStart, indexEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		onlineService.setText(spanStr);
		// Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
		onlineService.setMovementMethod(LinkMovementMethod.getInstance());
	}

	/**
	 * Shows the instruction block with the G_code value when it is non-blank and hides it
	 * otherwise. When paramMap itself is null the layout is left as it is.
	 */
	private void bindInstruction() {
		if (ChargeConstants.paramMap != null) {
			if (ChargeConstants.paramMap.get(G_code) != null
					&& ChargeConstants.paramMap.get(G_code).trim().length() > 0) {
				alipayInstructionLayout.setVisibility(View.VISIBLE);
				instructionTV.setText(ChargeConstants.paramMap.get(G_code));
			} else {
				alipayInstructionLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 获得输入的值 将值给变量
	 */
	private void getInput() {
		// 输入值
		amountValue = amount.getText().toString(); // 充值金额

	}

	/**
	 * 检查充值金额输入
	 */
	private boolean checkInput(String amountValue) {
		// Returns true only for a digits-only amount of 1 to 9 digits that also meets the chosen
		// coupon's minimum. On every other path it sets strmessage for the caller to toast.
		boolean inputOK = false;
		if (null != amountValue && !"".equals(amountValue.trim())) {
			// Whitespace is trimmed before this check, so an all-blank input takes the empty
			// branch below instead.
			if (!StringTool.matchingText("^\\d{1,}$", amountValue.trim())) {
				strmessage = getString(ChargeResources.StringIds.invalidAmountTip); // 格式错误提示
				amount.requestFocus();
			} else if (amountValue.trim().length() > 9) {
				strmessage = getString(ChargeResources.StringIds.amountTooLargeTip); // 格式错误提示
				amount.requestFocus();
			} else {

				// With no coupon picked, or a coupon with an empty name, any valid amount is
				// accepted.
				if (null == giftItemBean
						|| !StringTool.isNotNull(giftItemBean.getName())) {
					inputOK = true;
				} else {
					int amount;
					try {
						amount = Integer.parseInt(amountValue);
					} catch (Exception e1) {
						strmessage = getString(ChargeResources.StringIds.invalidAmountTip); // 格式错误提示
						return inputOK;
					}
					Vector entries = giftItemBean.getEntries();
					// Only the first entry is checked; it holds {minimum amount, bonus}. For
					// example, with {"200","20"}, an amount of 150 fails and 200 passes.
					String[] strings = (String[]) entries.get(0);
					try {
						inputOK = amount >= Integer.parseInt(strings[0]);
						if (!inputOK) {
							// The explanation goes to a dialog here instead of through strmessage.
							strmessage = null;
							CustomDialog.showMessage(
									context,
									String.format(
											"您选择了充%s送%s的优惠券，最少需充值%s元",
											strings[0], strings[1], strings[0]));
						}
					} catch (Exception e) {
						// If the coupon's minimum cannot be parsed, the amount is accepted rather
						// than blocked.
						inputOK = true;
					}
				}

			}
		} else {
			strmessage = getString(ChargeResources.StringIds.amountEmptyTip); // 输入框为空提示
			amount.requestFocus();
		}
		return inputOK;
	}

	/*****************************************************************
	 * 支付宝充值
	 */
	public void alipayCharge_click(View v) {

		// getInput must run first because checkInput and getYouHuiValue both read amountValue.
		getInput(); // 获得输入的值
		if (checkInput(amountValue)) {
			String subName = AppData.userData.getName(); // 姓名
			String subCertNumber = AppData.userData.getCertNo(); // 身份证号
			String subPhoneNumber = AppData.userData.getMobile(); // 手机号码
			accountname = AppData.userData.getAccount();
			// Holds the largest bonus whose threshold this amount reaches; see getYouHuiValue.
			youHui = getYouHuiValue(amountValue);
			giftId = null != giftItemBean ? giftItemBean.getName() : "";

			// Blocks submission with a "not verified" toast if the stored name, certificate number
			// or mobile is null or empty.
			if (subName == null || subName.equals("") || subCertNumber == null
					|| subCertNumber.equals("") || subPhoneNumber == null
					|| subPhoneNumber.equals("")) {
				UiTool.DisplayToast(context, "未实名认证");
			} else {
				alipayChargeSubmit(); // 充值
			}
		} else {
			UiTool.DisplayToast(context, strmessage);
		}
	}

	// 全服监听按键, 按back 退出该界面
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen and returns false.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	String getSignType() {
		return "sign_type=\"RSA\"";
	}

	public boolean onItemLongClick(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		return false;
	}

	/**
	 * Created during construction, so it handles messages on that thread's looper, which lets the
	 * pay thread's result update dialogs safely from there.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				String ret = (String) msg.obj;

				/**
				 * 解析支付接口返回的结果状态码
				 */
				PayResultParser aiPayResultParser = new PayResultParser(ret);
				String resultInfo = aiPayResultParser.parse();

				// "9000" shows a success alert and "8000" shows a "result being confirmed" alert.
				// Any other value, including null from the parser, shows a failure alert with that
				// code.
				if (TextUtils.equals(resultInfo, "9000")) {
					AlertHelper.showAlert(context, "提示", "支付成功。交易状态码："
							+ resultInfo, ChargeResources.DrawableIds.alertIcon);
				} else if (TextUtils.equals(resultInfo, "8000")) {
					AlertHelper.showAlert(context, "提示", "支付结果确认中",
							ChargeResources.DrawableIds.alertIcon);
				} else {
					AlertHelper.showAlert(context, "提示", "支付失败。交易状态码:"
							+ resultInfo, ChargeResources.DrawableIds.alertIcon);

				}
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Dismisses and clears mProgress once; exceptions from dismiss are only logged.
	 */
	void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same cleanup as closeProgress, so a dialog still showing is not left attached after the
	 * screen is destroyed.
	 */
	public void onDestroy() {
		super.onDestroy();
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The loading dialog is not cancelable (last argument false); handleFirst dismisses it when
	 * the reply arrives. Request id 1 routes the reply to chargeResult.
	 */
	private void alipayChargeSubmit() {

		alipayChargeDialog = ProgressDialog.show(context, "",
				getString(ChargeResources.StringIds.loadingTip), true, false);
		String url = RechargeBean.getAlipayRechargeURL(amountValue, giftId,
				code, AppData.userData.getSessionId());
		RechargeHandler myNetHandler = new RechargeHandler();
		NetParam netParam = new NetParam(context, url, myNetHandler,
				aplipayChargeHandler, 1);
		netConnect.addNet(netParam);

	}

	/**
	 * Acts on rechargeBean's response code. code0000 starts payment, code9999 shows the server
	 * message in a dialog, and code1111, checked separately, toasts the message and opens the
	 * login screen.
	 */
	private void chargeResult() {

		// 点击去支付过后的返回码
		String respCode = rechargeBean.getRespCode();
		if (respCode.equalsIgnoreCase(ChargeConstants.code0000)) {

			try {
				String paramstr = rechargeBean.getParamurl();
				// Removes every "amp;" in the string, which turns "&amp;" into "&". Any other
				// "amp;" text is removed as well.
				paramstr = paramstr.replaceAll("amp;", "");
				// The sign-type suffix from getSignType is appended after an "&" to the cleaned
				// parameter string before it is handed to the pay call.
				final String payUrl = paramstr + "&" + getSignType();

				// The pay call returns its result string only when it finishes, so it runs off the
				// UI thread and hands the result back through mHandler with SDK_PAY_FLAG.
				Runnable payRunnable = new Runnable() {

					@Override
					public void run() {
						// 构造支付对象
						ac alipay = new ac(
								AlipayChargeUI.this.context);
						// 调用支付接口
						String result = alipay.a(payUrl);

						Message msg = new Message();
						msg.what = SDK_PAY_FLAG;
						msg.obj = result;
						mHandler.sendMessage(msg);
					}
				};

				// 在子线程中调用支付接口
				Thread payThread = new Thread(payRunnable);
				payThread.start();
			} catch (Exception e) {
				e.printStackTrace();
				Toast.makeText(context, "提交出现错误请稍后再试。。",
						Toast.LENGTH_SHORT).show();
			}
		} else if (respCode.equalsIgnoreCase(ChargeConstants.code9999)) {
			displayChargeResult(getString(ChargeResources.StringIds.resultTitle),
					rechargeBean.getRespMesg());
		}
		
		if(respCode.equalsIgnoreCase(ChargeConstants.code1111))
		{
			UiTool.DisplayToast(context, rechargeBean.getRespMesg());
			ActivityTool.toLoginUi(context);
		}
		
	}

	/**
	 * Cancel only closes the dialog, while confirm also finishes the screen.
	 */
	private void displayChargeResult(String title, String message) {
		dialog = new CustomDialog(context, ChargeResources.StyleIds.dialogStyle);
		dialog.setContent(title, message, false);
		dialog.setNegativeButton(getString(ChargeResources.StringIds.cancelText),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}
				});
		dialog.setPositiveButton(getString(ChargeResources.StringIds.confirmText),
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
						context.finish();
					}
				});
		dialog.show();
	}

	/**
	 * Handles replies to the recharge request. Request id 1 stores the bean and evaluates it, and
	 * request id 2 clears code. Network errors and null beans both show a "network error" toast.
	 */
	private Handler aplipayChargeHandler = new BaseNetHandler(
			AlipayChargeUI.this.context) {

		@Override
		public void handleFirst() {
			if (null != alipayChargeDialog && alipayChargeDialog.isShowing()) {
				alipayChargeDialog.dismiss();
			}
		}

		@Override
		public void handleBean(int method, BaseBean bean) {
			switch (method) {
			case 1:
				rechargeBean = (RechargeBean) bean;

				// 充值结果
				chargeResult();
				break;
			case 2:
				// Only the charge request uses id 1; id 2 arrives from requests sent elsewhere and
				// just clears the code sent with later recharge URLs.
				AlipayChargeUI.this.code = null;
				break;
			default:
				break;
			}
		}

		@Override
		public void handleNetError() {
			showNetworkError();
		}

		@Override
		public void handleBeanNull() {
			showNetworkError();
		}

		private void showNetworkError() {

			UiTool.DisplayToast(AlipayChargeUI.this.getContext(), "网络错误");
		}

	};

	public void alipayYouHui_click(View v) {
		giftInfoSubmit();
	}

	private void giftInfoSubmit() {
		giftInfoSubmit(true);
	}

	/**
	 * visible=true shows the spinner and uses request id 0 (user query, opens the picker). false
	 * keeps it hidden and uses id 1 (on-open query, label only).
	 */
	private void giftInfoSubmit(boolean visible) {
		if (visible) {
			giftInfoProgress.setVisibility(View.VISIBLE);
		}

		// Every argument here is fixed except the session id, so both query modes request the same
		// list.
		String url = GiftBean.getGiftConfigURL("0", "1",
				ChargeConstants.defaultFlag, 10,
				AppData.userData.getSessionId());
		GiftHandler myNetHandler = new GiftHandler();
		NetParam netParam = null;

		// 0：用户点击查询，1：进入界面时查询
		if (visible) {
			netParam = new NetParam(context, url, myNetHandler, giftHandler,
					0);
		} else {
			netParam = new NetParam(context, url, myNetHandler, giftHandler,
					1);
		}
		netConnect.addNet(netParam);
	}

	private Handler giftHandler = new BaseNetHandler(
			AlipayChargeUI.this.context) {

		@Override
		public void handleFirst() {
			if (null != giftInfoProgress) {
				giftInfoProgress.setVisibility(View.GONE);
			}
		}

		@Override
		public void handleBean(int method, BaseBean bean) {
			// Id 0 opens the picker when the list has items and otherwise toasts "no gift". Id 1
			// only relabels the coupon text to "暂无充值优惠券" (no coupons) when the list is empty.
			switch (method) {
			case 0:
				giftBean = (GiftBean) bean;
				if (giftBean != null) {
					data = giftBean.getGiftItemDetail();
					if (data != null) {
						if (data.size() > 0) {
							createYouHuiListData();
						} else {
							UiTool.DisplayToast(
									AlipayChargeUI.this.getContext(),
									getString(ChargeResources.StringIds.noGiftTip));
						}

					}
				}
				break;
			case 1:
				giftBean = (GiftBean) bean;
				if (giftBean != null) {
					data = giftBean.getGiftItemDetail();
					if (data != null) {
						if (data.size() <= 0) {
							chargeYouHuiTV.setText("暂无充值优惠券");
						}
					}
				}
				break;
			default:
				break;
			}

		}

	};

	/**
	 * Builds one label per item from getInfo, in list order, so the picker's "which" index maps
	 * straight back to data.elementAt(which).
	 */
	private void createYouHuiListData() {
		int i = 0, size = data.size();
		giftItemList = new String[size];
		GiftBean.GiftItem giftItem;
		for (i = 0; i < size; i++) {
			giftItem = data.elementAt(i);
			giftItemList[i] = giftItem.getInfo();
		}

		// giftHandler only calls this with a non-empty list, so the early return is reached only
		// for an empty data vector.
		if (null == giftItemList || giftItemList.length == 0) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle(ChargeResources.StringIds.giftDialogTitle)
				.setItems(giftItemList,
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// The pick becomes giftItemBean, which drives the minimum-amount
								// check and the bonus lookup, and its label replaces the coupon
								// text.
								giftItemBean = data.elementAt(which);
								chargeYouHuiTV.setText(giftItemBean.getInfo());
							}
						}).show();

	}

	/**
	 * Returns the largest bonus among entries whose threshold the amount reaches, or "0" when
	 * there is no coupon or no match. Entries with fewer than two strings are skipped. For
	 * example, with {100,5} and {200,15}: 250 gives "15", 150 gives "5", and 50 gives "0".
	 */
	private String getYouHuiValue(String amountValue) {
		String value = "0";
		if (null != giftItemBean) {
			Vector entries = giftItemBean.getEntries();
			for (int m = 0; m < entries.size(); m++) {
				String[] strings = (String[]) entries.get(m);
				if (strings.length > 1) {
					String amount1 = strings[0]; // 要充的金额

					if (Integer.parseInt(amountValue.trim()) >= Integer
							.parseInt(amount1)
							&& Integer.parseInt(value) < Integer
									.parseInt(strings[1])) {
						value = strings[1];
					}
				}
			}
		}
		return value;
	}

}
