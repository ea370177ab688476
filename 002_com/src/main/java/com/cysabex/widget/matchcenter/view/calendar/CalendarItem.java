/*
 * Plain data holder for one calendar cell: its date, a today flag and a month position code.
 */
package com.cysabex.widget.matchcenter.view.calendar;

import java.util.Calendar;

public class CalendarItem {
	
	public static final int MONTH_CURRENT = 0;
	public static final int MONTH_PRE = 1;
	public static final int MONTH_NEXT = 2;
	
	public Calendar calendar;
	public boolean isToday = false;
	public int monthPos;

}
