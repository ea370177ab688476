/*
 * Holds one bulletin detail answer: up to four paged match lists, one for each kind named by the
 * DETAIL_ constants, plus range, issue and game fields. getTransItemDetail takes one of those
 * constants and returns the rows of the matching page, so a caller picks the kind first and then
 * reads BulletinDetailItem rows from the result. Each row's result getters turn null into an empty
 * string. Its sp fields, team names and times come back as stored, null included.
 */
package com.cysabex.widget.kj.bean;

import com.velteren.common.domain.BaseBean;

import java.util.List;

public class NewBulletinDetailJcBean extends BaseBean {
    /**
     * Keys accepted by getTransItemDetail, each selecting one of the four page fields below;
     * adding a kind means adding a constant, a page field and a switch case together.
     */
    public static final int DETAIL_BJDC = 1, DETAIL_DCSF = 2, DETAIL_JCLQ = 3, DETAIL_JCZQ = 4;
    /**
     * Each page is read only through its own case in getTransItemDetail, and a null page makes
     * that case return null.
     */
    public ListPage bdPage;
    public ListPage dcsfPage;
    public ListPage lcPage;
    public ListPage zcPage;
    public String startMatchTime;
    public String endMatchTime;
    public String issueStr;
    public String tp;
    public int gameId;
    public GameIssue gameIssue;
    /**
     * Starts as an empty string, so getOtherIssue returns "" rather than null until it is set;
     * setOtherIssue can still store null.
     */
    public String otherIssue = "";

    /**
     * tp is also a public field, so this pair and direct access change the same value.
     */
    public void setTP(String iTP) {
        tp = iTP;
    }

    public String getTP() {
        return tp;
    }

    /**
     * Maps transInt to a page and returns that page's own list rather than a copy, so changes the
     * caller makes show up in this bean. Any value other than 1 to 4 matches no case and returns
     * null, and so does a key whose page is null. For example, transInt 3 with lcPage set returns
     * lcPage.list, and transInt 5 returns null, so callers must test for null before iterating.
     */
    public List<BulletinDetailItem> getTransItemDetail(int transInt) {
        List<BulletinDetailItem> itemList = null;
        switch (transInt) {
            case DETAIL_BJDC:
                itemList = (bdPage != null) ? bdPage.list : null;
                break;
            case DETAIL_DCSF:
                itemList = (dcsfPage != null) ? dcsfPage.list : null;
                break;
            case DETAIL_JCLQ:
                itemList = (lcPage != null) ? lcPage.list : null;
                break;
            case DETAIL_JCZQ:
                itemList = (zcPage != null) ? zcPage.list : null;
                break;
        }
        return itemList;
    }

    public String getOtherIssue() {
        return otherIssue;
    }

    public void setOtherIssue(String otherIssue) {
        this.otherIssue = otherIssue;
    }

    /**
     * Paging wrapper shared by all four kinds; pageNo, pageSize and totalPage are kept as given
     * and never checked against the list size here.
     */
    public static class ListPage extends BaseBean {
        public int pageSize;
        public int pageNo;
        public int totalPage;
        public List<BulletinDetailItem> list;
    }

    /**
     * Issue data kept beside the outer gameId; nothing here keeps the two gameId values equal.
     */
    public static class GameIssue extends BaseBean {
        public int gameId;
        public String issueNo;
        public String openTime;
    }

    /**
     * One match row. getConcede, getHalfScore, getResult and every getResult... accessor map null
     * to "". The sp getters, odds, bet id, team names, match number and name, time and score
     * return null when unset.
     */
    public static class BulletinDetailItem extends BaseBean {

        public String matchNo;
        public String matchName;
        public String concede;
        public String halfScore;
        public String homeTeam;
        public String guestTeam;
        public String result;
        public String matchTime;
        public String odds;

        /**
         * odds and spValue are returned exactly as stored, with no null mapping.
         */
        public String getOdds() {
            return odds;
        }

        public void setOdds(String odds) {
            this.odds = odds;
        }

        public String getSpValue() {
            return spValue;
        }

        public void setSpValue(String spValue) {
            this.spValue = spValue;
        }

        public String spValue;
        /*赛程id*/
        public String betId;

        /*临界分*/
        public String citicalScore;

        /*胜负差*/
        public String resultSfsp;

        /**
         * Result getters like this one return "" for null: an unset resultSfsp reads as "" while
         * an unset spSf reads as null, so results need only an empty check but sp values need a
         * null check.
         */
        public String getResultSfsp() {
            return resultSfsp == null ? "" : resultSfsp;
        }

        public void setResultSfsp(String resultSfsp) {
            this.resultSfsp = resultSfsp;
        }

        public String getBetId() {
            return betId;
        }

        public void setBetId(String betId) {
            this.betId = betId;
        }


        public String getCiticalScore() {
            return citicalScore;
        }

        public void setCiticalScore(String citicalScore) {
            this.citicalScore = citicalScore;
        }

        /*胜负*/
        public String resultSf;

        public String getResultSf() {
            return resultSf == null ? "" : resultSf;
        }

        public void setResultSf(String resultSf) {
            this.resultSf = resultSf;
        }

