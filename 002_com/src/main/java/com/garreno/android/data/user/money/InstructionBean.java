/*
 * Holds four strings read under the keys bankcard, phonecard, alipay and getMoney, and builds the
 * URL that fetches them. The URL takes no caller input: it is Config.serverURL followed by
 * Config.chargeexplain, finished by Tool.getResultUrl with Config.reserveParams.
 */
package com.garreno.android.data.user.money;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class InstructionBean extends BaseBean
{
	private String bankCard;
	private String phoneCard;
	private String alipay;
	private String getMoney;

	/**
	 * Non-static key strings, one for each private field above. They are read through an instance.
	 */
	public String BANKCARD = "bankcard";
	public String PHONECARD = "phonecard";
	public String ALIPAY = "alipay";
	public String GETMONEY = "getMoney";

	public void setBankCard(String iBankCard)
	{
		this.bankCard = iBankCard;
	}

	public String getBankCard()
	{
		return bankCard;
	}

	public void setPhoneCard(String iPhoneCard)
	{
		this.phoneCard = iPhoneCard;
	}

	public String getPhoneCard()
	{
		return phoneCard;
	}

	public void setAlipay(String iAlipay)
	{
		this.alipay = iAlipay;
	}

	public String getAlipay()
	{
		return alipay;
	}

	public void setGetMoney(String iGetMoney)
	{
		this.getMoney = iGetMoney;
	}

	public String getGetMoney()
	{
		return getMoney;
	}

	/**
	 * 获取充值方式说明接口
	 * 
	 * @return 充值方式说明URL
	 */
	public static String getInstructionURL()
	{
		StringBuffer instructionURL = new StringBuffer();

		instructionURL.append(Config.serverURL);
		instructionURL.append(Config.chargeexplain);

		return Tool.getResultUrl(instructionURL.toString(), Config.reserveParams);
	}
}
