package com.cysabex.widget.user.ui.usercenter.calendar.calendarctol;

/**
 * One day of the draw calendar (month counted from 1) and the lotteries drawn on it: 101 双色球,
 * 201 大乐透, 401 胜负彩.
 */
public class CalendarCell {
	private final int year, month, day;
	private final boolean selectable;
	private final boolean lottery101, lottery201, lottery401;

	public CalendarCell(int year, int month, int day, boolean selectable, boolean lottery101, boolean lottery201,
			boolean lottery401) {
		this.year = year;
		this.month = month;
		this.day = day;
		this.selectable = selectable;
		this.lottery101 = lottery101;
		this.lottery201 = lottery201;
		this.lottery401 = lottery401;
	}

	public int getYear() {
		return year;
	}

	public int getMonth() {
		return month;
	}

	public int getDay() {
		return day;
	}

	/** A reminder can be set: a day of the shown month, not past, with a draw. */
	public boolean isSelectable() {
		return selectable;
	}

	public boolean hasLottery101() {
		return lottery101;
	}

	public boolean hasLottery201() {
		return lottery201;
	}

	public boolean hasLottery401() {
		return lottery401;
	}

	public boolean supportsLottery101() {
		return lottery101;
	}

	public boolean supportsLottery201() {
		return lottery201;
	}

	public boolean supportsLottery401() {
		return lottery401;
	}
}
