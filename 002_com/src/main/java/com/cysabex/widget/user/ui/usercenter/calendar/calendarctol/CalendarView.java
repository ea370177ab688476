package com.cysabex.widget.user.ui.usercenter.calendar.calendarctol;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cysabex.widget.user.domain.data.GameCalendarListBean;

import java.util.Calendar;
import java.util.HashMap;

/**
 * Month grid of the draw calendar (weeks from Sunday). Days with draws are marked; a tap keeps the
 * touched day for getmTouchedCell and is reported by the CalendarLayout.
 */
public class CalendarView extends View {

	public interface MonthChangeListener {
		void onMonthChanged();
	}

	private final Calendar shown = Calendar.getInstance();
	private GameCalendarListBean gameCalendarListBean;
	private MonthChangeListener monthChangeListener;
	private CalendarCell touchedCell;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CalendarView(Context context) {
		super(context);
		shown.set(Calendar.DAY_OF_MONTH, 1);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shown.set(Calendar.DAY_OF_MONTH, 1);
	}

	public int getYear() {
		return shown.get(Calendar.YEAR);
	}

	/** The shown month, counted from 1. */
	public int getMonth() {
		return shown.get(Calendar.MONTH) + 1;
	}

	public void setGameCalendarListBean(GameCalendarListBean bean) {
		this.gameCalendarListBean = bean;
	}

	public void setMonthChangeListener(MonthChangeListener listener) {
		this.monthChangeListener = listener;
	}

	public CalendarCell getmTouchedCell() {
		return touchedCell;
	}

	void moveMonth(int delta) {
		shown.add(Calendar.MONTH, delta);
		touchedCell = null;
		invalidate();
		if (monthChangeListener != null) {
			monthChangeListener.onMonthChanged();
		}
	}

	private boolean drawn(String gameId, int day) {
		if (gameCalendarListBean == null) {
			return false;
		}
		HashMap<String, int[]> games = gameCalendarListBean.getMonthMap()
				.get(String.format("%04d%02d", getYear(), getMonth()));
		int[] days = games == null ? null : games.get(gameId);
		if (days != null) {
			for (int d : days) {
				if (d == day) {
					return true;
				}
			}
		}
		return false;
	}

	public CalendarCell cellOf(int day) {
		boolean l101 = drawn("101", day), l201 = drawn("201", day), l401 = drawn("401", day);
		Calendar today = Calendar.getInstance();
		int todayKey = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH);
		int key = getYear() * 10000 + getMonth() * 100 + day;
		return new CalendarCell(getYear(), getMonth(), day, key >= todayKey && (l101 || l201 || l401), l101, l201, l401);
	}

	private int firstColumn() {
		return shown.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
	}

	private int days() {
		return shown.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		setMeasuredDimension(width, width * 6 / 7);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float cw = getWidth() / 7f, ch = getHeight() / 6f;
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(ch / 3);
		for (int day = 1; day <= days(); day++) {
			int index = firstColumn() + day - 1;
			float cx = (index % 7 + 0.5f) * cw, cy = (index / 7 + 0.5f) * ch;
			CalendarCell cell = cellOf(day);
			if (cell.hasLottery101() || cell.hasLottery201() || cell.hasLottery401()) {
				paint.setColor(cell.isSelectable() ? Color.rgb(0xE5, 0x39, 0x35) : Color.rgb(0xBD, 0xBD, 0xBD));
				canvas.drawCircle(cx, cy, Math.min(cw, ch) / 2.5f, paint);
				paint.setColor(Color.WHITE);
			} else {
				paint.setColor(Color.rgb(0x33, 0x33, 0x33));
			}
			canvas.drawText(String.valueOf(day), cx, cy + paint.getTextSize() / 3, paint);
		}
	}

	/** The day at a point of the grid, or 0. */
	int dayAt(float x, float y) {
		if (x < 0 || y < 0 || x >= getWidth() || y >= getHeight()) {
			return 0;
		}
		int index = (int) (y / (getHeight() / 6f)) * 7 + (int) (x / (getWidth() / 7f));
		int day = index - firstColumn() + 1;
		return day >= 1 && day <= days() ? day : 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			int day = dayAt(event.getX(), event.getY());
			touchedCell = day > 0 ? cellOf(day) : null;
			performClick();
		}
		return true;
	}
}
