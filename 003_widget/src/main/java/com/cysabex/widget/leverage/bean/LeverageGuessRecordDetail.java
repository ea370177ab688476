/*
 * Holds a single bet record as public boxed fields, so any absent field stays null. It mirrors
 * LeverageGuessRecordTerm but adds features and keeps the currency amounts and flagBit as Integer
 * rather than long.
 */
package com.cysabex.widget.leverage.bean;

import com.velteren.common.domain.BaseBean;

public class LeverageGuessRecordDetail extends BaseBean {
        public Integer id;
        public String account;
        public String subjectName;
        public Integer subsidy;
        public Integer betScore;
        public String optName;
        public String rightOptName;
        public Integer winningCurrency;
        public Integer channelId;
        public String userBetTime;
        public String statusDesc;
        public Integer status;
        public Integer isRight;
        public Integer profitCurrency;
        public Integer partakeCurrency;
        public Integer isProcessed;
        public String features;
        public String formulaStr;
        public Integer flagBit;
}
