/*
 * Starts a top-up for one payment way chosen by a string code: it opens a screen or web page,
 * launches a payment SDK, or sends a request whose reply drives a second step. For codes 104 and
 * 112, chargeWithCallback queues a request on the NetConnect, with netHandler as receiver and the
 * code as request id. handleBean then reads the returned RechargeBean and hands off to the Umpay
 * quick-pay SDK or to MobileSecurePayer. resultHandler, given to MobileSecurePayer, parses string
 * messages as JSON and picks a dialog, toast or result screen. The instance keeps the way code,
 * amount and sureBean between these steps, so the reply handlers read the same state the request
 * was built from.
 */
package com.cysabex.widget.charge.recharge;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import com.cysabex.widget.charge.chargetypeui.AlipayChargeUI;
import com.cysabex.widget.charge.chargetypeui.BankCardallChargeUI;
import com.cysabex.widget.charge.chargetypeui.BankChargeUI;
import com.cysabex.widget.charge.chargetypeui.CardChargeUI;
import com.cysabex.widget.charge.chargetypeui.ChargeresultErrorUI;
import com.cysabex.widget.charge.chargetypeui.ChargeresultOkUI;
import com.cysabex.widget.charge.chargetypeui.UnionPaypluginChargeUI;
import com.cysabex.widget.charge.chargetypeui.WeiXinChargeUI;
import com.cysabex.widget.charge.config.ChargeConstants;
import com.cysabex.widget.charge.control.dialog.CustomDialog;
import com.cysabex.widget.charge.datebean.ChargegetSureBean;
import com.cysabex.widget.charge.datebean.RechargeBean;
import com.cysabex.widget.charge.net.RechargeHandler;
import com.cysabex.widget.charge.pay.PayTypeUtil;
import com.cysabex.widget.charge.weixin.PayCallback;
import com.cysabex.widget.charge.weixin.WeiXinPayer;
import com.cysabex.widget.charge.zenbevio.MobileSecurePayer;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetConnect;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.umpay.quickpay.UmpPayInfoBean;
import com.umpay.quickpay.UmpayQuickPay;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值流程
 */
public final class RechargeFlow {
	/**
	 * The screen used for every toast, dialog, navigation and SDK call; both constructors set it.
	 */
	private Activity activity;
	/** 网络请求 */
	private NetConnect netConnect;
	/** 充值方式 */
	private String chargeWayType, orderId, amount, merchantId, tradeNo, bankCode;
	/** 充值接口返回的信息 */
	private RechargeBean rechargeBean;
	/** 具体充值商，和数据 */
	private ChargegetSureBean sureBean;

