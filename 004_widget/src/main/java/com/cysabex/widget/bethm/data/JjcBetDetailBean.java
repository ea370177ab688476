package com.cysabex.widget.bethm.data;

import com.velteren.common.domain.BaseBean;

public class JjcBetDetailBean extends BaseBean{
    /**
     * Every value, including odds and scores, is kept as text and stays null until assigned.
     * concede keeps its sign, as in "+2.5".
     */
    public String matchNo;  //场次 周一001
    public String matchTime;  //场次时间
    public String matchName; //联赛名称
    public String homeTeam;  //主队
    public String guestTeam;  //客队
    public String floatSp;   //即时赔率
    public String result;   //核对赛果
    public String dmType;   //胆码类型（0：无 1:设胆 2：拖胆）
    public String betContent;   //投注内容
    public String spContent;   //赔率内容（胜赔率,平赔率,负赔率当dmType为0或1可以根据parentid查询当前期的赔率，或传-1。例如：1.33,3.45,5.60 当dmType为2时，0,1或3代表主队羸，2或4代表平局，5或6代表客队羸为每一项的编号）
    public String week ; //星期 ，日期
    public String wholeScore;  //全场得分
    public String halfScore;  //半场得分
    public String totalscore;  //猜总分 
    public String concede;  //让分 规则＋2.5
    public JjcBetDetailBean()
    {
        super();
       
    }

    
}
