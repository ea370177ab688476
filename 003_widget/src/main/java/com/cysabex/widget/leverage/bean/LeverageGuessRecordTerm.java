/*
 * One row of a bet-record page, as kept in the record fragment's list. The four long fields are
 * primitives, so they read 0 when unset, whereas the Integer and String fields read null.
 */
package com.cysabex.widget.leverage.bean;

import com.velteren.common.domain.BaseBean;

public class LeverageGuessRecordTerm extends BaseBean {
    public Integer id;
    public String account;
    public String subjectName;
    public Integer subsidy;
    public Integer betScore;
    public String optName;
    public String rightOptName;
    public long winningCurrency;
    public Integer channelId;
    public String userBetTime;
    public String statusDesc;
    public Integer status;
    public Integer isRight;
    public long profitCurrency;
    public long partakeCurrency;
    public Integer isProcessed;
    public String formulaStr;
    public long flagBit;
}
