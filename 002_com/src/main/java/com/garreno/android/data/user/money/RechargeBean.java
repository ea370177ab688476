/*
 * Builds the request URLs for three recharge routes (card, bank and Alipay) and stores the order
 * number a reply carries. Each builder starts with Config.serverURL and its own endpoint string.
 * It then appends Config key strings, each followed by a caller value, and passes the result with
 * Config.reserveParams to Tool.getResultUrl. This class adds no separators or encoding, so values
 * reach Tool.getResultUrl exactly as given.
 */
package com.garreno.android.data.user.money;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class RechargeBean extends BaseBean
{
	private String orderNo;
	public String WALLET = "walletInfo";
	public String ORDERNO = "orderNo";

	public void setOrderNo(String iOrderNo)
	{
		// Trims surrounding spaces, so " A01 " is stored as "A01". A null order number throws
		// NullPointerException here.
		this.orderNo = iOrderNo.trim();
	}

	public String getOrderNo()
	{
		return orderNo;
	}

	/**
	 * 卡类充值接口
	 * @param iAccount 当前登陆用户账户
	 * @param iAmount 充值金额
	 * @param iCardNo 卡号
	 * @param iCardPwd 密码/序列号
	 * @param iCardType 卡类型
	 * @return  卡类充值URL
	 */
	public static String getCardRechargeURL(String iAccount, String iAmount, String iCardNo, String iCardPwd, 
            String iCardType, String iSessionId, String iGiftId)
	{
		// Append order is account, amount, gift id, card number, card password, card type, then
		// session id. This differs from the parameter order, so keep both in step when adding
		// fields.
		StringBuffer cardRechargeURL = new StringBuffer();

		cardRechargeURL.append(Config.serverURL);
		cardRechargeURL.append(Config.cardchargeFileStr);
		cardRechargeURL.append(Config.account);
		cardRechargeURL.append(iAccount);
		cardRechargeURL.append(Config.amount);
		cardRechargeURL.append(iAmount);
		cardRechargeURL.append(Config.giftId);
		cardRechargeURL.append(iGiftId);
		cardRechargeURL.append(Config.cardNo);
		cardRechargeURL.append(iCardNo);
		cardRechargeURL.append(Config.cardPwd);
		cardRechargeURL.append(iCardPwd);
		cardRechargeURL.append(Config.cardType);
		cardRechargeURL.append(iCardType);
		cardRechargeURL.append(Config.sessionId);
        cardRechargeURL.append(iSessionId);

		return Tool.getResultUrl(cardRechargeURL.toString(), Config.reserveParams);
	}

	/**
	 * BANK类充值接口
	 * @param iAccount 当前登陆用户账户
	 * @param iAmount 充值金额
	 * @param iYlBankCard 银行卡号
	 * @param iYlBankName 银行收款名称
	 * @param iType 充值类型
	 * @return BANK充值URL
	 */
	public static String getBankRechargeURL(String iAccount, String iAmount, String iYlBankCard, String iYlBankName, 
	        String iType, String iSessionId, String iGiftId)
	{
		// Append order is amount, then iType after the Config.ylMobile key, then bank card, gift
		// id, bank name and session id.
		StringBuffer cardRechargeURL = new StringBuffer();

		cardRechargeURL.append(Config.serverURL);
		cardRechargeURL.append(Config.bankchargeFileStr);
		cardRechargeURL.append(Config.amount);
		cardRechargeURL.append(iAmount);
		cardRechargeURL.append(Config.ylMobile);
		cardRechargeURL.append(iType);
		cardRechargeURL.append(Config.ylBankCard);
		cardRechargeURL.append(iYlBankCard);
		cardRechargeURL.append(Config.giftId);
		cardRechargeURL.append(iGiftId);
		cardRechargeURL.append(Config.ylBankName);
		cardRechargeURL.append(iYlBankName);
        cardRechargeURL.append(Config.sessionId);
        cardRechargeURL.append(iSessionId);

		return Tool.getResultUrl(cardRechargeURL.toString(), Config.reserveParams);
	}

	/**
	 * 支付宝支付充值
	 */
	public static String getAlipayRechargeURL(String iAmount, String iMobile, String iSessionId, String iGiftId)
	{
		// Mobile comes first here, followed by amount, gift id and session id.
		StringBuffer alipayRechargeURL = new StringBuffer();

		alipayRechargeURL.append(Config.serverURL);
		alipayRechargeURL.append(Config.alipaychargeFileStr);
		alipayRechargeURL.append(Config.ylMobile);
		alipayRechargeURL.append(iMobile);
		alipayRechargeURL.append(Config.amount);
		alipayRechargeURL.append(iAmount);
		alipayRechargeURL.append(Config.giftId);
		alipayRechargeURL.append(iGiftId);
        alipayRechargeURL.append(Config.sessionId);
        alipayRechargeURL.append(iSessionId);

		return Tool.getResultUrl(alipayRechargeURL.toString(), Config.reserveParams);
	}
}
