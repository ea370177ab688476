package com.zenbevio.pay.sdk.task;

/**
 * 支付服务的交易：交易码（报文中的 transcode）与请求路径（接在 Config.URL 之后）
 */
public enum TransactionType {
	TRANS_PAYSDK_INIT("100001", "paysdkinit.htm"),
	TRANS_CARDNO_CHECK("100002", "cardnocheck.htm"),
	TRANS_BANKCARD_SIGN_PAY("100003", "bankcardsignpay.htm");

	public final String code;
	public final String path;

	TransactionType(String code, String path) {
		this.code = code;
		this.path = path;
	}
}
