/*
 * Login-time guess account data: the currency record plus two gift counts kept as strings.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

public class GuessloginUserBean extends BaseBean {
    public GuessmoneyRcordBean moneyRcord;
    public String giftCount;
    public String useGiftCount;
}
