/*
 * One match row for a guess list, with teams, scores, status and guess counts as public fields.
 * The kick-off time is kept as a long and turned into display text on read. The favourite flag is
 * kept as an int and read and written through boolean accessors.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

import java.text.SimpleDateFormat;
import java.util.Date;

public class GuessMatchListItemBean extends BaseBean {

    private long matchTime;
    public String id;
    public String matchRankId;
    public String homeTeam;
    public String guestTeam;
    public String homeImgPath;
    public String guestImgPath;
    public String matchName;
    public String rank;
    public String wholescore;
    /**
     * Only this score starts as an empty string; the other String fields start as null until
     * filled.
     */
    public String halfscore = "";
    public String scoreUint;
    public String status;
    public String isguess;
    public int matchStatus;
    public String startedMinutes;
    public String raceType;
    public String homeTeamLogo;
    public String guestTeamLogo;

    public String round;


    public String ismiddle;
    public String topChannel;
    public String deficit;
    public String payoff;
    public String concede;
    public String totalNum;
    public int guessUser;
    public int guessNum;
    public String eachInningsScore;
    public int isFavorite;

    public int fixId;

    /**
     * True only when isFavorite is exactly 1; a value such as 2 gives false even though it is
     * non-zero.
     */
    public boolean isfouce() {
        return isFavorite != 0 && isFavorite == 1;
    }

    /**
     * Stores 1 for true and 0 for false, the two values isfouce reads back.
     */
    public void setfouce(boolean fouse) {
        if (fouse)
            isFavorite = 1;
        else
            isFavorite = 0;

    }

    /**
     * Returns the formatted text, not the stored number; use getlongMatchTime for the raw value.
     */
    public String getMatchTime() {
        return gmttostring(matchTime);
    }

    public long getlongMatchTime() {

        return matchTime;
    }

    public void setMatchTime(long matchTime) {
        this.matchTime = matchTime;
    }

    /**
     * Reads the value as epoch milliseconds and formats it in the device's default time zone. A
     * new SimpleDateFormat is built on each call, so no formatter is shared. For example, 0 in a
     * UTC zone gives "1970-01-01 00:00".
     */
    public String gmttostring(long matchTime) {
        Date date = new Date(matchTime);
        String format = "yyyy-MM-dd HH:mm";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }


}
