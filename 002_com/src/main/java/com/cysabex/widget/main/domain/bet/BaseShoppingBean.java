/*
 * Holds wallet and plan state: plan number, issue term, balance, frozen amount and past spending,
 * plus payment and gift balances held in public fields. The uppercase fields hold element names,
 * and their values differ from the field names (TERM is "issueNo", WALLET is "walletInfo").
 */
package com.cysabex.widget.main.domain.bet;

import com.velteren.common.domain.BaseBean;

public class BaseShoppingBean extends BaseBean {
	public String WALLET ="walletInfo";

	public String PLANNO ="planNo";
	public String TERM = "issueNo";
    public String BALANCE = "balance";       // 余额
    public String FREEZEAMOUNT ="freezeAmount" ;// 冻结金额
    public String HISTORYConsumption="historyConsumption";// 历史消费
    
    /**
     * These balances have no setters and are assigned directly.
     */
    public String sinaPayBalance;
    public String freezeSinaPayBalance;
    public String freezeGiftBalance;
    public String giftBalance;

    private String planNo;
    private String term;
    private String yuE;// 余额
    private String dongjieYuE;// 冻结金额
    private String lishiXF;// 历史消费
    



	/**
	 * Stored exactly as given, with no trim.
	 */
	public void setPlanNo(String iPlanNo) {
		planNo = iPlanNo;
	}

	public String getPlanNo() {
		return planNo;
	}

	/**
	 * Trims the input, so a null argument throws NullPointerException; the freeze-amount, history
	 * and term setters behave the same way.
	 */
	public void setBalance(String iYuE) {
		yuE = iYuE.trim();
	}

	public String getBalance() {
		return yuE;
	}
	
	public void setFreezeAmount(String iDongjieYuE) {
		dongjieYuE = iDongjieYuE.trim();
	}

	public String getFreezeAmount() {
		return dongjieYuE;
	}

	public void setHistoryConsumption(String iLishiXF) {
		lishiXF = iLishiXF.trim();
	}

	public String getHistoryConsumption() {
		return lishiXF;
	}

	public void setTerm(String iTerm) {
		term = iTerm.trim();
	}

	public String getTerm() {
		return term;
	}
	
}
