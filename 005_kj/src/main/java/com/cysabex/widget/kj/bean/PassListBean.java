/*
 * Holds a pass list as a Vector of PassBean rows added one at a time, plus string key names, and
 * builds the request URL for the winStatPass path. getPassListURL starts from the configured
 * server URL and appends the path and six query parameters in a fixed order. It then passes that
 * text and KJConfig.reserveParams to HttpParamTool.getResultUrl and returns the result. The row
 * type is an inner class, so each PassBean belongs to a PassListBean instance.
 */
package com.cysabex.widget.kj.bean;

import com.cysabex.widget.kj.tool.KJConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

/***
 * 通过列表数据
 */

public class PassListBean extends BaseBean {
    /**
     * Key names are public instance fields rather than constants, so every bean carries its own
     * copy and any caller may reassign them. Some values differ from the PassBean field names:
     * PASSNMINUSONECOUNT is all lower case against passnMinusoneCount, and PLAN is "plan" while
     * the row field is planNo.
     */
    public String ITEM           = "item";
    public String ACCOUNT        = "account";
    public String SCORE          = "score";
    public String BETCOUNT       = "betCount";
    public String PASSANCOUNT    = "passancount";
    public String PASSNMINUSONECOUNT = "passnminusonecount";
    public String HITNUMBER      = "hitnumber";
    public String PRIZE          = "prize";
    public String ORDERTYPE      = "orderType";   //类型
    public String PLAN           = "plan";   //串关方式
    public String SELECTTYPE     = "selectType";

    public String WINSTATUSID    = "winStatusId"; //状态位
    /**
     * Vector methods are synchronized, so each single add or get is atomic; the list starts empty
     * and is never replaced, and getItemList returns it live.
     */
    private Vector<PassBean> itemList = new Vector<PassBean>();

    /**
     * Appends; the same row added twice appears twice.
     */
    public void setItemList(PassBean iItem) {
        itemList.add(iItem);
    }

    public Vector<PassBean> getItemList() {
        return itemList;
    }

    /**
     * Non-static, so creating one needs an outer bean, as in outer.new PassBean(), and each row
     * keeps a reference to that outer bean.
     */
    public class PassBean {
        /*状态位*/
        public String winStatusId;
        /*通过*/
        private String passancount;
        /*汇总*/
        private String account;
        /*中奖*/
        private String score;
        /*下注*/
        private String betCount;
        /*差一关*/
        private String passnMinusoneCount;
        /*命中*/
        private String hitNumber;
        /*预估奖金*/
        private String prize;
        /*类型 2关注*/
        private String orderType;
        /*串关方式*/
        public String selectType;
        /*方案编码*/
        private String planNo;

        /**
         * winStatusId and selectType are public yet also have accessors; the other row fields are
         * private and reachable only through their accessors.
         */
        public String getWinStatusId() {
            return winStatusId;
        }

        public void setWinStatusId(String winStatusId) {
            this.winStatusId = winStatusId;
        }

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

    /**
     * Query pieces are joined in the order gameId, issueNo, sortType, orderStatus, pn, ps; only
     * the first lacks a leading &, because it directly follows the ? that ends the path.
     */
    private static final String InterfaceStr = "/support/winStatPass.do?";
    private static final String gameIdStr    = "gameId=";
    private static final String issueNoStr   = "&issueNo=";
    private static final String sortTypeStr  = "&sortType=";
    private static final String orderStatusStr = "&orderStatus=";

    /**
     * Arguments are appended as given, so a null string becomes the text "null" in the query. For
     * example, gameId "10", issueNo "88", sortType "1", orderStatus "0", pn 2 and ps 20 give the
     * server URL followed by
     * /support/winStatPass.do?gameId=10&issueNo=88&sortType=1&orderStatus=0&pn=2&ps=20 before the
     * final call.
     */
    public static String getPassListURL(String gameId, String issueNo, String sortType,
                                        String orderStatus, int pn, int ps) {
        StringBuffer bulletinURL = new StringBuffer();
        bulletinURL.append(AcpConfig.S_serverURL).append(InterfaceStr);
        bulletinURL.append(gameIdStr).append(gameId);
        bulletinURL.append(issueNoStr).append(issueNo);
        bulletinURL.append(sortTypeStr).append(sortType);
        bulletinURL.append(orderStatusStr).append(orderStatus);
        // pn and ps are ints, so they always appear as plain numbers, including 0 or negative
        // values.
        bulletinURL.append("&pn=").append(pn);
        bulletinURL.append("&ps=").append(ps);
        // The built text goes through HttpParamTool.getResultUrl together with
        // KJConfig.reserveParams, and callers receive that call's return value rather than the
        // built string.
        return HttpParamTool
                .getResultUrl(bulletinURL.toString(),
                        KJConfig.reserveParams);
    }
}
