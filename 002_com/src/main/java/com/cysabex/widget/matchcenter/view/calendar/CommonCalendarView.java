/*
 * A vertical calendar widget: a header with left and right arrows, a back link and a year-month
 * label, above a CalendarCard that shows the days. The arrows move the card one month back or
 * forward, bounded by startTime and endTime, and compare against currentShowTime, which only the
 * card's change listener updates. The code treats TimeUtil.getTimeFields index 0 as the year and
 * index 1 as a zero-based month. The back link selects the current date, and day selections go to
 * an optional outside listener.
 */
package com.cysabex.widget.matchcenter.view.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.util.TimeUtil;

import java.util.Calendar;

public class CommonCalendarView extends LinearLayout  {
	
	public static final char DATE_SPLIT = '/';
	
	private ImageView mLeftBtn;
	private ImageView mRightBtn;
	private TextView mBackBtn;
	private TextView mDateTextView;
	
	private Context mContext;
	
	private CalendarCard mCalendarCard;
	/**
	 * Millis of the month last reported by the card; stays 0 until the first change event.
	 */
	private long currentShowTime; 
	/**
	 * A value of 0 or less means no bound on that side, as the click handlers check.
	 */
	private long startTime;
	private long endTime;
	private CalendarGridViewAdapter.OnDaySelectListener mOnDaySelectListener;
	
