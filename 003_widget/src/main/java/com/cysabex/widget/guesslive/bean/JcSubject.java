/*
 * One guessing question on a race, with its type, ordering, open and close rules, participation
 * totals and answer options. The raceId field links it to its JcRace.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class JcSubject extends BaseBean {

    public Integer id;
    public Integer raceId;
    public Short subjectType;
    public String subjectName;
    public Short subjectSn;
    public Short algorithm;
    public Integer subjectFlag;
    public Short subjectKind;
    /**
     * Status, user and stake counters start at zero so a new subject reports no activity instead
     * of null.
     */
    public Short status = 0;
    public Integer subjectUser = 0;
    public Integer subjectNum = 0;
    public Short autoCutOn;
    public Short autoCutOff;
    public Short startEvent;
    public Short endEvent;
    public Integer partakeCurrency = 0;
    public Integer winningCurrency = 0;
    public Date createTime;
    public Date updateTime;
    public Integer version;
    public String features;
    public String channel;
    public Short ismore = 0;

    /**
     * Starts as an empty list, so iterating the options of a new subject is null-free unless the
     * field is reassigned.
     */
    public List<JcSubjectOption> optionList = new ArrayList<>();

}
