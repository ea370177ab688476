package com.cysabex.widget.betconfirm.domain.bean;

import com.velteren.common.domain.BaseBean;

/**
 * 购买的Bean
 */
public class BaseShoppingBean extends BaseBean{

	/**
	 * The private fields are set only through the setters below; the public fields have no
	 * accessors.
	 */
	private String planNo;//方案编号
	private String yuE;//余额
	private String dongjieYuE;//冻结余额
	private String lishiXF;//历史消费
	private String term;//期号
	public String amount;//购彩金额
	public String orderNo;
	public String sinaPayBalance;
	public String giftBalance;// 彩金余额
	public String freezeSinaPayBalance;
	public String freezeGiftBalance;
	public String openTime;
	/**
	 * These fields hold key strings, not values. For example, TERM is "issueNo" while its setter
	 * is setTerm. They are not final.
	 */
	public String WALLET = "walletInfo";
	public String PLANNO = "planNo";// 方案编号
	public String TERM = "issueNo";
	public String BALANCE = "balance";
	public String FREEZEAMOUNT = "freezeAmount";
	public String HISTORYConsumption = "historyConsumption";// 历史消费
	public String OPENTIME = "openTime";// 最近开奖的时间

	/**
	 * 设置方案编号
	 *
	 * @param iPlanNo
	 * 			方案编号
	 */
	public void setPlanNo(String iPlanNo) 
	{
		// Stored as given, unlike the setters below, which trim.
		planNo = iPlanNo;
	}
	/**
	 * 得到方案编号
	 *
	 * @return String
	 * 		方案编号
	 */
	public String getPlanNo()
	{
		return planNo;
	}
	/**
	 * 设置账户余额
	 *
	 * @param iYuE
	 * 			账户余额
	 */
	public void setBalance(String iYuE) 
	{
		// trim() throws NullPointerException on null, so the argument must not be null; the same
		// holds for the other trimming setters.
		yuE = iYuE.trim();
	}
	/**
	 * 得到账户余额
	 *
	 * @return String
	 * 		账户余额
	 */
	public String getBalance()
	{
		return yuE;
	}
	/**
	 * 设置账户冻结余额
	 *
	 * @param iDongjieYuE
	 * 			账户冻结余额
	 */
	public void setFreezeAmount(String iDongjieYuE) 
	{
		dongjieYuE = iDongjieYuE.trim();
	}
	/**
	 * 得到账户冻结余额
	 *
	 * @return String
	 * 		账户冻结余额
	 */
	public String getFreezeAmount()
	{
		return dongjieYuE;
	}
	/**
	 * 设置账户历史消费
	 *
	 * @param iLishiXF
	 * 			账户历史消费
	 */
	public void setHistoryConsumption(String iLishiXF) 
	{
		lishiXF = iLishiXF.trim();
	}
	/**
	 * 得到账户历史消费
	 *
	 * @return String
	 * 		账户历史消费
	 */
	public String getHistoryConsumption()
	{
		return lishiXF;
	}
	/**
	 * 设置期号
	 *
	 * @param iTerm
	 * 			期号
	 */
	public void setTerm(String iTerm) 
	{
		term = iTerm.trim();
	}
	/**
	 * 得到期号
	 *
	 * @return String
	 * 		期号
	 */
	public String getTerm()
	{
		return term;
	}
}
