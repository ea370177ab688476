/*
 * Holds ranking data: six summary strings at top level and a list of RankingItem rows with the
 * same six fields. Summary fields start as empty strings while row fields start as null, so
 * reading rows needs null checks that the summary does not. setItemList swaps in the caller's list
 * whole, and getItemList hands that same list back.
 */
package com.cysabex.widget.kj.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary totals plus the list of RankingItem rows that carry the same six names.
 */
public class NewRankingListBean extends BaseBean {


    /**
     * Each summary field starts as "", so its getter returns "" until a setter stores something
     * else, null included.
     */
    public String account = "";
    public String amount = "";
    public String pretaxprize = "";
    public String prizeplancnt = "";
    public String winprize = "";
    public String hbl = "";


    /**
     * Starts empty, so a fresh bean returns an empty list; after setItemList(null), getItemList
     * returns null.
     */
    private List<RankingItem> itemList = new ArrayList<RankingItem>();

    /**
     * Takes the rows of the answer's itemList, in their order.
     */
    public void setItemList(List<RankingItem> itemList) {
        // Keeps the caller's list itself rather than a copy, so later changes made on either side
        // show in both.
        this.itemList = itemList;
    }

    public List<RankingItem> getItemList() {
        return itemList;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getPretaxprize() {
        return pretaxprize;
    }

    public void setPretaxprize(String pretaxprize) {
        this.pretaxprize = pretaxprize;
    }

    public String getPrizeplancnt() {
        return prizeplancnt;
    }

    public void setPrizeplancnt(String prizeplancnt) {
        this.prizeplancnt = prizeplancnt;
    }

    public String getWinprize() {
        return winprize;
    }

    public void setWinprize(String winprize) {
        this.winprize = winprize;
    }

    public String getHbl() {
        return hbl;
    }

    public void setHbl(String hbl) {
        this.hbl = hbl;
    }

    /**
     * Row fields have no defaults, so unset ones read as null, unlike the outer summary.
     */
    public static class RankingItem extends BaseBean {
        public String account;
        public String amount;
        public String pretaxprize;
        public String prizeplancnt;
        public String winprize;
        public String hbl;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getPretaxprize() {
            return pretaxprize;
        }

        public void setPretaxprize(String pretaxprize) {
            this.pretaxprize = pretaxprize;
        }

        public String getPrizeplancnt() {
            return prizeplancnt;
        }

        public void setPrizeplancnt(String prizeplancnt) {
            this.prizeplancnt = prizeplancnt;
        }

        public String getWinprize() {
            return winprize;
        }

        public void setWinprize(String winprize) {
            this.winprize = winprize;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getHbl() {
            return hbl;
        }

        /**
         * The parameter is named prize, but the value is stored in hbl.
         */
        public void setHbl(String prize) {
            this.hbl = prize;
        }
    }

}
