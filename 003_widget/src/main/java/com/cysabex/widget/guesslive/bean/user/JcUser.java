/*
 * Guess user account record with currency balances, guess totals and login streaks. Its fields
 * match GuessmoneyRcordBean but use boxed types, and rank is an Integer here.
 */
package com.cysabex.widget.guesslive.bean.user;

import com.velteren.common.domain.BaseBean;

import java.util.Date;

public class JcUser extends BaseBean {
    public String account;
    public String idcard;
    public Integer receiveCurrency = 0;
    public Integer winningCurrency = 0;
    public Integer partakeCurrency = 0;
    /**
     * An Integer here, where the matching field in GuessmoneyRcordBean is a String.
     */
    public Integer rank = 0;
    public Short status = 0;
    public Integer version;
    public Integer guessNum = 0;
    public Integer guessRightNum = 0;
    public Integer praiseNum = 0;
    public Date registerTime;
    public Date receiveTime;
    public Date loginTime;
    public Short loginDays = 0;
    public Short receiveDays = 0;
    public Date lastLoginTime;
    public String features;
    public Short channelId;
    public String thirdUserId;
    public Short thirdType;
}
