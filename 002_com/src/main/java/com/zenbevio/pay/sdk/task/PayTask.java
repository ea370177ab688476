/*
 * Adds a PaySession to PayAsyncTask. Before each reply is dispatched, a non-empty "token" in it
 * replaces the session bank list's token, so later requests send the newest one. Error 999998 is
 * reported to the session as a "1002" PayResult instead of a toast. isFlagOn tells subclasses
 * whether the order's flag is "1".
 */
package com.zenbevio.pay.sdk.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.pay.sdk.model.OrderInfo;
import com.zenbevio.pay.sdk.model.PayResult;
import com.zenbevio.pay.sdk.model.PaySession;

import org.json.JSONObject;

/**
 * 所有任务的基类，处理错误等通用任务
 */
public abstract class PayTask extends PayAsyncTask {
	protected PaySession payCallback = null;

	public PayTask(Context context, PaySession paySession, int msgId) {
		super(context, msgId);
		payCallback = paySession;
	}

	@Override
	public void onError(JSONObject jsonObject, String err_code, String err_msg) {
		// 支付服务超时
		if (err_code.equals("999998")) {
			// With no session, the timeout is dropped without any toast.
			if (payCallback != null) {
				payCallback.setResult(new PayResult("{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}"));
			}
		} else {
			super.onError(jsonObject, err_code, err_msg);
		}
	}

	/**
	 * 处理返回
	 */
	protected final void handleResult(JSONObject jsonObject) {
		if (jsonObject != null) {
			String oid_token = jsonObject.optString("token", "");
			// This runs before success or error dispatch, so an error reply can still refresh the
			// token.
			if (!TextUtils.isEmpty(oid_token) && payCallback != null && payCallback.getBankList() != null) {
				payCallback.getBankList().token = oid_token;
			}
		}
		super.handleResult(jsonObject);
	}

	protected final boolean isFlagOn() {
		if (payCallback != null) {
			OrderInfo orderInfo = payCallback.getOrder();
			// A null session or order gives false; otherwise the result is true only for flag "1",
			// and a null flag would throw.
			if (orderInfo != null)
			return orderInfo.flag.equals("1") ? true : false;
		}
		return false;
	}

}
