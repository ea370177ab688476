/*
 * Holds four charge-instruction texts behind getters and setters, with public key strings equal to
 * the field names, and builds the instruction URL.
 */
package com.cysabex.widget.charge.datebean;

import com.cysabex.widget.charge.config.ChargeConstants;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

public class InstructionBean extends BaseBean {
	
	/**
	 * These key strings are instance fields, so reading them needs an InstructionBean object.
	 */
	public String BANKCARD = "bankCard";
	public String PHONECARD = "phoneCard";
	public String ALIPAY = "alipay";
	public String GETMONEY = "getMoney";

	private String bankCard;
	private String phoneCard;
	private String alipay;
	private String getMoney;

	public void setBankCard(String bankCard) {
		this.bankCard = bankCard;
	}

	public String getBankCard() {
		return this.bankCard;
	}

	public void setPhoneCard(String phoneCard) {
		this.phoneCard = phoneCard;
	}

	public String getPhoneCard() {
		return this.phoneCard;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}

	public String getAlipay() {
		return this.alipay;
	}

	public void setGetMoney(String getMoney) {
		this.getMoney = getMoney;
	}

	public String getGetMoney() {
		return this.getMoney;
	}

	
	/*
	 * 充值说明
	 * */
	public static String getInstructionURL() {
		// Joins AcpConfig.S_serverURL with chargeExplainUrl and passes the result to
		// HttpParamTool.getResultUrl with 0; nothing else is added.
		StringBuffer sb = new StringBuffer();
		sb.append(AcpConfig.S_serverURL).append(ChargeConstants.chargeExplainUrl);
		return HttpParamTool.getResultUrl(sb.toString(), 0);
	}
 

}
