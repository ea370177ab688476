/*
 * Prepares calendar data for three months, previous, current and next, as "yyyyMM" strings
 * computed once from the device clock when the bean is built. monthMap maps each month string to a
 * map of int arrays added through addMonthMap; getMonthMap returns the live map. gameIds lists
 * three game id strings in a fixed order.
 */
package com.cysabex.widget.user.domain.data;

import com.velteren.common.domain.BaseBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

public class GameCalendarListBean extends BaseBean {
	public String GAMECALENDAR = "gameCalendar";
	
	public String GAMEID_DLT = "201";
	public String GAMEID_SSQ = "101";
	public String GAMEID_SFC = "401";
	
	public String[] months = new String[3];
	/**
	 * Built from the three id fields above; that works because instance initializers run in
	 * declaration order, so those fields are already set.
	 */
	public String[] gameIds = new String[]{GAMEID_SSQ, GAMEID_DLT, GAMEID_SFC};

	private HashMap<String, HashMap<String, int[]>> monthMap = new HashMap<String, HashMap<String, int[]>>();

	public void addMonthMap(String month, HashMap<String, int[]> map) {
		monthMap.put(month, map);
	}

	public HashMap<String, HashMap<String, int[]>> getMonthMap() {
		return monthMap;
	}

	public GameCalendarListBean() {
		Calendar c = Calendar.getInstance();
	    c.setTime(new Date());
	    SimpleDateFormat sdf = new SimpleDateFormat("yyyyMM");
	    
	    //上月
	    c.add(Calendar.MONTH, -1);
	    months[0] = sdf.format(c.getTime());
	    // Each step moves the same Calendar forward one month, so months[1] is the current month
	    // and months[2] the next; starting in January, months[0] falls in December of the previous
	    // year because Calendar carries the year.
	    c.add(Calendar.MONTH, 1);
	    months[1] = sdf.format(c.getTime());
	    c.add(Calendar.MONTH, 1);
	    months[2] = sdf.format(c.getTime());
	}
}
