/*
 * Holds one pass list answer: a PlanPage with paged PassItem rows, plus two prize strings.
 * setItemList appends a row to the page's list only when both planPage and its list exist, and
 * drops the row otherwise. getItemList returns that live list, or null when the page is missing.
 */
package com.cysabex.widget.kj.bean;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class NewPasslistBean extends BaseBean {

    public PlanPage planPage;
    /**
     * Outer prize and secondPrize sit beside each row's own prize field; no code here links them.
     */
    public String prize;
    public String secondPrize;

    /**
     * Appends rather than replaces; with planPage null the item is dropped and getItemList keeps
     * returning null.
     */
    public void setItemList(PassItem iItem) {
        if (planPage != null) {
            if (planPage.list != null) {
                planPage.list.add(iItem);
            }
        }
    }

    /**
     * Returns the page's own list, so additions by the caller land in this bean; null results both
     * from a missing page and from a page without a list.
     */
    public List<PassItem> getItemList() {
        return planPage == null ? null : planPage.list;
    }

    /**
     * Paging counters are kept as given; nothing here checks totalCount against the list size or
     * pageNo against totalPage.
     */
    public static class PlanPage extends BaseBean {
        public List<PassItem> list;
        public int pageSize;
        public int pageNo;
        public int totalPage;
        public int totalCount;
    }

    /**
     * One plan row; every value is a string stored exactly as set, with no parsing or null mapping
     * in the accessors.
     */
    public static class PassItem extends BaseBean {
        /*方案编码*/
        public String planNo;

        public String getWinStatusId() {
            return winStatusId;
        }

        public void setWinStatusId(String winStatusId) {
            this.winStatusId = winStatusId;
        }

        /*状态位*/
        public String winStatusId;

        /*通过*/
        public String passancount;
        /*汇总*/
        public String account;
        /*中奖*/
        public String score;
        /*串关方式*/
        public String selectType;
        /*下注*/
        public String betCount;
        /*差一关*/
        public String passnMinusoneCount;

        public String getPlanNo() {
            return planNo;
        }

        public void setPlanNo(String planNo) {
            this.planNo = planNo;
        }

        public String getPassancount() {
            return passancount;
        }

        public void setPassancount(String passancount) {
            this.passancount = passancount;
        }

        public String getAccount() {
            return account;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getBetCount() {
            return betCount;
        }

        public void setBetCount(String betCount) {
            this.betCount = betCount;
        }

        public String getPassnMinusoneCount() {
            return passnMinusoneCount;
        }

        public void setPassnMinusoneCount(String passnMinusoneCount) {
            this.passnMinusoneCount = passnMinusoneCount;
        }

        /*命中*/
        public String hitNumber;
        /*预估奖金*/
        public String prize;
        /*类型 2关注*/
        public String orderType;

        public String getHitNumber() {
            return hitNumber;
        }

        public void setHitNumber(String hitNumber) {
            this.hitNumber = hitNumber;
        }

        public String getPrize() {
            return prize;
        }

        public void setPrize(String prize) {
            this.prize = prize;
        }

        public String getOrderType() {
            return orderType;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public String getSelectType() {
            return selectType;
        }

        public void setSelectType(String selectType) {
            this.selectType = selectType;
        }

    }
}