        /*让分胜负*/
        public String resultRfsf;

        public String getResultRfsf() {
            return resultRfsf == null ? "" : resultRfsf;
        }

        public void setResultRfsf(String resultRfsf) {
            this.resultRfsf = resultRfsf;
        }

        /*大小分*/
        public String resultDxf;

        public String getResultDxf() {
            return resultDxf == null ? "" : resultDxf;
        }

        public void setResultDxf(String resultDxf) {
            this.resultDxf = resultDxf;
        }

        /**
         * sp getters like this one have no null mapping, so a value that was never set comes back
         * as null.
         */
        public String spSf;

        public String getSpSf() {
            return spSf;
        }

        public void setSpSf(String spSf) {
            this.spSf = spSf;
        }

        public String spRfsf;

        public String getSpRfsf() {
            return spRfsf;
        }

        public void setSpRfsf(String spRfsf) {
            this.spRfsf = spRfsf;
        }

        /*大小分*/
        public String spDxf;

        public String getSpDxf() {
            return spDxf;
        }

        public void setSpDxf(String spDxf) {
            this.spDxf = spDxf;
        }

        //让球胜平负
        public String resultRfSpf;

        public String getResultRfSpf() {
            return resultRfSpf == null ? "" : resultRfSpf;
        }

        public void setResultRfSpf(String resultRfSpf) {
            this.resultRfSpf = resultRfSpf;
        }

        public String spRfSpf;

        public String getSpRfSpf() {
            return spRfSpf;
        }

        public void setSpRfSpf(String spRfSpf) {
            this.spRfSpf = spRfSpf;
        }

        //胜平负
        public String resultSpf;

        public String getResultSpf() {
            return resultSpf == null ? "" : resultSpf;
        }

        public void setResultSpf(String resultSpf) {
            this.resultSpf = resultSpf;
        }

        //上下单双
        public String resultSxds;

        public String getResultSxds() {
            return resultSxds == null ? "" : resultSxds;
        }

        public void setResultSxds(String resultSxds) {
            this.resultSxds = resultSxds;
        }

        //进球数
        public String resultJqs;

        public String getResultJqs() {
            return resultJqs == null ? "" : resultJqs;
        }

        public void setResultJqs(String resultJqs) {
            this.resultJqs = resultJqs;
        }

        /*比分*/
        public String resultBf;

        public String getResultBf() {
            return resultBf == null ? "" : resultBf;
        }

        public void setResultBf(String resultBf) {
            this.resultBf = resultBf;
        }

        /*半全场胜平负*/
        public String resultBqcSpf;

        public String getResultBqcSpf() {
            return resultBqcSpf == null ? "" : resultBqcSpf;
        }

        public void setResultBqcSpf(String resultBqcSpf) {
            this.resultBqcSpf = resultBqcSpf;
        }

        /*胜平负*/
        public String spSpf;

        public String getSpSpf() {
            return spSpf;
        }

        public void setSpSpf(String spSpf) {
            this.spSpf = spSpf;
        }

        /*上下单双*/
        public String spSxds;

        public String getSpSxds() {
            return spSxds;
        }

        public void setSpSxds(String spSxds) {
            this.spSxds = spSxds;
        }

        /*进球数*/
        public String spJqs;

        public String getSpJqs() {
            return spJqs;
        }

        public void setSpJqs(String spJqs) {
            this.spJqs = spJqs;
        }

        /*比分*/
        public String spBf;

        public String getSpBf() {
            return spBf;
        }

        public void setSpBf(String spBf) {
            this.spBf = spBf;
        }

        /*半全场胜平负*/
        public String spBqcSpf;

        public String getSpBqcSpf() {
            return spBqcSpf;
        }

        public void setSpBqcSpf(String spBqcSpf) {
            this.spBqcSpf = spBqcSpf;
        }

        /**
         * score has only plain accessors, unlike halfScore, whose getter maps null to "".
         */
        public String score;

        public String getMatchNo() {
            return matchNo;
        }

        public void setMatchNo(String matchNo) {
            this.matchNo = matchNo;
        }

        public String getMatchName() {
            return matchName;
        }

        public void setMatchName(String matchName) {
            this.matchName = matchName;
        }

        /**
         * Null concede becomes "", so string concatenation yields nothing rather than the text
         * "null".
         */
        public String getConcede() {
            return concede == null ? "" : concede;
        }

        public void setConcede(String concede) {
            this.concede = concede;
        }

        public String getHalfScore() {
            return halfScore == null ? "" : halfScore;
        }

        public void setHalfScore(String halfScore) {
            this.halfScore = halfScore;
        }

        public String getHomeTeam() {
            return homeTeam;
        }

        public void setHomeTeam(String homeTeam) {
            this.homeTeam = homeTeam;
        }

        public String getGuestTeam() {
            return guestTeam;
        }

        public void setGuestTeam(String guestTeam) {
            this.guestTeam = guestTeam;
        }

        public String getResult() {
            return result == null ? "" : result;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getMatchTime() {
            return matchTime;
        }

        public void setMatchTime(String matchTime) {
            this.matchTime = matchTime;
        }
    }
}
