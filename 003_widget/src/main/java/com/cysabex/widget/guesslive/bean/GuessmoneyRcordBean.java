/*
 * Currency and activity record of one guess user, with counters for received, won and staked
 * currency, guess totals, and login streaks. The count fields start at zero, so a freshly built
 * record reads as empty rather than null.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

import java.util.Date;

public class GuessmoneyRcordBean extends BaseBean {
    public int id;
    public String account;
    public String idcard;
    public String rank;
    /**
     * Primitive ints default to zero anyway; the explicit 0 only makes the starting state plain.
     */
    public int receiveCurrency = 0;
    public int winningCurrency = 0;
    public int partakeCurrency = 0;
    public short status = 0;
    public int version;
    public int guessNum = 0;
    public int guessRightNum = 0;
    public int praiseNum = 0;
    public Date registerTime;
    public Date receiveTime;
    public Date loginTime;
    public short loginDays = 0;
    public short receiveDays = 0;
    public Date lastLoginTime;
    public String features;
    public short channelId;
    public String thirdUserId;
    public short thirdType;


}
