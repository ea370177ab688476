/*
 * One placed bet on a subject option, with stake, winnings, odds, outcome flags and display names
 * for the subject and the right option.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

import java.util.Date;

public class JcSubjectBet extends BaseBean {
    public Integer id;
    public Integer receiveCurrency = 0;
    public Integer partakeCurrency = 0;
    public Integer winningCurrency = 0;
    public Date betTime;
    /**
     * Boxed but set to 0f; the two primitive floats below default to 0.0 without an initialiser.
     */
    public Float betScore = 0f;
    public String account;
    public String odds;
    public Short isRight = 0;
    public String optName;
    public Integer subjectId;
    public Short channelId;
    public Short isProcessed = 0;
    public Short isAcceptAny = 0;
    public Integer optId;
    public Integer raceId;
    public Integer flagBit = 0;
    public String subjectName;
    public float costPrice;
    public float betAmount;
    /**
     * Left null by default, unlike the other flags, which start at 0.
     */
    public Integer status;
    public String statusDesc;
    public String rightOptName;
}
