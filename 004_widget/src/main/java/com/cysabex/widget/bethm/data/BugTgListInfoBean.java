/*
 * Holds one page of group-buy purchase records from the server and builds the request URLs for
 * that list. A caller first builds a URL with one of the two static getBugTgListURL overloads. It
 * then creates each BuyTgBean through an enclosing BugTgListInfoBean, fills it with setters, and
 * appends it with setItemList. getItemList hands back the collected records in insertion order.
 * The uppercase instance fields only hold literal key strings such as "item" and "account", and no
 * method shown reads them.
 */
package com.cysabex.widget.bethm.data;

import com.cysabex.widget.bethm.config.HmConfig;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

/**
 * 购买合买购买列表
 * 
 */
public class BugTgListInfoBean extends BaseBean
{

    /**
     * Literal "item", the same name as the <item> element the setItemList comment mentions; these
     * key fields are per-instance and non-final, so each bean carries its own copy that could be
     * reassigned.
     */
    public String ITEM = "item";

    public String ACCOUNT = "account"; //购买者

    public String TIME = "time"; //认购时间

    public String TOP = "top";// ‘1’以上为大神

    public String GAME = "game";

    public String PLAYTYPE = "playType";

    public String ISSUENO = "issueNo";

    public String PROCESS = "process";

    public String PLANNO = "planNo";

    public String ORDERNO = "orderNo";

    public String AMOUNT = "amount";

    public String SURPLUSPART = "surplusPart"; //最大可认购份数

    public String RESERVERSCORE = "reserverScore";

    /**
     * 合买记录列表
     */
    private Vector<BuyTgBean> itemList = new Vector<BuyTgBean>();

    /**
     * 添加合买记录<item>
     */
    public void setItemList(BuyTgBean buyTgBean)
    {
        // Appends rather than replaces, despite the setter name: passing the same bean twice
        // stores it twice, and a null argument is kept as a null element because Vector accepts
        // nulls.
        itemList.add(buyTgBean);
    }

    /**
     * 取合买彩种资料
     */
    public Vector<BuyTgBean> getItemList()
    {
        // Returns the backing Vector itself rather than a copy, so a caller that adds or clears
        // through it changes this bean's list; iterating while another thread appends can still
        // throw ConcurrentModificationException.
        return itemList;
    }

    /**
     * 合买购买列表url接口
     * 
     * @param iLotteryType
     * @param iSortType
     * @param iPn
     * @param iPs
     * 
     */
    public static String getBugTgListURL(String iLotteryType,
            String iSortType, String iPn, String iPs)
    {
        // Joins the server base, the list path, then each HmConfig key constant followed by its
        // value, in that fixed order. All four String arguments are appended exactly as given, so
        // a null argument becomes the text "null". The assembled string goes to
        // HttpParamTool.getResultUrl with 0 as its second argument, and that result is returned.
        StringBuffer bugTgInfoURL = new StringBuffer();
        bugTgInfoURL.append(AcpConfig.S_serverURL);
        bugTgInfoURL.append(HmConfig.G_groupListFileStr);
        bugTgInfoURL.append(HmConfig.G_GameId);
        bugTgInfoURL.append(iLotteryType);
        bugTgInfoURL.append(HmConfig.G_sortType);
        bugTgInfoURL.append(iSortType);
        bugTgInfoURL.append(HmConfig.G_pn);
        bugTgInfoURL.append(iPn);
        bugTgInfoURL.append(HmConfig.G_ps);
        bugTgInfoURL.append(iPs);
        return HttpParamTool.getResultUrl(bugTgInfoURL.toString(), 0);
    }

    /**
     * Builds the same prefix as the four-argument overload, then adds the account after
     * HmConfig.G_hmAccount and a search parameter carrying type; for example account "abc" and
     * type "1" end the string with the G_hmAccount text, "abc", "&search=1".
     */
    public static String getBugTgListURL(String iLotteryType,
            String iSortType, String iPn, String iPs, String account,
            String type)
    {
        StringBuffer bugTgInfoURL = new StringBuffer();
        bugTgInfoURL.append(AcpConfig.S_serverURL);
        bugTgInfoURL.append(HmConfig.G_groupListFileStr);
        bugTgInfoURL.append(HmConfig.G_GameId);
        bugTgInfoURL.append(iLotteryType);
        bugTgInfoURL.append(HmConfig.G_sortType);
        bugTgInfoURL.append(iSortType);
        bugTgInfoURL.append(HmConfig.G_pn);
        bugTgInfoURL.append(iPn);
        bugTgInfoURL.append(HmConfig.G_ps);
        bugTgInfoURL.append(iPs);
        bugTgInfoURL.append(HmConfig.G_hmAccount);
        bugTgInfoURL.append(account);
        // Unlike every other key in these builders, this parameter name is a literal here rather
        // than an HmConfig constant.
        bugTgInfoURL.append("&search=");
        bugTgInfoURL.append(type);
        return HttpParamTool.getResultUrl(bugTgInfoURL.toString(), 0);
    }

