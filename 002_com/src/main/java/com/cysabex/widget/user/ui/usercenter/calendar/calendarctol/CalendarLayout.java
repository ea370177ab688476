package com.cysabex.widget.user.ui.usercenter.calendar.calendarctol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/** Holds the draw calendar's month grid, turns its months and reports taps on its days. */
public class CalendarLayout extends LinearLayout {

	public interface DayClickListener {
		void onDayClick();
	}

	private final CalendarView mainView;
	private DayClickListener dayClickListener;

	public CalendarLayout(Context context) {
		this(context, null);
	}

	public CalendarLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mainView = new CalendarView(context);
		addView(mainView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		mainView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (dayClickListener != null) {
					dayClickListener.onDayClick();
				}
			}
		});
	}

	public CalendarView getMainView() {
		return mainView;
	}

	public void setDayClickListener(DayClickListener listener) {
		this.dayClickListener = listener;
	}

	public void gotoPreMonth() {
		mainView.moveMonth(-1);
	}

	public void gotoNextMonth() {
		mainView.moveMonth(1);
	}
}
