/*
 * One answer option of a subject, with its odds text in current, initial and final forms and its
 * pick counts.
 */
package com.cysabex.widget.guesslive.bean;

import com.velteren.common.domain.BaseBean;

import java.util.Date;

public class JcSubjectOption extends BaseBean {
    public Integer id;
    public Integer subjectId;
    public String optName;
    public Integer optUser = 0;
    public Integer optNum = 0;
    public String odds;
    /**
     * Starts at 1, unlike the zero defaults on the counters above.
     */
    public Short isright = 1;
    public Date createTime;
    public Date updateTime;
    public Integer version;
    public String features;
    public String subjectName;
    public String finalOdds;
    public String initOdds;
}
