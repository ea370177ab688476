/*
 * Sends a payment with a bank card in the background and turns the server's reply into a PayResult
 * for subclass callbacks. The caller runs the task with three strings: password type, trade
 * password and SMS code. doInBackground builds and posts the request, and the reply goes through
 * PayTask.handleResult and PayAsyncTask.handleResult. Those dispatch to onSuccess or onError here,
 * which then call onSucceeded, onFailed or onRetry. User number, login and token are read from the
 * shared PaySession, whose token PayTask refreshes from earlier replies.
 */
package com.zenbevio.pay.sdk.task;

import android.content.Context;

import com.zenbevio.pay.sdk.model.BankCard;
import com.zenbevio.pay.sdk.model.PayResult;
import com.zenbevio.pay.sdk.model.PaySession;
import com.zenbevio.pay.sdk.model.BankListInfo;
import com.zenbevio.pay.sdk.model.OrderInfo;
import com.zenbevio.pay.sdk.net.PayRequest;
import com.zenbevio.pay.sdk.util.HashEncoder;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BankCardPayTask extends PayTask {
	BankCard bankCard;

	public BankCardPayTask(Context context, PaySession paySession, BankCard bankCard,int msgId) {
		super(context, paySession, msgId);
		this.bankCard = bankCard;
	}

	/**
	 * Needs at least three entries in paras, in the order password type, trade password, SMS code;
	 * fewer throws ArrayIndexOutOfBoundsException on the background thread.
	 */
	private JSONObject buildSignPayRequest(String... paras) {
		String typePasswd = paras[0];
		String payByTradePassword = paras[1];
		String msgVerify = paras[2];
		JSONObject requestJSONObject = PayRequest.buildDeviceParams(context);
		try {
			// The bank list supplies oid_userno, user_login and token below, so it must have been
			// set on the session, normally from PayInitTask's result, before this task runs.
			BankListInfo bankListInfo = payCallback.getBankList();
			OrderInfo orderInfo = payCallback.getOrder();
			// 1.加密机器编号
			String machineId = new StringBuilder().append(orderInfo.oidPartner).append(orderInfo.userId).toString();
			HashEncoder hashEncoder = new HashEncoder();
			machineId = hashEncoder.encode(machineId.getBytes("UTF-8"));
			requestJSONObject.put("machine_id", machineId);
			//2.填充用户信息
			requestJSONObject.put("user_id", orderInfo.userId);
			//3.填充签约请求
			requestJSONObject.put("transcode", TransactionType.TRANS_BANKCARD_SIGN_PAY.code);
			//4.用户编号
			requestJSONObject.put("oid_userno", bankListInfo.oidUserNo);
			//5.填充用户登陆名
			requestJSONObject.put("user_login", bankListInfo.userLogin);
			//6.填充用户token
			requestJSONObject.put("token", bankListInfo.token);
			//7.支付类型
			requestJSONObject.put("pay_type", bankCard.cardType.equals("0") ? "2" : "3");
			//8.银行卡号
			requestJSONObject.put("cardno", bankCard.cardNo);
			//9.银行代码
			requestJSONObject.put("bankcode", bankCard.bankCode);
			//10.客户名称
			requestJSONObject.put("cust_name", "");
			//11.持卡人姓名	
			requestJSONObject.put("acctname", bankCard.acctName);
			//12.银行系统绑定时，预留在银行系统的手机号
			requestJSONObject.put("bind_mob", bankCard.bindMob);
			//13.卡有效期
			requestJSONObject.put("validate", bankCard.validate);
			//14.cvv2
			requestJSONObject.put("cvv2", bankCard.cvv2);
			//15.身份证类型
			requestJSONObject.put("idtype", orderInfo.idType);
			//16.身份证号
			requestJSONObject.put("idno", bankCard.idNo);
			//17.签约协议号
			requestJSONObject.put("agreementno", bankCard.agreementNo);
			//18.功能标识
			requestJSONObject.put("flag_wcard", "1");
			//19.密码类型
			requestJSONObject.put("type_passwd", typePasswd);
			//20.交易密码
			requestJSONObject.put("pay_passwd", payByTradePassword);
			//21.短信验证码
			requestJSONObject.put("verify_code", msgVerify);
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}

		// The third argument comes from isFlagOn, which is true only when the order's flag is "1".
		return PayRequest.post(requestJSONObject, TransactionType.TRANS_BANKCARD_SIGN_PAY.path, isFlagOn());

	}

	@Override
	public final void onSuccess(JSONObject jsonObject) {
		JSONObject retJSONObject;
		try {
			// org.json accepts the single-quoted template; ret_code "0000" marks success for the
			// caller, and the fields below are added to it.
			retJSONObject = new JSONObject("{'ret_code':'0000','ret_msg':'交易成功!'}");

			// Each reply field is copied under the same key, or as "" when absent; partner_sign
			// and partner_sign_type are renamed to sign and sign_type.
			retJSONObject.put("dt_order", jsonObject.optString("dt_order", ""));
			retJSONObject.put("info_order", jsonObject.optString("info_order", ""));
			retJSONObject.put("money_order", jsonObject.optString("money_order", ""));
			retJSONObject.put("no_order", jsonObject.optString("no_order", ""));
			retJSONObject.put("oid_partner", jsonObject.optString("oid_partner", ""));
			retJSONObject.put("result_pay", jsonObject.optString("result_pay", ""));
			retJSONObject.put("settle_date", jsonObject.optString("settle_date", ""));
			retJSONObject.put("sign", jsonObject.optString("partner_sign", ""));
			retJSONObject.put("sign_type", jsonObject.optString("partner_sign_type", ""));
			retJSONObject.put("info_order", jsonObject.optString("info_order", ""));
			retJSONObject.put("oid_paybill", jsonObject.optString("oid_paybill", ""));
			retJSONObject.put("agreementno", jsonObject.optString("agreementno", ""));
			onSucceeded(new PayResult(retJSONObject.toString()));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onError(JSONObject jsonObject, String err_code, String err_msg) {
		// Codes starting with "7003" or "99999" are handled here, and all others go to
		// PayTask.onError. Because "999998" starts with "99999", a timeout on this task reaches
		// onFailed and not the session's timeout result.
		boolean flag = err_code.startsWith("7003") || err_code.startsWith("99999");  
		if(!flag){
			super.onError(jsonObject, err_code, err_msg);
		}else{
			// Within those prefixes, a code ending in "888888", such as "7003888888", asks the
			// subclass to retry without building any result.
			if (err_code.endsWith("888888")) {
				onRetry();
			} else {
				JSONObject retJSONObject;
				try {
					// The failure result keeps ret_code "1005" but its ret_msg is replaced by the
					// server's message, or "" if the reply has none.
					retJSONObject = new JSONObject("{'ret_code':'1005','ret_msg':'支付处理失败!'}");

					retJSONObject.put("ret_msg", jsonObject.optString("ret_msg", ""));
					retJSONObject.put("dt_order", jsonObject.optString("dt_order", ""));
					retJSONObject.put("info_order", jsonObject.optString("info_order", ""));
					retJSONObject.put("money_order", jsonObject.optString("money_order", ""));
					retJSONObject.put("no_order", jsonObject.optString("no_order", ""));
					retJSONObject.put("oid_partner", jsonObject.optString("oid_partner", ""));
					retJSONObject.put("result_pay", jsonObject.optString("result_pay", ""));
					retJSONObject.put("settle_date", jsonObject.optString("settle_date", ""));
					retJSONObject.put("sign", jsonObject.optString("partner_sign", ""));
					retJSONObject.put("sign_type", jsonObject.optString("partner_sign_type", ""));
					retJSONObject.put("info_order", jsonObject.optString("info_order", ""));
					retJSONObject.put("oid_paybill", jsonObject.optString("oid_paybill", ""));
					onFailed(new PayResult(retJSONObject.toString()));
				} catch (JSONException e) {

					e.printStackTrace();
				}
			}
		}
		
	}

	/**
	 * All three callbacks run on the UI thread because they are reached from onPostExecute.
	 */
	public abstract void onSucceeded(PayResult payResult);

	public abstract void onFailed(PayResult payResult);

	public abstract void onRetry();

	@Override
	protected Object doInBackground(Object... params) {
		// Arrays.copyOf turns the Object[] from execute into a String[], so callers may pass plain
		// objects; an element that is not a String throws ArrayStoreException.
		return this.buildSignPayRequest(java.util.Arrays.copyOf(params, params.length, String[].class));
	}

}
