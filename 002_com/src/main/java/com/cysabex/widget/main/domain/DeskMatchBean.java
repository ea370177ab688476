package com.cysabex.widget.main.domain;

import com.velteren.common.domain.BaseBean;

/**
 * 首页的模拟赛事
 * */
public class DeskMatchBean extends BaseBean
{
   /** 联赛名称. */
   public String leagueName;

   /** 主队名称. */
   public String hostTeamName;

   /** 主队logo. */
   public String hostLogo;

   /** 客队名称. */
   public String guestTeamName;

   /** 客队logo. */
   public String guestLogo;

   /** 主队比分. */
   public int hostScore;

   /** 客队比分. */
   public int guestScore;

   /** 赛事状态  -1 已取消  0未开赛 1进行中 2已完场 3推迟比赛 . */
   public Integer matchStatus;

   /** 赛事id. */
   public Long matchId;

   /** 赛事类型 0 胜平负 1 让球胜平负 9 足球竞猜 . */
   public Integer matchType;

   /** 赛事时间. */
   public String matchTime;

   /** 赛事进行到了第几分钟 格式是 半场 45' 开赛前是None. */
   public String matchStartedMinutes;

   /** 赛事进行到了现在的节次. */
   public int quarters;

   /** 试玩分析. */
   public String desc;

}
