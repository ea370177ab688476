/*
 * Starts a payment session. It posts the order's non-empty fields together with a hashed machine
 * id and the cached bank-list version. The reply becomes a BankListInfo holding account flags,
 * balance, bound cards and token, and BankListCache.fillBankList also fills it. The result goes to
 * the empty onInitResult hook. This extends PayAsyncTask directly, so there is no session token
 * refresh or timeout mapping, and the request flag is read from the order itself.
 */
package com.zenbevio.pay.sdk.task;

import android.content.Context;
import android.text.TextUtils;

import com.zenbevio.pay.sdk.model.BankCard;
import com.zenbevio.pay.sdk.model.BankListInfo;
import com.zenbevio.pay.sdk.model.OrderInfo;
import com.zenbevio.pay.sdk.net.PayRequest;
import com.zenbevio.pay.sdk.util.BankListCache;
import com.zenbevio.pay.sdk.util.HashEncoder;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付初始化：可以获取银行列表、用户余额等。
 */
public class PayInitTask extends PayAsyncTask {

	OrderInfo orderInfo;

	public PayInitTask(Context context, OrderInfo orderInfo, int msgId) {
		super(context, msgId);
		this.orderInfo = orderInfo;
	}

	/**
	 * 构建支付初始化请求报文
	 */
	private JSONObject buildInitRequest() {
		JSONObject requestJSONObject = PayRequest.buildDeviceParams(context);
		try {

			// The transcode is sent on every request, unlike the order fields, which go through
			// putIfNotEmpty.
			requestJSONObject.put("transcode", TransactionType.TRANS_PAYSDK_INIT.code);
			// 1.加密机器编号
			String machineId = new StringBuilder().append(orderInfo.oidPartner).append(orderInfo.userId).toString();
			HashEncoder hashEncoder = new HashEncoder();
			machineId = hashEncoder.encode(machineId.getBytes("UTF-8"));
			// Built as in the other tasks: partner id then user id, encoded by HashEncoder.
			requestJSONObject.put("machine_id", machineId);
			// 2.填充商户号
			putIfNotEmpty(requestJSONObject, "oid_partner", orderInfo.oidPartner);
			// 3.用户编号
			putIfNotEmpty(requestJSONObject, "oid_userno", orderInfo.oidUserNo);
			// 4.支付渠道
			putIfNotEmpty(requestJSONObject, "pay_chnl", orderInfo.payChnl);
			// 5.签名类型
			putIfNotEmpty(requestJSONObject, "partner_sign_type", orderInfo.partnerSignType);
			// 6.商户签名
			putIfNotEmpty(requestJSONObject, "partner_sign", orderInfo.partnerSign);
			// 7.业务类型
			putIfNotEmpty(requestJSONObject, "busi_partner", orderInfo.busiPartner);
			// 8.商户订单号
			putIfNotEmpty(requestJSONObject, "no_order", orderInfo.noOrder);
			// 9.商户订单日期
			putIfNotEmpty(requestJSONObject, "dt_order", orderInfo.dtOrder);
			// 10.商品名称
			putIfNotEmpty(requestJSONObject, "name_goods", orderInfo.nameGoods);
			// 11.商品名称
			putIfNotEmpty(requestJSONObject, "name_goods", orderInfo.nameGoods);
			// 12.商品信息
			putIfNotEmpty(requestJSONObject, "info_order", orderInfo.infoOrder);
			// 13.风险控制数据
			putIfNotEmpty(requestJSONObject, "risk_item", orderInfo.riskItem);
			// 14.金额
			putIfNotEmpty(requestJSONObject, "money_order", orderInfo.moneyOrder);
			// 15.通知地址
			putIfNotEmpty(requestJSONObject, "notify_url", orderInfo.notifyUrl);
			// 16.银行代码
			putIfNotEmpty(requestJSONObject, "bank_code", orderInfo.bankCode);
			// 17.银行限制
			putIfNotEmpty(requestJSONObject, "force_bank", orderInfo.forceBank);
			// 18.支付类型
			putIfNotEmpty(requestJSONObject, "pay_type", orderInfo.payType);
			// 19.时间戳
			putIfNotEmpty(requestJSONObject, "pay_timestamp", new StringBuilder().append(orderInfo.payTimestamp)
					.toString());
			// 20.收款方编号
			putIfNotEmpty(requestJSONObject, "col_userno", orderInfo.colUserNo);
			// 21.订单有效参数
			putIfNotEmpty(requestJSONObject, "valid_order", orderInfo.validOrder);
			// 22.银行列表版本
			putIfNotEmpty(requestJSONObject, "bank_version", BankListCache.getBankVersion(context, orderInfo.oidPartner));
			// 23.用户ID
			putIfNotEmpty(requestJSONObject, "user_id", orderInfo.userId);
			//24.身份证类型
			putIfNotEmpty(requestJSONObject, "idtype", orderInfo.idType);
			//25.身份证
			putIfNotEmpty(requestJSONObject, "idno", orderInfo.idNo);
			//26. 用户真实姓名
			putIfNotEmpty(requestJSONObject, "acctname", orderInfo.acctName);
		} catch (JSONException e) {
		} catch (UnsupportedEncodingException e) {

		}
		// The flag must not be null; "1" turns on PayRequest.post's third argument, the same as
		// PayTask.isFlagOn.
		return PayRequest.post(requestJSONObject, TransactionType.TRANS_PAYSDK_INIT.path, orderInfo.flag.equals("1"));

	}

