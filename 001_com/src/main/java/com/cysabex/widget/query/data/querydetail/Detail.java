/*
 * Holds one content entry of a plan as strings, with optional JSON text and a JjcBetDetailBean for
 * competitive-match bets; every field starts null.
 */
package com.cysabex.widget.query.data.querydetail;

import com.velteren.common.domain.BaseBean;

public class Detail extends BaseBean{
    public String betCount;
    public String betDesc;
    public String content;
    public String planDesc;
    public String planType;   //1,分享投注方案；2,竞彩投注方案；4,私密投注方案；8,保密投注方案；16,委托理财投注方案
    public String betType;

    public String jsonContent;
    public JjcBetDetailBean jjcDetailBean;
}
