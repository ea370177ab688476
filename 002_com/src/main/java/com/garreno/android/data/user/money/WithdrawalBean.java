/*
 * Stores the order number from a withdrawal reply and builds the withdrawal request URL from bank,
 * payee and amount details. Unlike in RechargeBean, setOrderNo stores the value untrimmed and
 * accepts null.
 */
package com.garreno.android.data.user.money;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class WithdrawalBean extends BaseBean
{
	private String orderNo;
	public String ORDERNO = "orderNo";

	public String getOrderNo()
	{
		return orderNo;
	}

	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}

	/**
	 * 平台提款接口
	 * @param iBankName 银行名称
	 * @param iCertNo 证件号码
	 * @param iName 收款人姓名
	 * @param iBranchName 支行名称
	 * @param iBankNo 银行卡号
	 * @param iSession 当前登陆用户的sessionID
	 * @param iAmount 提款金额
	 * @return 平台提款操作URL
	 */
	public static String getWithdrawalURL(String iBankName, String iCertNo, String iName, String iBranchName, String iBankNo, 
	        String iSession, String iAmount)
	{
		// Values are appended in a different order from the parameters: amount, name, certificate
		// number, bank name, branch name, bank card number, then session id. A null value becomes
		// the text "null".
		StringBuffer withdrawalURL = new StringBuffer();

		withdrawalURL.append(Config.serverURL);
		withdrawalURL.append(Config.getMoneyFileStr);
		withdrawalURL.append(Config.amount);
		withdrawalURL.append(iAmount);
		withdrawalURL.append(Config.name);
		withdrawalURL.append(iName);
		withdrawalURL.append(Config.certNo);
		withdrawalURL.append(iCertNo);
		withdrawalURL.append(Config.bank);
		withdrawalURL.append(iBankName);
		withdrawalURL.append(Config.partBank);
		withdrawalURL.append(iBranchName);
		withdrawalURL.append(Config.bankCard);
		withdrawalURL.append(iBankNo);
		withdrawalURL.append(Config.sessionId);
		withdrawalURL.append(iSession);

		return Tool.getResultUrl(withdrawalURL.toString(), Config.reserveParams);
	}
}
