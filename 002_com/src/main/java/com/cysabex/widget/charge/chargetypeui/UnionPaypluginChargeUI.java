/*
 * Runs a UnionPay top-up screen: the user enters an amount, optionally picks a coupon, and the
 * amount is checked and sent to the server, whose reply starts the payment plugin. Coupons are
 * fetched once silently in onCreate and again with a spinner on each tap; both replies go to
 * giftHandler, and the request type tells them apart. The coupon the user picks is kept in
 * giftItemBean, which checkInput, getYouHuiValue and the gift id sent with the top-up all read.
 * The top-up reply goes to aplipayChargeHandler and then chargeResult, which builds the order XML
 * for the plugin. The plugin's reply comes back through onActivityResult and is shown as success
 * or failure.
 */
package com.cysabex.widget.charge.chargetypeui;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.charge.ChargeResources;
import com.cysabex.widget.charge.config.ChargeConstants;
import com.cysabex.widget.charge.control.dialog.CustomDialog;
import com.cysabex.widget.charge.control.dialog.SoftInputHider;
import com.cysabex.widget.charge.control.title.TitleBean2;
import com.cysabex.widget.charge.control.title.TitleControl;
import com.cysabex.widget.charge.datebean.GiftBean;
import com.cysabex.widget.charge.datebean.RechargeBean;
import com.cysabex.widget.charge.net.GiftHandler;
import com.cysabex.widget.charge.net.RechargeHandler;
import com.cysabex.widget.charge.unionpay.UnionPayConfig;
import com.cysabex.widget.charge.unionpay.UnionPayStar;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;

import java.util.Vector;

public class UnionPaypluginChargeUI extends BaseUI {

	static String TAG = "AppDemo4";
	private static final int requestCode = 888;

	private ProgressDialog mProgress = null;
	private ProgressDialog alipayChargeDialog = null;

	private CustomDialog dialog; // 对话框
	private EditText amount; // 充值金额
	private String amountValue; // 充值金额值
	private TextView chargeYouHuiTV; // 优惠券
	/**
	 * The coupon the user picked from the list; it stays null until one is chosen, and then no
	 * gift id or discount is applied.
	 */
	private GiftBean.GiftItem giftItemBean;
	private String[] giftItemList;

	private ProgressBar giftInfoProgress; // 优惠券信息提交进度提示
	/**
	 * Coupon items from the latest gift reply; the list dialog's click indexes into it, so it must
	 * not change while that dialog is open.
	 */
	private Vector<GiftBean.GiftItem> data; // 优惠券
	private String youHui; // 优惠卷优惠的金额
	private String giftId; // 优惠卷细化的id
	private LinearLayout xinyong_inner;
	private RechargeBean rechargeBean; // 充值回傳的數據
	private String strmessage;
	private UnionPayStar star;

