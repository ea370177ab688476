package com.cysabex.widget.localpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

/** The local reminder: its alarm fires at 17:00, shows the reminder of the stored status and sets the next one. */
@RunWith(RobolectricTestRunner.class)
public class LocalPushReceiverTest {

	@Test
	public void theFiredAlarmShowsTheReminderAndSetsTheNext() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
		AlarmScheduler.scheduleLocalPush(app, 1, 2);
		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		assertNotNull(alarm);
		long first = alarm.getTriggerAtMs();
		assertTrue(first - System.currentTimeMillis() > 24 * 3600 * 1000L);
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals(1, shadowOf(notifications).size());
		Notification shown = shadowOf(notifications).getNotification(1222);
		assertNotNull(shown.tickerText);
		// the platform refuses a notification without a small icon, and a tap must open the app
		assertNotNull(shown.getSmallIcon());
		assertNotNull(shown.contentIntent);
		assertEquals(1, app.getSharedPreferences("acp_set", 0).getInt("bootset", 0));
		// the next one is again at 17:00 two days on (the seconds of the current time carry over: compare hours)
		assertEquals(first / 3600000L, shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() / 3600000L);
	}
}
