/*
 * Full detail of one match open for guessing, with teams, scores, status, guess totals and the
 * subjects that can be guessed on it. Most fields are boxed types and stay null unless filled. The
 * few defaults below keep common reads from meeting null.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JcRace extends BaseBean {

    public Integer id;
    public Short raceType = 0;
    public Short ismiddle = 0;
    public Short rank = 0;
    public Short round;
    public Short matchRankId;
    public Long fixId;
    public Long payoff;
    public Long deficit;
    public String concede;
    public Integer guessUser;
    public Integer guessNum;
    public Short isguess;
    public Short examine;
    public Date createTime;
    public String remark;
    public Short status;
    public String features;
    public String channel;
    public String homeTeam;
    public String guestTeam;
    public String matchName;
    public Date matchTime;
    public String homeTeamLogo;
    public String guestTeamLogo;
    public String homeImgPath;
    public String guestImgPath;
    public Integer version;
    public String halfscore;
    public String wholescore;
    public String scoreUint;
    /**
     * Primitive here, unlike most fields, so it can never be null and starts at 0.
     */
    public int matchStatus = 0;
    public String totalNum;
    /**
     * Starts as the text "0" rather than null, so it can be shown before any minute value arrives.
     */
    public String startedMinutes="0";
    public String topChannel;
    public String eachInningsScore;



    /**
     * Created empty on construction, so a new race can be iterated without a null check unless the
     * field is replaced.
     */
    public List<JcSubject> subjectList = new ArrayList<>();

}