	// 银联
	private LinearLayout unionInstructionLayout;
	private TextView instructionTV;
	private GiftBean giftBean;
	/**
	 * Key looked up in ChargeConstants.paramMap for the instruction text shown by bindInstruction.
	 */
	private static final String G_code = "103";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ChargeResources.LayoutIds.union_payplugin_charge);
		initBase();
		initView();
		bindInstruction();
		UiTool.setViewFocusable(instructionTV);
		// 不显示进度，静默获取优惠券信息
		giftInfoSubmit(false);
	}

	/**
	 * 优惠券信息提交
	 */
	private void giftInfoSubmit() {
		giftInfoSubmit(true);
	}

	/**
	 * The last NetParam argument becomes the requestType seen in giftHandler: 0 when progress is
	 * shown (a manual tap), 1 for the silent fetch.
	 */
	private void giftInfoSubmit(boolean isShowProgress) {
		if (isShowProgress) {
			giftInfoProgress.setVisibility(View.VISIBLE);
		}
		String url = GiftBean.getGiftConfigURL("0", "1",
				ChargeConstants.defaultFlag, 10, AppData.userData.getSessionId());
		GiftHandler handler = new GiftHandler();
		NetParam param = new NetParam(context, url, handler, giftHandler, isShowProgress ? 0 : 1);
		netConnect.addNet(param);
	}

	public void alipayYouHui_click(View view) {
		// 提交获取数据
		giftInfoSubmit();
	}

	/*
	 * 网络请求的处理
	 */
	private BaseNetHandler giftHandler = new BaseNetHandler(context) {

		// Runs before handleBean, so the spinner is hidden whether or not coupons come back.
		public void handleFirst() {
			if (giftInfoProgress != null) {
				giftInfoProgress.setVisibility(View.GONE);
			}
		}

		/* 优惠券信息返回：0 为手动获取，1 为自动获取 */
		public void handleBean(int requestType, BaseBean resultBean) {
			switch (requestType) {
			// Manual fetch: a non-empty list opens the picker, and an empty one shows the no-gift
			// toast.
			case 0:
				giftBean = (GiftBean) resultBean;
				if (giftBean != null) {
					data = giftBean.getGiftItemDetail();
					if (data != null) {
						if (data.size() > 0) {
							createYouHuiListData();
						} else {
							UiTool.DisplayToast(UnionPaypluginChargeUI.this.getContext(),
									getString(ChargeResources.StringIds.no_gift));
						}
					}
				}
				break;
			// Silent fetch: only the label changes, and only when the list is empty; a non-empty
			// list waits for the user to tap.
			case 1:
				giftBean = (GiftBean) resultBean;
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
	 * Builds the dialog labels from each item's info in list order, so the index clicked maps
	 * straight back to data.
	 */
	private void createYouHuiListData() {
		int length = data.size();
		giftItemList = new String[length];
		for (int index = 0; index < length; index++) {
			GiftBean.GiftItem giftItem = data.elementAt(index);
			giftItemList[index] = giftItem.getInfo();
		}
		if (giftItemList == null || giftItemList.length == 0) {
			return;
		}
		new AlertDialog.Builder(context).setTitle(ChargeResources.StringIds.gift_select_title)
				.setItems(giftItemList, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						giftItemBean = data.elementAt(which);
						chargeYouHuiTV.setText(giftItemBean.getInfo());
					}
				}).show();
	}

	/**
	 * 初始化页面视图组件
	 */
	private void initView() {
		unionInstructionLayout = (LinearLayout) findViewById(ChargeResources.ResourceIds.union_instruction_layout);
		amount = (EditText) findViewById(ChargeResources.ResourceIds.charge_amount);
		// Stays -1 when the extra is missing or not a number, which falls back to 100; for example
		// "50" shows 50, "abc" or "0" shows 100.
		int intAmount = -1;
		try {
			intAmount = Integer.parseInt(getIntent().getStringExtra("extra_charge_amount"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		amount.setText(intAmount > 0 ? (intAmount + "") : "100");
		instructionTV = (TextView) findViewById(ChargeResources.ResourceIds.instruction_text);
		xinyong_inner = (LinearLayout) findViewById(ChargeResources.ResourceIds.xinyong_inner);
		xinyong_inner.setOnTouchListener(new SoftInputHider(context, xinyong_inner, true));
		// 优惠券
		chargeYouHuiTV = (TextView) findViewById(ChargeResources.ResourceIds.charge_youhui);
		chargeYouHuiTV.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				giftInfoSubmit();
			}
		});

		giftInfoProgress = (ProgressBar) findViewById(ChargeResources.ResourceIds.gift_info_progress);
		giftInfoProgress.setVisibility(View.INVISIBLE);

		TitleControl mTitle = (TitleControl) findViewById(ChargeResources.ResourceIds.title_control);
		TitleBean2 title = new TitleBean2(0, context, "银联手机快捷充值", null, false);
		mTitle.bindView(title);
	}

	private void bindInstruction() {
		// When paramMap is null, the instruction layout keeps its layout-file visibility;
		// otherwise it shows only for a non-blank entry.
		if (ChargeConstants.paramMap != null) {
			if (ChargeConstants.paramMap.get(G_code) != null
					&& ChargeConstants.paramMap.get(G_code).trim().length() > 0) {
				unionInstructionLayout.setVisibility(View.VISIBLE);
				instructionTV.setText(ChargeConstants.paramMap.get(G_code));
			} else {
				unionInstructionLayout.setVisibility(View.GONE);
			}
		}

	}

	/**
	 * 获取用户输入的信息
	 */
	private void getInput() {
		amountValue = amount.getText().toString();
	}

	/**
	 * Returns the largest bonus among tiers whose minimum the amount reaches, compared as
	 * integers. For tiers [100,10] and [500,60], amount 600 gives "60", 300 gives "10", and 50
	 * gives "0". Tiers with fewer than two values, or with values that fail to parse, are skipped.
	 */
	private String getYouHuiValue(String amountValue) {
		String giftValue = "0";
		if (giftItemBean != null) {
			Vector entries = giftItemBean.getEntries();
			for (int index = 0; index < entries.size(); index++) {
				String[] range = (String[]) entries.elementAt(index);
				if (range.length > 1) {
					String fromValue = range[0];
					// 如果输入值不小于最小值
					try {
						if (Integer.parseInt(amountValue) >= Integer.parseInt(fromValue)) {
							String value = range[1];
							if (Integer.parseInt(giftValue) < Integer.parseInt(value)) {
								giftValue = value;
							}
						}
					} catch (NumberFormatException e) {
						Log.d(TAG, "Exception is " + e);
					}
				}
			}
		}
		return giftValue;
	}

	/**
	 * 验证用户充值金额
	 */
	private boolean checkInput(String strAmount) {

		if (strAmount == null || "".equals(strAmount.trim())) {
			strmessage = getString(ChargeResources.StringIds.amount_empty);
			amount.requestFocus();
			return false;
		}

		else if (!StringTool.matchingText("^\\d{1,}$", strAmount.trim())) {
			strmessage = getString(ChargeResources.StringIds.amount_format_error);
			amount.requestFocus();
			return false;
		}

		else if (strAmount.trim().length() > 9) {
			strmessage = getString(ChargeResources.StringIds.amount_too_long);
			amount.requestFocus();
			return false;
		}
		// 输入值与优惠卷比较
		if (giftItemBean != null && StringTool.isNotNull(giftItemBean.getName())) {
			int chargeValue = 0;
			try {
				chargeValue = Integer.parseInt(strAmount);
			} catch (Exception e) {
				strmessage = getString(ChargeResources.StringIds.amount_format_error);
				return false;
			}

			Vector entries = giftItemBean.getEntries();

			String[] entrie = (String[]) entries.get(0);
			try {
				boolean checkGift = false;
				if (chargeValue >= Integer.parseInt(entrie[0])) {
					checkGift = true;
				}
				if (!checkGift) {
					// The reason is shown in the dialog, so no toast text is kept.
					strmessage = null;
					CustomDialog.showMessage(context, String.format("您选择了充%s送%s的优惠券，最少需充值%s元", entrie[0], entrie[1], entrie[0]));
					return false;
				}
			} catch (Exception e) {
				return true;
			}
		}

		return true;
	}

	/**
	 * 充值操作按钮被触发
	 */
	public void alipayCharge_click(View view) {

		// 获取用户输入的信息
		getInput();
		// 判断用户输入的充值金额
		if (checkInput(amountValue)) {
			// 获取用户姓名、证件号码、手机号
			String yourName = AppData.userData.getName();// 真实姓名
			String certNo = AppData.userData.getCertNo(); // 证件号码
			String mobileNo = AppData.userData.getMobile(); // 手机号
			// The discount and gift id are worked out before the real-name check, but they are
			// used only if all three profile fields are non-empty.
			youHui = getYouHuiValue(amountValue);
			// An empty gift id is sent when no coupon was picked.
			giftId = giftItemBean != null ? giftItemBean.getName() : "";
			// 如果用户没有实名认证，则提示用户需要进行实名认证
			if (yourName == null || yourName.equals("") || certNo == null || certNo.equals("") || mobileNo == null
					|| mobileNo.equals("")) {
				UiTool.DisplayToast(context, "未实名认证");
				return;
			}
			// 提交充值信息
			alipayChargeSubmit();
		} else {
			UiTool.DisplayToast(context, strmessage);
		}

	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes the screen at once and returns true, so the default back handling does not
		// also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	String getSignType() {
		return "sign_type=\"RSA\"";
	}

	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		return false;
	}

	/**
	 * 关闭一个等待对话框
	 */
	void closeProgress() {
		try {
			if (mProgress != null) {
				mProgress.dismiss();
				// Clearing the reference makes a second call do nothing.
				mProgress = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v(TAG, "onDestroy");
		try {
			mProgress.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private Handler aplipayChargeHandler = new BaseNetHandler(this) {

		public void handleFirst() {
			// The dialog is created in alipayChargeSubmit before the request is queued, so it
			// exists by the time a reply arrives.
			alipayChargeDialog.dismiss();
		}

		/* 充值请求返回 */
		public void handleBean(int requestType, BaseBean resultBean) {
			switch (requestType) {
			case 0:
				rechargeBean = (RechargeBean) resultBean;
				chargeResult();
				break;
			default:
				break;
			}
		}

	};

	/**
	 * 银联充值信息提交
	 */
	private void alipayChargeSubmit() {
		// The dialog cannot be cancelled, so the user stays on this screen until the reply handler
		// dismisses it.
		alipayChargeDialog = ProgressDialog.show(context, "", getString(ChargeResources.StringIds.charge_submitting), true, false);
		String url = RechargeBean.getUnionpayRechargeURL(amountValue, giftId, AppData.userData.getSessionId());
		RechargeHandler handler = new RechargeHandler();
		NetParam param = new NetParam(context, url, handler, aplipayChargeHandler, 0);
		netConnect.addNet(param);
	}

	/**
	 * Three reply codes are handled: code0000 starts the payment plugin, code9999 shows the server
	 * message in a dialog, and code1111 shows the message and opens the login screen. Any other
	 * code does nothing.
	 */
	private void chargeResult() {
		String respCode = rechargeBean.getRespCode();
		if (respCode.equalsIgnoreCase(ChargeConstants.code0000)) {
			try {
				// 获取商户号、订单号和订单时间
				UnionPayConfig.merchantId = rechargeBean.getMerchantId();
				UnionPayConfig.merchantOrderId = rechargeBean.getMerchantOrderId();
				UnionPayConfig.merchantOrderTime = rechargeBean.getMerchantOrderTime();
				// 拼接以上三个原串
				StringBuilder sb2 = new StringBuilder();
				sb2.append("merchantId=").append(UnionPayConfig.merchantId).append("&merchantOrderId=")
						.append(UnionPayConfig.merchantOrderId).append("&merchantOrderTime=")
						.append(UnionPayConfig.merchantOrderTime);
				UnionPayConfig.orderInfo = sb2.toString();

				Log.d(UnionPayConfig.logTag, "这是订单验证的3位原串===\n" + UnionPayConfig.orderInfo);
				String sign = rechargeBean.getSign();

				// Wraps the merchant id, order id, order time and the server's sign in an upomp
				// request message, which is passed to the plugin as UTF-8-free default-charset
				// bytes.
				sb2 = new StringBuilder();
				sb2.append("<?xml version='1.0' encoding='UTF-8' ?>");
				sb2.append("<upomp ");
				sb2.append(" application='LanchPay.Req' version='1.0.0' >");

				sb2.append("<merchantId>").append(UnionPayConfig.merchantId).append("</merchantId>");
				sb2.append("<merchantOrderId>").append(UnionPayConfig.merchantOrderId).append("</merchantOrderId>");
				sb2.append("<merchantOrderTime>").append(UnionPayConfig.merchantOrderTime).append("</merchantOrderTime>");

				sb2.append("<sign>").append(sign).append("</sign>");
				sb2.append("</upomp>");
				String t_threeElementsStr = sb2.toString();
				Log.d(UnionPayConfig.logTag, "这是订单验证报文===\n" + t_threeElementsStr);

				// 插件调用
				star = new UnionPayStar();

				byte[] xml = t_threeElementsStr.getBytes();
				Bundle bundle = new Bundle();
				bundle.putByteArray("xml", xml);
				bundle.putString("action_cmd", UnionPayConfig.actionCmd);
				// The bundle carries the message under "xml", the action command from
				// UnionPayConfig, and test set to false.
				bundle.putBoolean("test", false);
				com.unionpay.upomp.lthj.a.a_2.a(UnionPaypluginChargeUI.this, bundle);

			} catch (Exception e) {
				Log.d(UnionPayConfig.logTag, "Exception is " + e);
				CustomDialog.showMessage(context, "支付失败！");
			}
		} else if (respCode.equalsIgnoreCase(ChargeConstants.code9999)) {
			displayChargeResult(getString(ChargeResources.StringIds.charge_result_title), rechargeBean.getRespMesg());
		}

		if (respCode.equalsIgnoreCase(ChargeConstants.code1111)) {
			UiTool.DisplayToast(context, rechargeBean.getRespMesg());
			ActivityTool.toLoginUi(context);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent args) {

		if (null != args) {
			byte[] xml = null;
			xml = args.getExtras().getByteArray("xml");
			{
				try {
					String result = new String(xml, "utf-8");
					Log.d(UnionPayConfig.logTag, "这是支付成功后，回调返回的报文，需自行解析" + result);
					// Success needs the 0000 response code element after the first character of
					// the reply; any other reply shows failure, and a decoding error only logs.
					if (result.indexOf("<respCode>0000</respCode>") > 0) {
						CustomDialog.showMessage(context, "支付成功！");
					} else {
						CustomDialog.showMessage(context, "支付失败！");
					}
				} catch (Exception e) {
					Log.d(UnionPayConfig.logTag, "Exception is " + e);
				}
			}

		} else {
			CustomDialog.showMessage(context, "支付失败！");
		}
	}

	/**
	 * 显示充值结果的提示
	 * 
	 * @param title
	 *            标题
	 * @param message
	 *            提示内容
	 */
	private void displayChargeResult(String title, String message) {
		dialog = new CustomDialog(context, ChargeResources.StyleIds.custom_dialog);
		dialog.setContent(title, message, false);
		dialog.setNegativeButton(getString(ChargeResources.StringIds.dialog_close), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setPositiveButton(getString(ChargeResources.StringIds.dialog_finish), new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				UnionPaypluginChargeUI.this.context.finish();
			}
		});
		dialog.show();
	}

}