    /**
     * 
     * 合买购买column
     * 
     */
    public class BuyTgBean
    {
        /**
         * BuyTgBean is a non-static inner class, so each record must be created through an
         * enclosing instance, as in outer.new BuyTgBean(). Every field is a String except isfocus.
         * All start null except hmcount, isshowdownlayout and isfocus, which have explicit
         * defaults.
         */
        private String account; // 购买者

        private String time; // 认购时间

        private String issueNo; // 购买期号

        private String playType; // 玩法类型

        /**
         * Stored under the name progress, whereas the outer key constant for this value is PROCESS
         * with the text "process".
         */
        private String progress; // 认购进度('已完成'/'已撤单')

        private String orderNo; // 方案编号

        private String planNo; // 合买编号

        private String amount; // 金额

        private String gameId; // 彩种id

        private String surplusPart; // 最大可认购份数

        private String hotStatus; // 热门标记（'0'普 '1' 火 '2'新 '5' 本期 '6' 本日 '7' 昨日）

        private String reserverScore; // hotStatus热门等级（'0' ':' '2' ':：' '5'
                                      // ':::' 以此类推）

        private String prizeDeduct; // 奖金提成比例

        private String profit; // 收益（‘0’ 为无收益；‘盈利+xx%’
                               // 为盈利；‘保底+xx%’ 为保底；‘搏8+xx%’ 为搏8）

        private String top; // 大神，以上为大神标记

        private String reserveprogress; // 进度多少份（满20份）

        /**
         * Defaults to an empty string rather than null, so reading it before setHmcount never
         * returns null.
         */
        private String hmcount = "";//合买方案详细显示人数

        public String getHmcount()
        {
            return hmcount;
        }

        public void setHmcount(String hmcount)
        {
            this.hmcount = hmcount;
        }

        /**
         * Defaults to the text "0" and is kept as a String, not a boolean, so callers compare
         * string values when reading it.
         */
        private String isshowdownlayout = "0";

        public String getIsshowdownlayout()
        {
            return isshowdownlayout;
        }

        public void setIsshowdownlayout(String isshowdownlayout)
        {
            this.isshowdownlayout = isshowdownlayout;
        }

        public String getReserveprogress()
        {
            return reserveprogress;
        }

        public void setReserveprogress(String reserveprogress)
        {
            this.reserveprogress = reserveprogress;
        }

        public String getHotStatus()
        {
            return hotStatus;
        }

        public void setHotStatus(String hotStatus)
        {
            this.hotStatus = hotStatus;
        }

        public String getPrizeDeduct()
        {
            return prizeDeduct;
        }

        public void setPrizeDeduct(String prizeDeduct)
        {
            this.prizeDeduct = prizeDeduct;
        }

        public String getProfit()
        {
            return profit;
        }

        public void setProfit(String profit)
        {
            this.profit = profit;
        }

        /**
         * The only boolean in the record, false until setIsfocus(true) is called; the isX getter
         * pattern applied to the name isfocus gives isIsfocus.
         */
        private boolean isfocus = false;

        public boolean isIsfocus()
        {
            return isfocus;
        }

        public void setIsfocus(boolean isfocus)
        {
            this.isfocus = isfocus;
        }

        public String getTop()
        {
            return top;
        }

        public void setTop(String top)
        {
            this.top = top;
        }

        public String getReserverScore()
        {
            return reserverScore;
        }

        public void setReserverScore(String reserverScore)
        {
            this.reserverScore = reserverScore;
        }

        public String getSurplusPart()
        {
            return surplusPart;
        }

        public void setSurplusPart(String surplusPart)
        {
            this.surplusPart = surplusPart;
        }

        public void setGameId(String iGameId)
        {
            gameId = iGameId;
        }

        public String getGameId()
        {
            return gameId;
        }

        public void setIssueNo(String iIssueNo)
        {
            issueNo = iIssueNo;
        }

        public String getIssueNo()
        {
            return issueNo;
        }

        public void setAccount(String iAccount)
        {
            account = iAccount;
        }

        public String getAccount()
        {
            return account;
        }

        public void setPlayType(String iPlayType)
        {
            playType = iPlayType;
        }

        public String getPlayType()
        {
            return playType;
        }

        public void setProgress(String iProgress)
        {
            progress = iProgress;
        }

        public String getProgress()
        {
            return progress;
        }

        public void setOrderNo(String iOrderNo)
        {
            orderNo = iOrderNo;
        }

        public String getOrderNo()
        {
            return orderNo;
        }

        public void setAmount(String iAmount)
        {
            amount = iAmount;
        }

        public String getAmount()
        {
            return amount;
        }

        public void setPlanNo(String iPlanNo)
        {
            planNo = iPlanNo;
        }

        public String getPlanNo()
        {
            return planNo;
        }

        public void setTime(String iTime)
        {
            time = iTime;
        }

        public String getTime()
        {
            return time;
        }
    }
}
