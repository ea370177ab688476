/*
 * Holds one competitive-match entry of a bet: home and guest teams, bet content, SP values, match
 * time and full- and half-time scores, all as strings that stay null until set;
 * Detail.jjcDetailBean refers to this type.
 */
package com.cysabex.widget.query.data.querydetail;

import com.velteren.common.domain.BaseBean;

/**
 * 竞彩投注的详情解析
 */
public class JjcBetDetailBean extends BaseBean {

    public String matchNo;
    public String homeTeam;
    public String guestTeam;
    public String spContent; // south=1，north=2

    public String result; // 开奖编号
    public String totalscore; // 总分进球
    public String floatSp; // 浮动sp值
    public String week; // 星期
    public String betContent; // 投注内容
    public String matchTime; // 比赛时间
    public String wholeScore; // 全场比分
    public String halfScore; // 半场比分
    public String concede; // 竞彩让球内容
    public String dmType;
    public String matchName;
}