	/**
	 * 网络数据处理
	 */
	private Handler netHandler = new BaseNetHandler(activity) {
		// id is the request id given to NetParam in chargeWithCallback, 104 or 112, so each case
		// matches one request type; any other id is ignored.
		@Override
		public void handleBean(int id, BaseBean bean) {
			switch (id) {
			case 104:// Umpay快捷支付
				rechargeBean = (RechargeBean) bean;
				String respCode = rechargeBean.getRespCode();
				// Only the success code builds the bind-pay info. Holder name and ID number come
				// from the reply and the card number from sureBean.checkOut, so this path needs
				// the sureBean constructor.
				if (respCode.equalsIgnoreCase(ChargeConstants.code0000)) {
					UmpPayInfoBean bean2 = new UmpPayInfoBean();
					bean2.setCardHolder(rechargeBean.getRealName());
					bean2.setCardNo(sureBean.checkOut.cardNo);
					bean2.setIdentityCode(rechargeBean.getCerdNo());
					String unionPayMode = PayTypeUtil.resolveUnionPayMode("104",
							rechargeBean.getBankCardType());
					// The SDK's int return value is only logged; this class does not handle the
					// charge outcome on this path.
					int requestPayWithBindResult = UmpayQuickPay
							.requestPayWithBind(activity,
									rechargeBean.getTradeNo(),
									rechargeBean.getMerchantId(), unionPayMode,
									rechargeBean.getShortName(), bean2, 10104);
					Log.d("ChargeSever", "UmpayQuickPay.requestPayWithBind result="
							+ requestPayWithBindResult);
				} else if (respCode
						.equalsIgnoreCase(ChargeConstants.code9999)) {
				}

				break;
			case 112:// 连连支付
				rechargeBean = (RechargeBean) bean;
				String code = rechargeBean.getRespCode();
				if (code.equalsIgnoreCase(ChargeConstants.code0000)) {
					try {
						String orderInfo = rechargeBean.getParamurl();

						// resultHandler is passed to the payer so that the payer's result string
						// can reach handleMessage below.
						MobileSecurePayer msp = new MobileSecurePayer(
								resultHandler, activity);
						// 如果有协议id，则传去协议

						String orderInfo2 = orderInfo;
						// Without an agreement id, the server's order string goes through
						// unchanged. With one, the string is parsed as JSON and "no_agree" is
						// added, so noAgree "A1" adds "no_agree":"A1" next to the existing keys. A
						// paramurl that is not JSON throws here and lands in the catch, which
						// shows the retry toast.
						if (StringTool.isNotNull(sureBean.checkOut.noAgree)) {
							JSONObject jsonObject = new JSONObject(orderInfo);
							jsonObject.put("no_agree",
									sureBean.checkOut.noAgree);
							orderInfo2 = jsonObject.toString();
						}

						msp.pay(orderInfo2, false);
					} catch (Exception e) {
						e.printStackTrace();
						Toast.makeText(activity, "提交出现错误请稍后再试。。",
								Toast.LENGTH_SHORT).show();
					}
				} else if (code.equalsIgnoreCase(ChargeConstants.code9999)) {
					CustomDialog.showMessage(activity,
							rechargeBean.getRespMesg());
				}

				// This check is separate from the chain above. A 1111 reply is treated as needing
				// a new login: a toast asks for it and the login screen opens.
				if (code.equalsIgnoreCase(ChargeConstants.code1111)) {
					UiTool.DisplayToast(activity, "请您重新登录");
					ActivityTool.toLoginUi(activity);
				}

				break;

			default:
				break;
			}
		}

		@Override
		public void handleFirst() {

		}

	};
	/**
	 * 支付结果处理
	 */
	Handler resultHandler = new Handler() {
		// A message whose obj is not a String, or whose text is not valid JSON, shows nothing
		// because jsonObject stays null. Missing fields read as "" through optString.
		public void handleMessage(Message msg) {

			Object object = msg.obj;
			if (object instanceof String) {
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject((String) object);
					System.out.println("result" + jsonObject.toString());
				} catch (JSONException e1) {
					e1.printStackTrace();
				}

				if (jsonObject != null) {
					String retCode = jsonObject.optString("ret_code", "");
					String retMsg = jsonObject.optString("ret_msg", "");
					String action = jsonObject.optString("action", "");
					// ret_code "0000" alone is not success; result_pay must also be SUCCESS or
					// PROCESSING, in any case. For example, 0000 with result_pay "FAILURE" shows
					// ret_msg followed by the status code. On success, the result screen receives
					// the amount held in this instance.
					if (retCode.equals("0000")) {
						String agreementno = jsonObject.optString(
								"agreementno", "");
						// "SUCCESS" 或 "PROCESSING" 都按支付成功处理
						String result_pay = jsonObject.optString("result_pay");
						if ("SUCCESS".equalsIgnoreCase(result_pay)
								|| "PROCESSING".equalsIgnoreCase(result_pay)) {
							CustomDialog.showMessage(activity, "支付成功!");
							ActivityTool.forwardTarget(
									activity,
									ChargeresultOkUI.class,
									new String[][] { { "extra_amount", amount } });
						} else {

							CustomDialog.showMessage(activity, retMsg + "，"
									+ "交易状态码:" + retCode);
						}
					} else if (retCode.equals("1503")) {
						// On 1503 the card bean is forwarded to ChargeresultErrorUI, and the toast
						// tells the user they are being moved to a suitable top-up way.
						ActivityTool.forwardTarget(activity,
								ChargeresultErrorUI.class, "cardbean", sureBean);
						Toast.makeText(activity,
								"您的卡不适用该充值方式，已自动为您跳转到合适的充值平台",
								Toast.LENGTH_SHORT).show();
					} else if (retCode.equals("1502")) {
						Toast.makeText(activity, "您输入的卡号信息不正确。",
								Toast.LENGTH_SHORT).show();
					} else {
						// For any other code, the action field picks a hint appended on a new line
						// after ret_msg; an empty or unknown action shows ret_msg alone.
						if (action.equals("other")) {
							Toast.makeText(activity, retMsg + "\r\n使用其他银行卡支付 ",
									Toast.LENGTH_SHORT).show();
						} else if (action.equals("re")) {
							Toast.makeText(activity, retMsg + "\r\n重新支付",
									Toast.LENGTH_SHORT).show();
						} else if (action.equals("back")) {
							Toast.makeText(activity, retMsg + "\r\n返回客户端",
									Toast.LENGTH_SHORT).show();
						} else {
							Toast.makeText(activity, retMsg, Toast.LENGTH_SHORT)
									.show();
						}
					}
				}
			}
		}

	};

	/**
	 * @param chargeWayType
	 *            充值方式
	 * @param amount
	 *            充值金额
	 */
	public RechargeFlow(Activity activity, NetConnect netConnect,
			String chargeWayType, String orderId, String amount,
			String merchantId, String tradeNo, String bankCode) {
		// Leaves sureBean null, so only ways that never read sureBean fit this constructor.
		super();
		this.activity = activity;
		this.chargeWayType = chargeWayType;
		this.netConnect = netConnect;
		this.orderId = orderId;
		this.amount = amount;
		this.merchantId = merchantId;
		this.tradeNo = tradeNo;
		this.bankCode = bankCode;
	}

	/**
	 * @param activity
	 *            基础信息
	 * @param netConnect
	 *            网络请求，最后放入
	 * @param sureBean
	 *            具体充值商，和数据
	 */
	public RechargeFlow(Activity activity, NetConnect netConnect,
			ChargegetSureBean sureBean) {
		super();
		this.activity = activity;
		this.netConnect = netConnect;
		this.sureBean = sureBean;

		// The way code and the amount both come from sureBean, so for this constructor inputMoney
		// in chargeWithCallback equals amount.
		this.chargeWayType = sureBean.checkOut.chargeWayType;
		this.amount = sureBean.amountValue;

	}

	/**
	 * 开始充值
	 */
	public void startCharge() {
		// Passing null means no completion callback fires.
		this.chargeWithCallback(null);
	}

	/**
	 * 调用第三方sdk支付（微信和支付宝）
	 */
	public void startSdkPay() {
		// Only codes 102 and 113 do anything; any other code returns with no effect. Both branches
		// read sureBean, and the Alipay branch gets the amount and the gift id.
		if (chargeWayType.equals("102")) {//阿里支付
			new AlipayPayment(activity, sureBean.amountValue, sureBean.giftid)
					.submit();
		} else if (chargeWayType
				.equals("113")) {// 微信SDK支付
			// The payer gets the shared WeChat app id and the weiXinSdkCharge.do address built on
			// AcpConfig.S_serverURL.
			WeiXinPayer weiXinPayer = new WeiXinPayer(activity,
					AcpConfig.S_acpShare.getShareWXAppId(), AcpConfig.S_serverURL
							+ "/member/weiXinSdkCharge.do");
			weiXinPayer.setCallback(new PayCallback() {
				@Override
				public void onResult(int errCode, String msg) {
					// Each errCode from -4 to 1 maps to one toast; any code outside that range
					// shows nothing.
					switch (errCode) {
					case -4:
						Toast.makeText(activity,
								"您的微信版本不支持充值,请尝试其他充值方式,或升级最新版微信。",
								Toast.LENGTH_SHORT).show();
						break;
					case -3:
						Toast.makeText(activity, "请安装微信", Toast.LENGTH_SHORT)
								.show();
						break;
					case -2:
						Toast.makeText(activity, "订单获取失败：" + msg,
								Toast.LENGTH_SHORT).show();
						break;
					case -1:
						// For example, msg "x" gives "支付失败:x", while a msg that fails isNotNull
						// gives "支付失败,错误码:-1".
						String shortMsg = StringTool.isNotNull(msg) ? (":" + msg)
								: ("," + "错误码:" + errCode);
						// 支付失败，有信息时显示信息，否则显示错误码
						Toast.makeText(activity, "支付失败" + shortMsg,
								Toast.LENGTH_SHORT).show();
						break;
					case 0:
						Toast.makeText(activity, "取消支付", Toast.LENGTH_SHORT)
								.show();
						break;
					case 1:
						Toast.makeText(activity, "支付成功!", Toast.LENGTH_SHORT)
								.show();
						break;
					}
				}
			});
			HashMap<String, String> extraParam = new HashMap<String, String>();
			// The gift id goes into the extra params as "giftId" only when set; pay then sends the
			// amount together with this map.
			if (StringTool.isNotNull(sureBean.giftid))// 判断是否使用了优惠券
				extraParam.put("giftId", sureBean.giftid);
			weiXinPayer.pay(sureBean.amountValue, extraParam);

		}
	}

	/**
	 * 开始充值
	 * 
	 * @param callback
	 *            回调
	 */
	public void chargeWithCallback(ChargeCallback callback) {

		// Starts from the amount given to the constructor, so the forwarded screens receive it as
		// the amount extra.
		String inputMoney = amount;

		if (sureBean != null) {
			inputMoney = sureBean.amountValue;
		}

		// Stays true for branches that end by opening a screen or web page. It is cleared when the
		// outcome comes later from a network reply (104, 112) or when the code matches no branch.
		boolean isResActionDone = true;

		if (chargeWayType.equals("102")) {// 支付宝
			ActivityTool.forwardTarget(
					activity,
					AlipayChargeUI.class,
					new String[][] { { "extra_charge_amount",
							inputMoney } });
		} else if (chargeWayType.equals("113")) {// 微信
			ActivityTool.forwardTarget(
					activity,
					WeiXinChargeUI.class,
					new String[][] { { "extra_charge_amount",
							inputMoney } });
		} else if (chargeWayType.equals("111")) {// 连连支付
			// Web-page ways open a WebView at AcpConfig.S_urlCydatix plus a fixed ChargeConstants
			// path, with the given uiName.
			ActivityTool.toWebviewUI(
					activity,
					null,
					new String[] { "uiName", "连连支付" },
					new String[] { "url",
							AcpConfig.S_urlCydatix + ChargeConstants.lianlianPayUrl });
		} else if (chargeWayType.equals("110")) {
			ActivityTool.forwardTarget(
					activity,
					BankCardallChargeUI.class,
					new String[][] { { "extra_charge_amount",
							inputMoney } });
		} else if (chargeWayType.equals("105")) {
			// 105 passes the whole sureBean rather than an amount, so it needs the sureBean
			// constructor; 106 passes no extra at all.
			ActivityTool.forwardTarget(activity, BankChargeUI.class, "cardbean",
					sureBean);
		} else if (chargeWayType.equals("106")) {// 充值卡
			ActivityTool.forwardTarget(activity, CardChargeUI.class);
		} else if (chargeWayType.equals("107")) {// 信用卡
			ActivityTool.toWebviewUI(
					activity,
					null,
					new String[] { "uiName", "信用卡支付" },
					new String[] { "url",
							AcpConfig.S_urlCydatix + ChargeConstants.creditCardPayUrl });
		} else if (chargeWayType.equals("104")) {// Umpay快捷支付
			// Builds the request URL from amount, gift id and card fields, then queues it with id
			// 104 so that case 104 of handleBean receives the parsed RechargeBean.
			String rechargeURL = RechargeBean.getXinyongRechargeURL(
					sureBean.amountValue, sureBean.giftid,
					sureBean.checkOut.cardNo, sureBean.checkOut.bankCardType,
					sureBean.checkOut.bankCode);
			RechargeHandler handler = new RechargeHandler();
			NetParam netParam = new NetParam(activity, rechargeURL,
					handler, netHandler, 104);
			netConnect.addNet(netParam);
			isResActionDone = false;
		} else if (chargeWayType.equals("101")) {// 支付宝网页充值
			ActivityTool.toWebviewUI(
					activity,
					null,
					new String[] { "uiName", "支付宝网页支付" },
					new String[] { "url",
							AcpConfig.S_urlCydatix + ChargeConstants.alipayWebPayUrl });
		} else if (chargeWayType.equals("103")) {// 银联插件
			ActivityTool.forwardTarget(
					activity,
					UnionPaypluginChargeUI.class,
					new String[][] { { "extra_charge_amount",
							inputMoney } });
		} else if (chargeWayType.equals("108")) {// 手机银行
			ActivityTool.toWebviewUI(
					activity,
					null,
					new String[] { "uiName", "手机银行支付" },
					new String[] { "url",
							AcpConfig.S_urlCydatix + ChargeConstants.mobileBankPayUrl });
		} else if (chargeWayType
				.equals("112")) {// 连连快捷支付
			// Same pattern as 104, but with the lianlian URL and id 112, so the reply reaches case
			// 112 of handleBean.
			String rechargeURL = RechargeBean.getlianlianPayChargeURL(
					sureBean.amountValue, sureBean.giftid,
					sureBean.checkOut.cardNo, sureBean.checkOut.bankCardType,
					sureBean.checkOut.bankCode);
			RechargeHandler handler = new RechargeHandler();
			NetParam netParam = new NetParam(activity, rechargeURL,
					handler, netHandler, 112);
			netConnect.addNet(netParam);
			isResActionDone = false;
		} else {
			isResActionDone = false;
		}

		// The callback fires at once only for navigation branches; for 104, 112 and unmatched
		// codes, this class never calls it.
		if (callback != null && isResActionDone)
			callback.onComplete();
	}

	/**
	 * Called by chargeWithCallback right after a screen or web page has been opened for the chosen
	 * way.
	 */
	public static interface ChargeCallback {
		public void onComplete();
	}
}
