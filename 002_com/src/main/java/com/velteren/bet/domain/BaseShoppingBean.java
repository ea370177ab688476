/*
 * Holds purchase-side values as strings, mostly trimmed on set, with public fields holding key
 * names such as "balance" and "planNo".
 */
package com.velteren.bet.domain;

import com.velteren.common.domain.BaseBean;

/**
 *<p/>文件描述：购彩的基类，包括钱包，期号，奖期，余额等
 */
public class BaseShoppingBean extends BaseBean{
    /**
     * These key names are ordinary instance fields rather than static constants, so each bean has
     * its own reassignable copy.
     */
    public String WALLET = "walletInfo";
    public String PLANNO = "planNo";//当前活动的期号
    public String TERM = "issueNo";//奖期（预留）
    public String BALANCE = "balance";//余额
    public String FREEZEAMOUNT = "freezeAmount";//冻结金额
    public String HISTORYConsumption = "historyConsumption";//历史消费



    /**当期期号*/
    private String planNo;
    public void setPlanNo(String planNo){
        this.planNo = planNo;
    }
    public String getPlanNo(){
        return planNo;
    }

    /**余额*/
    private String yuE;
    public void setBalance(String balance){
        // trim() makes a null argument throw NullPointerException. The balance, freeze amount,
        // history consumption and term setters share this, while setPlanNo stores its value
        // unchanged.
        this.yuE = balance.trim();
    }
    public String getBalance(){
        return yuE;
    }

    /**冻结金额*/
    private String dongjieYuE;
    public void setFreezeAmount(String freezeAmount){
        this.dongjieYuE = freezeAmount.trim();
    }
    public String getFreezeAmount(){
        return dongjieYuE;
    }

    /**历史消费金额*/
    private String lishiXF;
    public void setHistoryConsumption(String historyConsumption){
        this.lishiXF = historyConsumption.trim();
    }
    public String getHistoryConsumption(){
        return lishiXF;
    }

    /**奖期*/
    private String term;
    public void setTerm(String term){
        this.term = term.trim();
    }
    public String getTerm(){
        return term;
    }

}
