package com.zenbevio.pay.sdk.model;

/**
 * 商户订单：PayService 按商户传入的 JSON 填写，支付任务按它组报文
 */
public final class OrderInfo {
	public String partnerSignType; // sign_type
	public String partnerSign; // sign
	public String oidPartner; // 商户编号
	public String busiPartner; // 业务类型
	public String noOrder; // 商户订单号
	public String dtOrder; // 订单时间
	public String moneyOrder; // 金额
	public String notifyUrl; // 异步通知地址
	public String nameGoods;
	public String infoOrder;
	public String oidUserNo;
	public String validOrder;
	public String colUserNo;
	public String riskItem;
	public String boundCardId; // 签约协议号 no_agree
	public String idType; // 证件类型
	public String idNo; // 身份证号
	public String cardNo; // 银行卡号
	public String userId; // 商户用户号 user_id
	public String acctName; // 持卡人姓名 acct_name
	public String flagChange; // flag_modify
	public String flag; // test_mode："1" 走测试环境
	public String payChnl;
	public String bankCode;
	public String forceBank;
	public String payType;
	public long payTimestamp;
	public long startTime; // 订单开始时间（elapsedRealtime）
}
