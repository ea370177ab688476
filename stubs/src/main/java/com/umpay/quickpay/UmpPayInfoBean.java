// Stand-in for the UMPay quick-pay SDK (com.umpay.quickpay): the card holder data of a payment.
package com.umpay.quickpay;

public class UmpPayInfoBean {
	private String cardHolder;
	private String cardNo;
	private String identityCode;

	public String getCardHolder() {
		return cardHolder;
	}

	public void setCardHolder(String cardHolder) {
		this.cardHolder = cardHolder;
	}

	public String getCardNo() {
		return cardNo;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public String getIdentityCode() {
		return identityCode;
	}

	public void setIdentityCode(String identityCode) {
		this.identityCode = identityCode;
	}
}
