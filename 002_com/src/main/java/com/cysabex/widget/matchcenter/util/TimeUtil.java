/*
 * Time helpers built on Calendar.getInstance, so every day, month and start-of-day check uses the
 * device's default time zone and locale. Timestamps become fresh Calendar objects through
 * parseTimeToCalendar or a year, month, day, hour, minute, second array through getTimeFields, and
 * the day checks compare the first three entries of such arrays or the matching Calendar fields.
 * Other helpers parse a date string into milliseconds, truncate a timestamp to local midnight and
 * split a duration into days, hours and minutes.
 */
package com.cysabex.widget.matchcenter.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间相关工具类
 *
 */

public class TimeUtil {

    /**
     * 获取系统时间
     *
     * @return 时间毫秒数
     */
    public static long getSystemTime() {
        return System.currentTimeMillis();
    }

    /**
     * 获取时间对象的各个属性
     *
     * @param timeStamp
     * @return
     */
    public static int[] getTimeFields(long timeStamp) {
        Calendar c = getCalendar();
        c.setTimeInMillis(timeStamp);
        // The month entry is Calendar.MONTH, counted from 0, so callers comparing with a written
        // month must add 1.
        return new int[] {
                c.get(Calendar.YEAR),
                c.get(Calendar.MONTH),
                c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY),
                c.get(Calendar.MINUTE),
                c.get(Calendar.SECOND)
        };
    }

    /**
     * 判断某个时间戳是否在今天
     *
     * @param timeStamp
     * @return
     */
    public static boolean isToday(long timeStamp) {
        long now = getSystemTime();
        int[] nowTimeFields = getTimeFields(now);
        int[] timeFields = getTimeFields(timeStamp);
        // Only year, month and day are compared, so any moment of the current local day matches.
        return nowTimeFields[0] == timeFields[0] && nowTimeFields[1] == timeFields[1] && nowTimeFields[2] == timeFields[2];
    }

    /**
     * 判断某个时间戳是否在明天
     *
     * @param timeStamp
     * @return
     */
    public static boolean isTomorrow(long timeStamp) {
        long now = getSystemTime();
        Calendar today = parseTimeToCalendar(now);
        // 设为明天
        today.add(Calendar.DAY_OF_MONTH, 1);
        // Calendar.add rolls over month and year ends, so on the last day of a month tomorrow is
        // the first of the next; tommorow refers to the same object as today.
        Calendar tommorow = today;

        int[] tommorowFields = getTimeFields(tommorow.getTimeInMillis());
        int[] tarFields = getTimeFields(timeStamp);
        return tommorowFields[0] == tarFields[0] && tommorowFields[1] == tarFields[1]
                && tommorowFields[2] == tarFields[2];
    }

    /**
     * 判断某个时间戳是否在昨天
     *
     * @param timeStamp
     * @return
     */
    public static boolean isYesterday(long timeStamp) {
        long now = getSystemTime();
        Calendar today = parseTimeToCalendar(now);
        // 设为昨天
        today.add(Calendar.DAY_OF_MONTH, -1);
        Calendar yesterday = today;

        // Same comparison as isToday, but against the day before now, with month and year rollover
        // handled by Calendar.add.
        int[] yesterdayFields = getTimeFields(yesterday.getTimeInMillis());
        int[] tarFields = getTimeFields(timeStamp);
        return yesterdayFields[0] == tarFields[0] && yesterdayFields[1] == tarFields[1]
                && yesterdayFields[2] == tarFields[2];
    }

    /**
     * 判断两个Calendar对象是否是同一天
     *
     * @param fromCalendar
     * @param toCalendar
     * @return
     */
    public static boolean isSameDay(Calendar fromCalendar, Calendar toCalendar) {
        // A null on either side returns false instead of throwing.
        if (fromCalendar != null && toCalendar != null) {
            return fromCalendar.get(Calendar.YEAR) == toCalendar.get(Calendar.YEAR)
                    && fromCalendar.get(Calendar.MONTH) == toCalendar.get(Calendar.MONTH)
                    && fromCalendar.get(Calendar.DAY_OF_MONTH) == toCalendar.get(Calendar.DAY_OF_MONTH);
        }
        return false;
    }

    /**
     * 判断两个时间戳是否是同一天
     *
     * @param fromTimestamp
     * @param toTimestamp
     * @return
     */
    public static boolean isSameDay(long fromTimestamp, long toTimestamp) {
        return isSameDay(parseTimeToCalendar(fromTimestamp),
                parseTimeToCalendar(toTimestamp));
    }

    /**
     * 判断两个Calendar对象是否是同一个月份
     *
     * @param fromCalendar
     * @param toCalendar
     * @return
     */
    public static boolean isSameMonth(Calendar fromCalendar, Calendar toCalendar) {
        if (fromCalendar != null && toCalendar != null) {
            return fromCalendar.get(Calendar.YEAR) == toCalendar.get(Calendar.YEAR)
                    && fromCalendar.get(Calendar.MONTH) == toCalendar.get(Calendar.MONTH);
        }
        return false;
    }

    /**
     * 判断两个时间戳是否是同一月份
     *
     * @param fromTimestamp
     * @param toTimestamp
     * @return
     */
    public static boolean isSameMonth(long fromTimestamp, long toTimestamp) {
        return isSameMonth(parseTimeToCalendar(fromTimestamp),
                parseTimeToCalendar(toTimestamp));
    }

    /**
     * 将长整数时间转换为Calendar对象的拷贝
     *
     * @param timeStamp
     * @return
     */
    public static Calendar parseTimeToCalendar(long timeStamp) {
        Calendar c = getCalendar();
        c.setTimeInMillis(timeStamp);
        // Calendar.getInstance already gives a new instance and the clone adds another copy, so
        // callers such as isTomorrow may change the result freely.
        return (Calendar) c.clone();
    }

    /**
     * 获取Calendar实例
     *
     * @return
     */
    public static Calendar getCalendar() {
        return Calendar.getInstance();
    }

    /**
     * 字符转换成毫秒数
     *
     * @param time
     * @param format
     * @return
     */
    public static long parseDateToMillis(String time, String format) {
        long timeStamp = 0 ;
        // The parser uses the default time zone and locale; on ParseException the trace is printed
        // and 0 is returned, so 0 also marks failure. A malformed pattern throws from the
        // SimpleDateFormat constructor instead.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            Date d = sdf.parse(time);
            timeStamp = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeStamp;
    }

    /**
     * 解析一个具体时间为当天的00:00时间
     *
     * @param time
     * @return
     */
    public static long parseToStartOfDay(long time) {
        Calendar c = parseTimeToCalendar(time);
        // 设置时 分 秒  毫秒
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        // The result is the local midnight that starts the timestamp's day, in the default time
        // zone.
        return c.getTimeInMillis();
    }

    /**
     * 将毫秒数解析为天数、小时、分钟
     *
     * @param timeMillis
     * @return {day, hour, minute}
     */
    public static int[] getDayHourMinute(long timeMillis) {
        long minuteMillis = 1 * 60 * 1000;
        long hourMillis = 60 * minuteMillis;
        long dayMillis = 24 * hourMillis;

        // Each unit is removed before the next: 90061000 ms gives 1 day, leaves 3661000, gives 1
        // hour, leaves 61000, gives 1 minute; leftover seconds are dropped. The casts truncate
        // toward zero, so negative input gives zero or negative fields.
        int day = (int) ((double) timeMillis / dayMillis);
        timeMillis -= day * dayMillis;
        int hour = (int) ((double) timeMillis / hourMillis);
        timeMillis -= hour * hourMillis;
        int minute = (int) ((double) timeMillis / minuteMillis);
        return new int[] {day, hour, minute};
    }
}