	/**
	 * Passes null attrs so that every construction path runs init.
	 */
	public CommonCalendarView(Context context) {
		this(context, null);
	}
	
	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}
	
	public long getStartTime() {
		return this.startTime;
	}
	
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
	public long getEndTime() {
		return this.endTime;
	}
	
	public CommonCalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		init();
	}
	
	private void init() {
		initView();
		initEvent();
	}
	
	private void initView() {
		this.setOrientation(LinearLayout.VERTICAL);
		// Attaches the layout to this view, so the lookups below find its children; this must
		// happen before initEvent adds listeners to them.
		inflate(mContext, R.layout.matchcenter_calendar_widget_calendar_common_view, this);
		mLeftBtn = (ImageView)findViewById(R.id.widget_calendar_common_view_left);
		mLeftBtn.setAlpha(51);  // 20%
		mRightBtn = (ImageView)findViewById(R.id.widget_calendar_common_view_right);
		mRightBtn.setAlpha(51); // 20%
		mBackBtn = (TextView)findViewById(R.id.widget_calendar_common_view_back);
		mDateTextView = (TextView)findViewById(R.id.widget_calendar_common_view_date);
		mCalendarCard = (CalendarCard)findViewById(R.id.matchcenter_calendar_common_view_calendarcard);
	}

	/**
	 * A disabled arrow is made INVISIBLE, not GONE, so it keeps its space and the label does not
	 * shift.
	 */
	private void updateJianTouAll(boolean isLeftEnable, boolean isRightEnable){
		mLeftBtn.setEnabled(isLeftEnable);
		if(isLeftEnable){
			mLeftBtn.setVisibility(VISIBLE);
		}else{ 
			mLeftBtn.setVisibility(INVISIBLE);
		}
		mRightBtn.setEnabled(isRightEnable);
		if(isRightEnable){
			mRightBtn.setVisibility(VISIBLE);
		}else{
			mRightBtn.setVisibility(INVISIBLE);
		}
	}
	
	private void initEvent() {
		mLeftBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// After a move back, the right arrow is always shown again, whatever endTime is.
				boolean isLeftEnable = false;
				boolean isRightEnable = true;
				
				int[] fileds = TimeUtil.getTimeFields(startTime); // start month
				int[] toFileds = TimeUtil.getTimeFields(currentShowTime); // shown month
				// Left button is available unless the start month is shown
				
				if(startTime<=0){
					isLeftEnable = true;
				}else{
					// With a start bound, moving back is allowed only while the shown year or
					// month differs from the start month.
					if(fileds[0] != toFileds[0] || fileds[1] != toFileds[1]){
						isLeftEnable = true;
					}
				}
				
				 //-----------for the left button------------//
				mLeftBtn.setEnabled(isLeftEnable);
				if(isLeftEnable){
					mCalendarCard.toBeforeMonth();
				}
				
				 //-----------left button after the move------------//
				boolean isLeftNextEnable = false;
				// Uses fields from before the move, so the month before toFileds is the month now shown. The
				// left button stays enabled unless that month equals the start month.
				if(isLeftEnable && (fileds[0] != toFileds[0] - (toFileds[1] == 0 ? 1 : 0) || fileds[1] != (toFileds[1] + 11) % 12)){
					// Example: start month 0 of year Y, shown month 1 of Y; the new month is (1 +
					// 11) % 12 = 0 of year Y - 0 = Y, which equals the start, so the arrow is
					// hidden.
					isLeftNextEnable = true;
				}
				updateJianTouAll(isLeftNextEnable, isRightEnable);
			}
		});

		mRightBtn.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				
				// After a move forward, the left arrow is always shown again.
				boolean isLeftEnable = true;
				boolean isRightEnable = false;
				
				int[] fileds = TimeUtil.getTimeFields(endTime);  // end month
				int[] toFileds = TimeUtil.getTimeFields(currentShowTime); // shown month

				// Without an end bound, moving forward is always allowed.
				if(endTime<=0){
					isRightEnable = true;
				}else{
					if(fileds[0] != toFileds[0] || fileds[1] != toFileds[1]){
						isRightEnable = true;
					}
				}
				
				//-----------for the right button------------//
				mRightBtn.setEnabled(isRightEnable);
				if(isRightEnable){
					mCalendarCard.toAfterMonth();
				}
				
				//-----------right button after the move------------//
				boolean isRightNextEnable = false;
				// Example: shown month 11 of year Y, end month 0 of Y + 1; the new month is (11 +
				// 1) % 12 = 0 of year Y + 1, which equals the end, so the right arrow is hidden.
				if(isRightEnable && (fileds[0] != toFileds[0] + (toFileds[1] == 11 ? 1 : 0) || fileds[1] != (toFileds[1] + 1) % 12)){
					isRightNextEnable = true;
				}
				updateJianTouAll(isLeftEnable, isRightNextEnable);
			}
		});
		
		mBackBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Calendar.getInstance gives the current time in the default time zone, so this
				// jumps to today.
				mCalendarCard.selectCurrentCalendar(Calendar.getInstance());
			}
		});
		
		mCalendarCard.setOnCalendarChangeListener(new CalendarCard.OnCalendarChangeListener() {
			
			@Override
			public void onCalendarChange(Calendar calendar) {
				// Keeps the arrow handlers in step with the month the card now shows.
				currentShowTime = calendar.getTimeInMillis();
				
				int[] fileds = TimeUtil.getTimeFields(currentShowTime);
				// The month field is zero-based, so 1 is added for the label.
				mDateTextView.setText(fileds[0] + "年" + (fileds[1] + 1) + "月");
				// The height is changed in place without requestLayout, so it takes effect on the
				// next layout pass.
				mCalendarCard.getLayoutParams().height = android.view.ViewGroup.LayoutParams.MATCH_PARENT;
			}
		});
		
		mCalendarCard.setOnDaySelectListener(new CalendarGridViewAdapter.OnDaySelectListener(){
			
			@Override
			public void onDaySelectListener(Calendar calendar){
				// With no outside listener set, selections are dropped.
				if(mOnDaySelectListener != null){
					mOnDaySelectListener.onDaySelectListener(calendar);
				}
			}
		});
	}
	
	public Calendar getSelectedDate(){
		return mCalendarCard.getSelectedDate();
	}
	
	public void setCurrentDate(Calendar calendar){
		// Takes the same path as the back link, with a caller-chosen date.
		mCalendarCard.selectCurrentCalendar(calendar);
		
	}

	public CalendarGridViewAdapter.OnDaySelectListener getOnDaySelectListener(){
		return mOnDaySelectListener;
	}
	
	public void setOnDaySelectListener(CalendarGridViewAdapter.OnDaySelectListener mOnDaySelectListener){
		this.mOnDaySelectListener = mOnDaySelectListener;
	}

}
