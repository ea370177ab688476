/*
 * Wraps one draw result: a prize level list and an InfoPage holding issue, time, result, pool,
 * amounts and matches. Most outer accessors forward to fields of open, so the page must be in
 * place before any setter except setResult is called. Getters return null while open is null.
 * LotteryItem formats its win count and prize as strings.
 */
package com.cysabex.widget.kj.bean;

import com.velteren.common.domain.BaseBean;

import java.util.List;
import java.util.Locale;

public class NewLotteryInfoBean extends BaseBean {

    /**
     * Reached through getBonusLevel and setBonusLevel; the list must already exist before
     * setBonusLevel is used, since that method adds to it directly.
     */
    public List<LotteryItem> gameIssuePrizeList;

    public InfoPage open;

    /**
     * Returns open.teams itself, or null when open is null; a non-null open may still carry a null
     * teams list.
     */
    public List<LotteryMatch> getTeams() {
        return open == null ? null : open.teams;
    }

    /**
     * Appends one match; both open and open.teams must be non-null beforehand, as neither is
     * created here.
     */
    public void setTeams(LotteryMatch team) {
        open.teams.add(team);
    }

    public void setBonusLevel(LotteryItem iItemBean) {
        gameIssuePrizeList.add(iItemBean);
    }

    public List<LotteryItem> getBonusLevel() {
        return gameIssuePrizeList;
    }

    /**
     * The getters on open all follow this pattern: null when open is missing, otherwise the stored
     * field.
     */
    public String getPrevprizepool() {
        return open == null ? null : open.prevprizepool;
    }

    /**
     * Setters like this one write straight into open without creating it, so open must be set
     * first.
     */
    public void setPrevprizepool(String prevprizepool) {
        open.prevprizepool = prevprizepool;
    }

    public String getPrize() {
        return open == null ? null : open.prize;
    }

    public void setPrize(String prize) {
        open.prize = prize;
    }

    public String getSecondprize() {
        return open == null ? null : open.secondprize;
    }

    public void setSecondprize(String secondprize) {
        open.secondprize = secondprize;
    }

    /**
     * The R9 accessors map to pairAmount, while getBetMoney and setBetMoney use amount.
     */
    public String getR9BetMoney() {
        return open == null ? null : open.pairAmount;
    }

    public void setR9BetMoney(String r9BetMoney) {
        open.pairAmount = r9BetMoney;
    }

    public void setGameId(String iGameId) {
        open.gameId = iGameId;
    }

    public String getGameId() {
        return open == null ? null : open.gameId;
    }

    /**
     * Stores its argument as open.issueNo whatever the parameter is called.
     */
    public void setIssueNo(String iWin) {
        open.issueNo = iWin;
    }

    public String getIssueNo() {
        return open == null ? null : open.issueNo;
    }

    public void setOpenTime(String iOpenTime) {
        open.openTime = iOpenTime;
    }

    public String getOpenTime() {
        return open == null ? null : open.openTime;
    }

    public void setBetMoney(String iBetMoney) {
        open.amount = iBetMoney;
    }

    public String getBetMoney() {
        return open == null ? null : open.amount;
    }

    public void setPrizePool(String iPrizePool) {
        open.prizePool = iPrizePool;
    }

    public String getPrizePool() {
        return open == null ? null : open.prizePool;
    }

    /**
     * The only setter here that checks open; with open null the call does nothing and getResult
     * still returns null.
     */
    public void setResult(String iResult) {
        if (open != null)
            open.result = iResult;
    }

    public String getResult() {
        return open == null ? null : open.result;
    }

    public void setLuckBlueBall(String luckBlueBall) {
        open.luckyBlueBall = luckBlueBall;
    }

    public String getLuckBlueBall() {
        return open == null ? null : open.luckyBlueBall;
    }

    public static class InfoPage extends BaseBean {
        public String gameId;
        public String issueNo;
        public String openTime;
        public String result;
        public String prizePool;
        public String amount;
        public String luckyBlueBall;
        public String prevprizepool;
        public String prize;
        public String secondprize;
        public String pairAmount;
        public List<LotteryMatch> teams;
    }

    public static class LotteryItem extends BaseBean {
        public String prizeLevel;
        public int win;
        public float prize;

        /**
         * Turns the int count into text: win 3 gives "3", and an unset count gives "0".
         */
        public String getWin() {
            return String.valueOf(win);
        }

        public void setLevel(String iLevel) {
            prizeLevel = iLevel;
        }

        public String getLevel() {
            return prizeLevel;
        }

        /**
         * Formats prize with two decimals in the default locale: 12.5f gives "12.50" in an English
         * locale and "12,50" where a comma is the decimal sign.
         */
        public String getMoney() {
            return String.format(Locale.getDefault(), "%.2f", prize);
        }
    }

    /**
     * getScore and setScore read and write finalScore; the names differ but the field is the same.
     */
    public static class LotteryMatch extends BaseBean {
        public String hometeam;
        public String guestteam;
        public String finalScore;
        public String finalresult;

        public String getHometeam() {
            return hometeam;
        }

        public void setHometeam(String hometeam) {
            this.hometeam = hometeam;
        }

        public String getGuestteam() {
            return guestteam;
        }

        public void setGuestteam(String guestteam) {
            this.guestteam = guestteam;
        }

        public String getFinalresult() {
            return finalresult;
        }

        public void setFinalresult(String finalresult) {
            this.finalresult = finalresult;
        }

        public String getScore() {
            return finalScore;
        }

        public void setScore(String score) {
            this.finalScore = score;
        }
    }
}
