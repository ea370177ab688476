/*
 * Carries the list of league entries used as match-name choices, exposed both as a public field
 * and through a getter and setter.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;

public class GuessMatchnameDataBean extends BaseBean {

    /**
     * Null until it is set; callers should check before iterating.
     */
    public ArrayList<GuessLeagueBean> matchNameList;

    public ArrayList<GuessLeagueBean> getMatchNameList() {
        return matchNameList;
    }

    public void setMatchNameList(ArrayList<GuessLeagueBean> matchNameList) {
        this.matchNameList = matchNameList;
    }


}
