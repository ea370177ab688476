/*
 * Serves remote pay requests, one session per calling process. pay refuses a repeat call or drops
 * the older session, parses the request JSON into an OrderInfo, caches a PaySession in ModelCache
 * and validates the order. For a valid order it asks the caller's registered callback to start the
 * Plugin activity. It then blocks the binder thread, polling the session every 500 ms until a
 * result appears or 30 minutes pass. registerCallback must be called by the same process before
 * pay, or pay answers 9999.
 */
package com.zenbevio.pay.sdk.service;

import android.content.Context;
import android.os.RemoteException;
import android.os.SystemClock;

import com.zenbevio.android.remote.aidl.IPayCallback;
import com.zenbevio.android.remote.aidl.IPayService;
import com.zenbevio.pay.sdk.activity.Plugin;
import com.zenbevio.pay.sdk.activity2.ActivityStack;
import com.zenbevio.pay.sdk.activity2.ModelCache;
import com.zenbevio.pay.sdk.model.OrderInfo;
import com.zenbevio.pay.sdk.model.PayResult;
import com.zenbevio.pay.sdk.model.PaySession;
import com.zenbevio.pay.sdk.util.IdCardValidator;
import com.zenbevio.pay.sdk.util.StringUtil;

import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * <code>PayServiceBinder</code> is the simple implementation for pay service
 * Binder
 */
final class PayServiceBinder extends IPayService.Stub {
	private final PayService service;

	PayServiceBinder(PayService service) {
		this.service = service;
	}