	/**
	 * Null and "" values leave the key out of the request instead of sending an empty string.
	 */
	private static void putIfNotEmpty(JSONObject jsonObject, String name, String value) throws JSONException {
		if (!TextUtils.isEmpty(value)) {
			jsonObject.put(name, value);
		}
	}

	@Override
	public final void onSuccess(JSONObject jsonObject) {

		BankListInfo bankListInfo = new BankListInfo();
		// Each scalar reply field defaults to "" when absent.
		bankListInfo.oidPaybill = jsonObject.optString("oid_paybill", "");
		bankListInfo.userLogin = jsonObject.optString("user_login", "");
		bankListInfo.oidUserNo = jsonObject.optString("oid_userno", "");
		bankListInfo.amtBalance = jsonObject.optString("amt_balance", "");
		bankListInfo.nameUser = jsonObject.optString("name_user", "");
		bankListInfo.flagPaypasswd = jsonObject.optString("flag_paypasswd", "");
		bankListInfo.flagSigncode = jsonObject.optString("flag_signcode", "");
		bankListInfo.flagNopasswd = jsonObject.optString("flag_nopasswd", "");
		bankListInfo.needSigncode = jsonObject.optString("need_signcode", "");
		bankListInfo.needPaypasswd = jsonObject.optString("need_paypasswd", "");
		bankListInfo.oidTraderNo = jsonObject.optString("oid_traderno", "");
		bankListInfo.nameTrader = jsonObject.optString("name_trader", "");
		bankListInfo.modPasswd = jsonObject.optString("mod_passwd", "");
		bankListInfo.noIdcard = jsonObject.optString("no_idcard", "");
		bankListInfo.mobBind = jsonObject.optString("mob_bind", "");
		bankListInfo.payState = jsonObject.optString("pay_state", "");
		
		List<BankCard> cardList = new ArrayList<BankCard>();
		// 填充已绑定银行卡列表
		JSONArray array = jsonObject.optJSONArray("resultList");
		if (array != null) {
			try {
				for (int i = 0; i < array.length(); i++) {
					BankCard bankCard = new BankCard();
					JSONObject jsonObject2 = array.getJSONObject(i);
					bankCard.agreementNo = jsonObject2.optString("agreementno", "");
					bankCard.bankCode = jsonObject2.optString("bankcode", "");
					bankCard.bankName = jsonObject2.optString("bankname", "");
					bankCard.bindMob = jsonObject2.optString("bind_mob", "");
					bankCard.cardNo = jsonObject2.optString("cardno", "");
					bankCard.cardType = jsonObject2.optString("cardtype", "");
					cardList.add(bankCard);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		bankListInfo.bankList = cardList;
		bankListInfo.token = jsonObject.optString("token", "");
		// bank_list may be absent, in which case null is passed on to fillBankList.
		JSONObject bankListJsonObject = jsonObject.optJSONObject("bank_list");
		BankListCache.fillBankList(context, bankListInfo.oidTraderNo, bankListInfo, bankListJsonObject);
		// Default does nothing; override it to receive the session data, which later PayTask
		// subclasses read from PaySession.getBankList.
		onInitResult(bankListInfo);
	}

	/**
	 * 初始化的结果
	 */
	public void onInitResult(BankListInfo bankListInfo) {

	}

	@Override
	protected Object doInBackground(Object... params) {
		return this.buildInitRequest();
	}
}
