/*
 * Holds the state for the draw calendar. The constructor fills months with the previous, current
 * and next month as yyyyMM strings, and gameIds lists the three game IDs defined above. Callers
 * store per-month date data with addMonthMap and read it back with getMonthMap.
 */
package com.cysabex.widget.main.domain;

import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * @description:开奖日历
 */
public class GameCalendarListBean extends BaseBean
{
   /** 开奖日历. */
   public String GAMECALENDAR = "gameCalendar"; //开奖日历

   /** 双色球gameId. */
   public String GAMEID_SSQ = "101";  //双色球gameId

   /** 大乐透gameId. */
   public String GAMEID_DLT = "201";  //大乐透gameId

   /** 胜负彩九场gameId. */
   public String GAMEID_SFC = "401";  //胜负彩九场gameId

   /** 默认拉取的月份：上月、当月、下月. */
   public String[] months = new String[3];
   
   /**
    * Field initializers run in textual order, so the three GAMEID fields are already set when this
    * array is built.
    */
   public String[] gameIds = new String[] { GAMEID_SSQ ,GAMEID_DLT ,GAMEID_SFC};
   
   /**
    * Keyed by month string; each value maps a key to an int array.
    */
   private HashMap<String, HashMap<String, int[]>> monthMap = new HashMap<String, HashMap<String,int[]>>();
   
   public GameCalendarListBean()
   {
      Calendar calendar = Calendar.getInstance();
      calendar.setTime(new Date());
      
      SimpleDateFormat sdfExp = new SimpleDateFormat("yyyyMM");
      
      // Calendar carries the year over. For a current month of 01 in year Y, months[0] is the
      // December of year Y-1 and months[2] is 02 of year Y.
      calendar.add(Calendar.MONTH, -1);
      months[0] = sdfExp.format(calendar.getTime());
      calendar.add(Calendar.MONTH, 1);
      months[1] = sdfExp.format(calendar.getTime());
      calendar.add(Calendar.MONTH, 1);
      months[2] = sdfExp.format(calendar.getTime());
   }
   
   public void addMonthMap(String month, HashMap<String, int[]> dateMap)
   {
      // A second call with the same month replaces that month's earlier map.
      monthMap.put(month, dateMap);
   }
   
   public HashMap<String, HashMap<String, int[]>> getMonthMap()
   {
      return this.monthMap;
   }
 
   /**
    * 获取开奖日历的请求地址
    * @param jnum 未使用
    * @return the calendar url
    */
   public static String getCalendarURL(int jnum)
   {
      StringBuffer bulletinURL = new StringBuffer();
     return HttpParamTool.getResultUrl(bulletinURL.toString(), 0);

   }
}
