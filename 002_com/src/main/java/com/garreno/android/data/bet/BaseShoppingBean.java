/*
 * Stores a purchase result: plan number, term, and the wallet figures balance, frozen amount and
 * history consumption, each set and read as a String. The public key constants are instance
 * fields, so reading them needs an object.
 */
package com.garreno.android.data.bet;

import com.cysabex.basedata.BaseBean;

/**
 * 账户信息
 * @title 购彩结果得解析结构
 */
public class BaseShoppingBean extends BaseBean {
    public String WALLET="walletInfo";
    public String PLANNO="planNo";
    public String TERM="issueNo";
    public String BALANCE="balance";
    public String FREEZEAMOUNT="freezeAmount";
    public String HISTORYConsumption="historyConsumption";
	private String planNo;
	private String yuE;
	private String dongjieYuE;
	private String lishiXF;
	private String term;
	public BaseShoppingBean() {
		
	}
	public void setPlanNo(String iPlanNo){
		planNo=iPlanNo;
	}
	public String getPlanNo(){
		return planNo;
	}
	public void setBalance(String iYuE){
		// The setters other than setPlanNo trim surrounding whitespace, so a null argument throws
		// NullPointerException; setPlanNo stores its value as given.
		yuE=iYuE.trim();
	}
	public String getBalance(){
		return yuE;
	}
	public void setFreezeAmount(String iDongjieYuE){
		dongjieYuE=iDongjieYuE.trim();
	}
	public String getFreezeAmount(){
		return dongjieYuE;
	}
	public void setHistoryConsumption(String iLishiXF){
		lishiXF=iLishiXF.trim();
	}
	public String getHistoryConsumption(){
		return lishiXF;
	}
	public void setTerm(String iTerm){
		term=iTerm.trim();
	}
	public String getTerm(){
		return term;
	}
}
