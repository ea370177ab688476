package com.cysabex.widget.user.ui.usercenter.calendar;

import com.cysabex.widget.matchcenter.MatchCenterTestSupport;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.widget.TextView;

import com.cysabex.widget.main.DeskTestSupport;
import com.cysabex.widget.user.R;
import com.cysabex.widget.user.ui.usercenter.calendar.calendarctol.CalendarLayout;
import com.velteren.common.util.ActivityTool;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

/** The lottery calendar (uikey_user_lottery_calendar): a reminder for every SSQ draw rings as AlarmDialog. */
@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

	private LocalServer server;

	@Before
	public void setUp() throws Exception {
		server = MatchCenterTestSupport.start();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void aReminderForEveryDrawRingsOnTheDrawDay() throws Exception {
		SimpleDateFormat month = new SimpleDateFormat("yyyyMM");
		Calendar c = Calendar.getInstance();
		c.add(Calendar.MONTH, -1);
		String days = "";
		for (int i = 0; i < 3; i++) {
			days += (i > 0 ? "," : "") + "\"" + month.format(c.getTime()) + "\":{\"101\":\"28\",\"201\":\"\",\"401\":\"\"}";
			c.add(Calendar.MONTH, 1);
		}
		server.answer("/support/serviceDemand.do", "<rss version=\"2.0\"><respCode>0000</respCode>"
				+ "<respMesg>ok</respMesg><gameCalendar>{" + days + "}</gameCalendar></rss>");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_lottery_calendar");
		CalendarActivity ui = Robolectric.buildActivity(CalendarActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		assertTrue(DeskTestSupport.seen(server), DeskTestSupport.idleUntil(() -> ui.gameCalendarListBean != null));
		ui.findViewById(R.id.tv_tit_tx).performClick();
		DeskTestSupport.idleUntil(() -> ui.findViewById(R.id.btn_saveSet) != null);
		ui.findViewById(R.id.radio_every_year).performClick();
		ui.findViewById(R.id.btn_saveSet).performClick();
		AlarmManager alarms = (AlarmManager) ui.getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm ssq = null;
		for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
			if ("com.cysabex.calendar.alarm.ssq".equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
				ssq = alarm;
			}
		}
		assertNotNull(ssq);
		ssq.operation.send();
		AlarmDialog[] ring = new AlarmDialog[1];
		assertTrue(DeskTestSupport.idleUntil(() -> (ring[0] = DeskTestSupport.follow(null, AlarmDialog.class)) != null));
		assertTrue(((TextView) ring[0].findViewById(R.id.tv_message)).getText().length() > 0);
		ring[0].findViewById(R.id.button_exit).performClick();
		assertTrue(ring[0].isFinishing());
	}

	@Test
	public void aMonthMissingFromTheDataLeavesTheOthersShown() throws Exception {
		String now = new SimpleDateFormat("yyyyMM").format(Calendar.getInstance().getTime());
		server.answer("/support/serviceDemand.do", "<rss version=\"2.0\"><respCode>0000</respCode><respMesg>ok</respMesg>"
				+ "<gameCalendar>{\"" + now + "\":{\"101\":\"28\",\"201\":\"\",\"401\":\"\"}}</gameCalendar></rss>");
		Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
		ActivityTool.forwardTarget(caller, "uikey_user_lottery_calendar");
		CalendarActivity ui = Robolectric.buildActivity(CalendarActivity.class, shadowOf(caller).getNextStartedActivity()).setup().get();
		assertTrue(DeskTestSupport.seen(server), DeskTestSupport.idleUntil(() -> ui.gameCalendarListBean != null));
		assertTrue(((CalendarLayout) ui.findViewById(R.id.calendar_layout)).getMainView().cellOf(28).hasLottery101());
	}
}
