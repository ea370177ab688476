/*
 * Summary figures of the user's currency activity, all held as display text. Each starts as an
 * empty string, so reads never return null.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

public class MypluseStateBean extends BaseBean {
    public String bet = "";
    public String win = "";
    public String task = "";
    public String rate = "";
    public String share = "";
    public String login = "";
    public String exchange = "";
    public String count = "";
}
