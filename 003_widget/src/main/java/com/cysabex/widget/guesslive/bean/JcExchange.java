/*
 * One gift exchange record: which gift, its type, how much currency it cost and when it was
 * exchanged.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

import java.util.Date;

public class JcExchange extends BaseBean {

    public Integer id;
    public String account;
    public Integer giftId;
    public String giftName;
    public Short giftType;
    public Long hdGiftId;
    /**
     * Boxed, yet set to 0 so a new record never carries a null cost.
     */
    public Integer excCurrency = 0;
    public Short status;
    public Date excTime;
}
