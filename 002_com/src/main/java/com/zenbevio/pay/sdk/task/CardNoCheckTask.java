/*
 * Looks up a card's bank from its card number. It posts the machine id, user details from the
 * session's bank list and the card number. A successful reply becomes a BankItem passed to
 * onCardInfo, an empty hook for subclasses. Error 601502 is dropped silently; other errors follow
 * PayTask's handling.
 */
package com.zenbevio.pay.sdk.task;

import android.content.Context;

import com.zenbevio.pay.sdk.model.BankItem;
import com.zenbevio.pay.sdk.model.BankListInfo;
import com.zenbevio.pay.sdk.model.OrderInfo;
import com.zenbevio.pay.sdk.model.PaySession;
import com.zenbevio.pay.sdk.net.PayRequest;
import com.zenbevio.pay.sdk.util.HashEncoder;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：卡号获取银行卡信息
 */
public class CardNoCheckTask extends PayTask {


	public CardNoCheckTask(Context context, PaySession payCallback,  int msgId) {
		super(context, payCallback, msgId);
	}

	/**
	 * Only paras[0] is used, as the card number.
	 */
	private JSONObject buildCardNoCheckRequest(String... paras) {
		String cardNo = paras[0];
		JSONObject requestJSONObject = PayRequest.buildDeviceParams(context);
		try {
			BankListInfo bankListInfo = payCallback.getBankList();
			OrderInfo orderInfo = payCallback.getOrder();

			// 1.加密机器编号
			String machineId = new StringBuilder().append(orderInfo.oidPartner).append(orderInfo.userId).toString();
			HashEncoder hashEncoder = new HashEncoder();
			machineId = hashEncoder.encode(machineId.getBytes("UTF-8"));
			requestJSONObject.put("machine_id", machineId);
			// 2.填充卡号获取银行卡信息请求
			requestJSONObject.put("transcode", TransactionType.TRANS_CARDNO_CHECK.code);
			// 3.填充用户编号
			requestJSONObject.put("oid_userno", bankListInfo.oidUserNo);
			// 4.填充用户ID
			requestJSONObject.put("user_id", orderInfo.userId);
			// 5.填充用户登陆名
			requestJSONObject.put("user_login", bankListInfo.userLogin);
			// 6.填充用户token	
			requestJSONObject.put("token", bankListInfo.token);
			// 7.填充用户卡号
			requestJSONObject.put("cardno", cardNo);

		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {
		}

		return PayRequest.post(requestJSONObject,  TransactionType.TRANS_CARDNO_CHECK.path, isFlagOn());

	}

	@Override
	public final void onSuccess(JSONObject jsonObject) {
		BankItem bankItem = new BankItem();
		if (jsonObject != null) {
			bankItem.bankcode = jsonObject.optString("bankcode", "");
			// The reply's "cardtype" is stored in is_debit; missing fields become "".
			bankItem.is_debit = jsonObject.optString("cardtype", "");
			bankItem.bankname = jsonObject.optString("bankname", "");
		}
		onCardInfo(bankItem);
	}

	/**
	 * 错误码为601502时不提示
	 */
	@Override
	public void onError(JSONObject jsonObject, String err_code, String err_msg) {
		// For 601502 neither a toast nor onCardInfo happens, so the caller gets no signal at all.
		if (err_code.equals("601502")) {
		} else {
			super.onError(jsonObject, err_code, err_msg);
		}
	}

	/**
	 * Default does nothing; override it to receive the looked-up bank.
	 */
	public void onCardInfo(BankItem bankItem) {
		
	}

	@Override
	protected Object doInBackground(Object... params) {
		// The cast works only if the array passed to execute is really a String[]; an Object[]
		// holding strings throws ClassCastException.
		return this.buildCardNoCheckRequest((String[]) params);
	}
}
