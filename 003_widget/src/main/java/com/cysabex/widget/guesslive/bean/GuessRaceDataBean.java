/*
 * One page of match items, with the page number and the total page count.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class GuessRaceDataBean extends BaseBean {

    public int totalPage;
    public int pageNo;
    public ArrayList<GuessMatchListItemBean> list;
}