	@Override
	public final String pay(String jsonInitData) throws RemoteException {
		Context context = service.getApplicationContext();
		// The caller's pid keys both the session in ModelCache and the callback map, so each
		// process has at most one cached session.
		int callingPid = getCallingPid();

		// First validate the Caller has not been occupied
		PaySession existingSession = ModelCache.get(callingPid);
		if (existingSession != null) {
			// Second Check the Order
			if (existingSession.getOrder() != null) {
				// A repeat call within 1000 ms of the previous order's start is refused with 1003.
				// For example, startTime 5000 and now 5600 give 600 < 1000, so the call is
				// refused. Older sessions are dropped below, even while their own pay call is
				// still waiting.
				if (SystemClock.elapsedRealtime() - existingSession.getOrder().startTime < 1000) {// 控制1秒内
					return new PayResult("{'ret_code':'1003','ret_msg':'正在支付中,请稍后'}")
							.toNormalizedJson();
				}
			}
			// Clear existing session
			ModelCache.remove(callingPid);
			// If the replaced session's pay loop is still running, it finds that ModelCache no
			// longer holds it and skips its cleanup, so it does not tear down the new session.
			ActivityStack.finishGroup(callingPid);
		}

		// Create new session and cache it
		PaySession session = new PaySession();
		OrderInfo order;
		// A JSON parse failure returns 1004 with the detail json, before anything is cached.
		// Missing keys become empty strings, or 0 for id_type and test_mode.
		try {
			order = new OrderInfo();
			JSONObject json = new JSONObject(jsonInitData);
			order.partnerSignType = json.optString("sign_type", "");
			order.partnerSign = json.optString("sign", "");
			order.oidPartner = json.optString("oid_partner", "");
			order.busiPartner = json.optString("busi_partner", "");
			order.noOrder = json.optString("no_order", "");
			order.dtOrder = json.optString("dt_order", "");
			order.moneyOrder = json.optString("money_order", "");
			order.notifyUrl = json.optString("notify_url", "");
			order.nameGoods = json.optString("name_goods", "");
			order.infoOrder = json.optString("info_order", "");
			order.oidUserNo = json.optString("oid_userno", "");
			order.validOrder = json.optString("valid_order", "");
			order.colUserNo = json.optString("col_userno", "");
			order.riskItem = json.optString("risk_item", "");
			order.oidUserNo = json.optString("oid_userno", "");
			order.boundCardId = json.optString("no_agree", "");
			order.idType = json.optString("id_type", "0");
			order.idNo = json.optString("id_no", "");
			order.cardNo = json.optString("card_no", "");
			order.userId = json.optString("user_id", "");
			order.acctName = json.optString("acct_name", "");
			order.flagChange = json.optString("flag_modify", "");
			// startTime uses elapsedRealtime, the same clock as the 1-second and 30-minute checks,
			// so wall-clock changes do not affect them.
			order.startTime = SystemClock.elapsedRealtime();
			order.flag = json.optString("test_mode", "0");
		} catch (Exception e) {
			return PayResult.invalidParamResult("json").toNormalizedJson();
		}
		// The session is cached before validation; each failure branch below removes it again and
		// finishes the pid's activity group.
		session.setOrder(order);
		ModelCache.put(callingPid, session);
		IPayCallback cb = PayService.callbacks.get(getCallingPid());

		PayResult invalidResult = validateOrder(order);
		if (invalidResult == null) { // 合法性校验
			// With no callback registered for this pid the activity cannot be started, so the
			// session is dropped and 9999 is returned.
			if (cb == null) {
				ModelCache.remove(callingPid);
				ActivityStack.finishGroup(callingPid);
				return new PayResult("{'ret_code':'9999','ret_msg':'交易异常，请联系客服!'}")
						.toNormalizedJson();
			}
			// The Plugin activity is started in the caller's process through its callback, with
			// callingPid passed along. A RemoteException undoes the caching and is rethrown to the
			// caller.
			try {
				cb.startActivity(context.getPackageName(), Plugin.class.getName(),
						callingPid, null);
			} catch (RemoteException e) {
				ModelCache.remove(callingPid);
				ActivityStack.finishGroup(callingPid);
				throw e;
			}
			PayResult result;
			// Polls every 500 ms until a result is set on the session; the binder thread stays
			// blocked the whole time.
			for (;;) {
				result = session.getResult();
				// 30分钟超时
				if (SystemClock.elapsedRealtime() - order.startTime > 1800000L) {
					// 1800000 ms is 30 minutes after startTime. The timeout result 1002 replaces
					// any result read above and ends the loop.
					result = new PayResult(
							"{'ret_code':'1002','ret_msg':'支付服务超时，请重新支付'}");
					// Cleans up only if this session is still the cached one, since a newer pay
					// call from the same pid may already have replaced it.
					if (ModelCache.get(callingPid) == session) {
						ModelCache.remove(callingPid);
						ActivityStack.finishGroup(callingPid);
					}
				}
				if (result != null) {
					break;
				}
				try {
					// An interruption is only logged, so the loop keeps waiting.
					Thread.sleep(500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			// After a timeout the session has already been removed, so this block is skipped then.
			// It is also skipped when a later call has taken over the pid.
			if (ModelCache.get(callingPid) == session) {
				ActivityStack.finishGroup(callingPid);
				ModelCache.remove(callingPid);
			}
			// toNormalizedJson drops the first two characters of a six-character ret_code, so
			// 001003 becomes 1003; other lengths pass through unchanged.
			return result.toNormalizedJson();
		} else {
			ModelCache.remove(callingPid);
			ActivityStack.finishGroup(callingPid);
			return invalidResult.toNormalizedJson();
		}
	}

	@Override
	public final String getServiceInfo() {
		return null;
	}

	@Override
	public final String handleIntent(String intentJson) {
		return null;
	}

	/**
	 * Stores the callback under the caller's pid and replaces any earlier one; pay looks it up by
	 * the same pid.
	 */
	@Override
	public final void registerCallback(IPayCallback cb) {
		int c = getCallingPid();
		PayService.callbacks.put(c, cb);
	}

	@Override
	public final void unregisterCallback(IPayCallback cb) {
		// Removes by pid only; the passed callback object is not compared.
		int c = getCallingPid();
		PayService.callbacks.remove(c);
	}

	/**
	 * Returns a 1004 result naming the first field that fails, or null when every check passes.
	 * Lengths are measured after trim: oid_partner must be exactly 18, busi_partner 6 and dt_order
	 * 14. no_order may be up to 32, money_order up to 16 and notify_url up to 64.
	 */
	private PayResult validateOrder(OrderInfo order) {
		// 1. 常规参数校验
		if (StringUtil.isEmpty(order.partnerSignType)) {
			return PayResult.invalidParamResult("sign_type");
		}
		if (StringUtil.isEmpty(order.partnerSign)) {
			return PayResult.invalidParamResult("sign");
		}
		// trim is used only for the length test; the untrimmed value stays in the order.
		if (StringUtil.isEmpty(order.oidPartner) || order.oidPartner.trim().length() != 18) {
			return PayResult.invalidParamResult("商户编号 oid_partner");
		}
		if (StringUtil.isEmpty(order.busiPartner) || order.busiPartner.trim().length() != 6) {
			return PayResult.invalidParamResult("业务类型 busi_partner");
		}
		if (StringUtil.isEmpty(order.noOrder) || order.noOrder.trim().length() > 32) {
			return PayResult.invalidParamResult("唯一订单号 no_order");
		}
		if (StringUtil.isEmpty(order.dtOrder) || order.dtOrder.trim().length() != 14) {
			return PayResult.invalidParamResult("订单时间  dt_order");
		}
		if (StringUtil.isEmpty(order.moneyOrder) || order.moneyOrder.trim().length() > 16) {
			return PayResult.invalidParamResult("交易金额  money_order");
		}
		if (StringUtil.isEmpty(order.notifyUrl) || order.notifyUrl.trim().length() > 64) {
			return PayResult.invalidParamResult("异步通知地址 notify_url");
		}
		// 2. 其他参数校验
		if (StringUtil.isEmpty(order.userId)) {
			return PayResult.invalidParamResult("用户号  user_id");
		}
		// 未传协议号时校验用户名与身份证
		if (StringUtil.isEmpty(order.boundCardId)) {
			// Name and ID number are checked only when no_agree is empty. The name must be 2 to 8
			// characters from the character range in the regex, so a one-character or Latin name
			// fails.
			if (StringUtil.isEmpty(order.acctName)) {
				return PayResult.invalidParamResult("用户名  acct_name");
			} else if (!Pattern.matches("[一-龥]{2,8}", order.acctName)) { // 2-8个汉字
				return PayResult.invalidParamResult("用户名  acct_name");
			}
			if (StringUtil.isEmpty(order.idNo)) {
				return PayResult.invalidParamResult("身份证  id_no");
			} else if (!IdCardValidator.getInstance().isValid(order.idNo)) {
				return PayResult.invalidParamResult("身份证  id_no");
			}
		}
		// 3. 限定参数：必须传递agree或者银行卡关键字
		return StringUtil.isEmpty(order.boundCardId)
				&& StringUtil.isEmpty(order.cardNo) ? PayResult
				.invalidParamResult("协议号 agree_no 与 银行卡号  bank_no 必须传一个") : null;
	}

}
