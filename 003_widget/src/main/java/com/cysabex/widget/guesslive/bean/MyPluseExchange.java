/*
 * One currency movement in the user's ledger, with the change, the resulting balance and the
 * action that caused it.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

public class MyPluseExchange extends BaseBean {
    public Long id;
    public String account;
    /**
     * Held as a raw long rather than a Date, unlike the time fields of the other beans.
     */
    public long createTime;
    public Integer currencyDiff=0;
    public Integer currencyBalance=0;
    public int actionType;
    public Long actionId;
    public String actionName;
    public Short channelId;
}
