/*
 * Holds the fields of a recharge response and builds the request URL for each payment channel.
 * Every static builder starts from AcpConfig.S_serverURL and appends a channel path, then
 * parameter names from ChargeConstants with the caller's values between them. It passes the whole
 * string to HttpParamTool.getResultUrl with an integer argument, and that call's return value is
 * the URL. The instance fields are plain data; AlipayPayment reads the response code and paramurl
 * from a bean it receives.
 */
package com.cysabex.widget.charge.datebean;

import com.cysabex.widget.charge.config.ChargeConstants;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.http.HttpParamTool;

public class RechargeBean extends BaseBean{
	/**
	 * Starts as an empty string rather than null, so a bean whose URL was never set still gives
	 * replaceAll in AlipayPayment a string to work on.
	 */
	public String paramurl="";
	public String merchantId= "";
	public String merchantOrderId;
	public String merchantOrderTime;
	public String sign;
	public String tradeNo;
	public String realName;
	public String cerdNo;
	public String bankCardType;
	public String cancel;
	public String shortName;
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public String getBankCardType() {
		return bankCardType;
	}
	public void setBankCardType(String bankCardType) {
		this.bankCardType = bankCardType;
	}
	public String getRealName() {
		return realName;
	}
	public void setRealName(String realName) {
		this.realName = realName;
	}
	public String getCerdNo() {
		return cerdNo;
	}
	public void setCerdNo(String cerdNo) {
		this.cerdNo = cerdNo;
	}
	public String getCancel() {
		return cancel;
	}
	public void setCancel(String cancel) {
		this.cancel = cancel;
	}
	public String getMerchantId() {
		return merchantId;
	}
	public void setMerchantId(String merchantId) {
		this.merchantId = merchantId;
	}
	public String getMerchantOrderId() {
		return merchantOrderId;
	}
	public void setMerchantOrderId(String merchantOrderId) {
		this.merchantOrderId = merchantOrderId;
	}
	public String getMerchantOrderTime() {
		return merchantOrderTime;
	}
	public void setMerchantOrderTime(String merchantOrderTime) {
		this.merchantOrderTime = merchantOrderTime;
	}
	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	public String getTradeNo() {
		return tradeNo;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	public String getParamurl() {
		return paramurl;
	}
	public void setParamurl(String paramurl) {
		System.out.println("paramurl==="+paramurl);
		this.paramurl = paramurl;
	}
	private String orderNo;
	public void setOrderNo(String pOrderNo) {
		// Trims surrounding whitespace, so " A12 " is stored as "A12"; a null argument throws
		// NullPointerException here.
		orderNo=pOrderNo.trim();
	}
	public String getOrderNo() {
		return orderNo;
	}

	public static String getBankCardallRechargeURL(String amount, String ylcardno, String giftId) {
		// Values are appended in order exactly as given, so a null argument becomes the text
		// "null" in the URL; for amount "10" the tail reads amountParam + "10" + cardNoParam +
		// card number + giftIdParam + gift id.
		String result = AcpConfig.S_serverURL
			+ ChargeConstants.bankChargesUrl + ChargeConstants.amountParam
			+ amount + ChargeConstants.cardNoParam + ylcardno + ChargeConstants.giftIdParam + giftId;
		// This builder alone passes 3 to getResultUrl; the others pass 0, except
		// getUnionPayChargeURL, which passes 2.
		return HttpParamTool.getResultUrl(result, 3);
	}
	
	public static String getCardRechargeURL(String account, String amount, String kh, String pwd, String cardType, String orderTime, String giftId) {
		String result = AcpConfig.S_serverURL
			+ ChargeConstants.cardChargeUrl + ChargeConstants.accountParam
			+ account + ChargeConstants.amountParam + amount + ChargeConstants.giftIdParam
			+ giftId + ChargeConstants.cardNoParam + kh + ChargeConstants.cardPwdParam + pwd 
			+ ChargeConstants.cardTypeParam + cardType;
		return HttpParamTool.getResultUrl(result, 0);
	}
	
	public static String getBankRechargeURL(String ylUserId, String ylOrderId, String roleId, String serverKey,String amount,
			String orderTime, String giftId,String bankCardType,String bankco) {
		// bankCardType and bankco are appended under literal parameter names rather than
		// ChargeConstants entries.
		String result = AcpConfig.S_serverURL
			+ ChargeConstants.ylChargeUrl + ChargeConstants.amountParam 
			+ ylOrderId + ChargeConstants.mobileParam + amount + ChargeConstants.bankCardParam 
			+ roleId + ChargeConstants.giftIdParam + giftId + ChargeConstants.bankParam 
			+ serverKey+"&bankCardType="+bankCardType+"&bankco="+bankco;
		return HttpParamTool.getResultUrl(result, 0);
	}
	
	public static String getAlipayloginURL(String appid) {
		StringBuffer buffer = new StringBuffer();
		buffer.append(AcpConfig.S_serverURL);
		buffer.append(ChargeConstants.alipayLoginSignUrl);
		// The appId parameter is added only when StringTool.isNotNull accepts appid; otherwise the
		// URL ends at the login-sign path.
		if (StringTool.isNotNull(appid))
		{
			buffer.append("&appId=");
			buffer.append(appid);
		}
		return HttpParamTool.getResultUrl(buffer.toString(), 0);
	}
	
	public static String getAlipayRechargeURL(String amount, String orderTime, String mobileNo, String session) {
		// AlipayPayment passes an empty mobileNo, so the mobile parameter goes out with no value
		// after its name.
		String result = AcpConfig.S_serverURL + ChargeConstants.alipayShortcutUrl + ChargeConstants.mobileParam
				+ mobileNo + ChargeConstants.amountParam + amount + ChargeConstants.giftIdParam
				+ orderTime + "&pluginVersion=2";
		return HttpParamTool.getResultUrl(result, 0);
	}
	
	public static String getXinyongRechargeURL(String amount, String orderTime ,String cardNo, String bankCardType,String bankco) {
		String result =AcpConfig.S_serverURL
		+ ChargeConstants.memberLdChargeUrl + ChargeConstants.amountParam 
		+ amount + ChargeConstants.giftIdParam + orderTime + "&bankCard=" + cardNo + "&bankCardType="
		+ bankCardType +"&bankco="+bankco + "&pluginversion=2";
		return HttpParamTool.getResultUrl(result, 0);
	}
	
	public static String getUnionpayRechargeURL(String amount, String orderTime, String session) {
		String result = AcpConfig.S_serverURL
			+ ChargeConstants.upompUrl + ChargeConstants.amountParam
			+ amount + ChargeConstants.giftIdParam + orderTime;
		return HttpParamTool.getResultUrl(result, 0);
	}

	/**
	 * @param amount
	 * @param giftId
	 * @param sessionId
	 * @return
	 */
	public static String getUnionPayChargeURL(String amount, String giftId, String sessionId) {
		// Passes 2 to getResultUrl, unlike getUnionpayRechargeURL above, which passes 0.
		String result = AcpConfig.S_serverURL + 
				ChargeConstants.zgylChargeUrl
				+ ChargeConstants.amountParam + amount + ChargeConstants.giftIdParam + giftId;
		return HttpParamTool.getResultUrl(result, 2);
	}
	
	/**
	 * @param amount
	 * @param giftId
	 * @return
	 */
	public static String getlianlianPayChargeURL(String amount, String giftId, String lianlianBackCardNo,String bankCardType, String bankco) {
		// The card number, card type and bank code follow the amount and gift id under literal
		// parameter names.
		String result = AcpConfig.S_serverURL + 
				ChargeConstants.llSdkChargeUrl
				+ ChargeConstants.amountParam + amount + ChargeConstants.giftIdParam + giftId +
				"&bankCard="+lianlianBackCardNo+"&bankCardType="+bankCardType+"&bankco="+bankco;
		return HttpParamTool.getResultUrl(result, 0);
	}
}
