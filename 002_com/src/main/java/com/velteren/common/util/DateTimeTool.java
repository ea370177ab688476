package com.velteren.common.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeTool {

	 //每一天的豪秒数
	 public static final long MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000;// 一天的毫秒数


     public static String getCurrTimeSec(){
      	// Whole seconds since the epoch, truncated rather than rounded: 1,999 ms gives "1".
      	return String.valueOf(System.currentTimeMillis()/1000);
      }
     public static String getWeekDayChineseStr(String weekStr, long time)
     {
         return getWeekDayChineseStr(
                 weekStr, new Date(time));
     }
     /**
      * 返回一个星期的格式化形式
      * @param weekStr 前台显示的星期的标识，如周、星期
      * @param date 日期
      * @return
      * 					weekStr
      <br>						weekStr = 周
      <br>						return 周日  周一  周二  周三  周四  周五  周六
      <br>				weekStr = 星期
      			<br>		return 星期日  星期一  星期二  星期三  星期四  星期五  星期六
      */
     public static String getWeekDayChineseStr(String weekStr, Date date)
     {
         // Stays null when date is null, so callers get null rather than an empty string.
         String result = null;

         if (date != null)
         {
        	 if(weekStr == null){
        		 weekStr = "";
        	 }
        	 
             Calendar calendar = Calendar.getInstance(Locale.CHINA);
             calendar.setTime(date);
             int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
             // DAY_OF_WEEK numbers Sunday as 1 through Saturday as 7 whatever the locale's first
             // day of week, so case 1 is always Sunday.
             switch (dayOfWeek)
             {
                 case 1:
                     result = weekStr + "日";
                     break;
                 case 2:
                     result = weekStr + "一";
                     break;
                 case 3:
                     result = weekStr + "二";
                     break;
                 case 4:
                     result = weekStr + "三";
                     break;
                 case 5:
                     result = weekStr + "四";
                     break;
                 case 6:
                     result = weekStr + "五";
                     break;
                 case 7:
                     result = weekStr + "六";
                     break;
             }
         }
         return result;
     }
     /**
      * 格式化指定时间值为指定格式
      * @param time 指定的时间
      * @param formatStr 格式形式，如:yyyy-MM-dd HH:mm:ss
      * @return 格式化得到的时间字符串
      */
    public static String quickDateFormat(long time, String formatStr)
    {
        Date date = new Date(time);
        // A new formatter per call, because SimpleDateFormat is not thread-safe; the time is shown
        // in the default time zone.
        SimpleDateFormat formatter = new SimpleDateFormat(formatStr);
        return formatter.format(date);
    }

}
