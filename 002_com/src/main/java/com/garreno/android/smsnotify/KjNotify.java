/*
 * Schedules and shows lottery draw reminders. createAlarm sets a daily repeating alarm aimed at a
 * receiver class, starting at the next draw-notice time from getStartTime, and cancalAlarm removes
 * it by rebuilding the same PendingIntent. When a receiver fires, it calls notifyKJ, which posts a
 * fixed reminder that opens DesktopUI. The class holds only the Context, so any instance can
 * cancel an alarm that another instance created.
 */
package com.garreno.android.smsnotify;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.ui.DesktopUI;

import java.util.Calendar;

public class KjNotify {

	/**
	 * Shared with PushMsgAlarm, so a reminder replaces a showing push notice, and a push notice
	 * replaces a reminder.
	 */
	private final int NOTICE_ID = 1222;
	private Context context;

	public KjNotify(Context iContext) {
		context = iContext;
	}

	/**
	 * Each receiver class gives a distinct Intent, so the lotteries' alarms do not replace one
	 * another even though all use request code 0. The repeat is 86400000 ms, one day, on the RTC
	 * clock.
	 */
	public void createAlarm(Class<?> iBDReceiver, String iLotteryType) {
		long startTime = getStartTime(iLotteryType);
		long repeatTime = 24 * 60 * 60 * 1000;
		Intent intent = new Intent(context, iBDReceiver);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager amtest = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		amtest.setRepeating(AlarmManager.RTC, startTime, repeatTime, sender);
	}

	/**
	 * Must be given the same receiver class used in createAlarm, or the PendingIntents will not
	 * match.
	 */
	public void cancalAlarm(Class<?> iBDReceiver) {
		Intent intent = new Intent(context, iBDReceiver);
		PendingIntent sender = PendingIntent.getBroadcast(context, 0, intent, 0);
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		am.cancel(sender);
	}

	// today's draw-notice time for the given lottery type
	private long getStartTime(String iLotteryType) {
		int hour = 0;
		int minute = 0;

		if (iLotteryType.equalsIgnoreCase(Config.SSQ)) {
			hour = 21;
			minute = 40;
		} else if (iLotteryType.equalsIgnoreCase(Config.PL3)) {
			hour = 22;
			minute = 10;
		} else if (iLotteryType.equalsIgnoreCase(Config.FC3D)) {
			hour = 20;
			minute = 40;
		} else if (iLotteryType.equalsIgnoreCase(Config.DLT)) {
			hour = 22;
			minute = 15;
		} else if(iLotteryType.equalsIgnoreCase(Config.QLC)){
			hour = 21;
			minute = 45;
		} else if(iLotteryType.equalsIgnoreCase(Config.QXC)){
			hour = 22;
			minute = 5;
		} else if(iLotteryType.equalsIgnoreCase(Config.X155)){
			hour = 21;
			minute = 50;
		}
		// Unknown types keep 00:00. Example: SSQ gives today at 21:40:00.000. A time already past
		// moves to the same time tomorrow, then repeats daily.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.HOUR_OF_DAY, hour);
		cal.set(Calendar.MINUTE, minute);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
		// The <= test also moves a time equal to now to tomorrow, so the first firing falls after
		// the current moment.
		if (cal.getTimeInMillis() <= System.currentTimeMillis()) {
			cal.add(Calendar.DAY_OF_MONTH, 1);
		}
		return cal.getTimeInMillis();
	}

	public void notifyKJ() {
		NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

		Notification notification = new Notification(R.drawable.kjalarm, context.getString(R.string.remind),

		System.currentTimeMillis());

		Intent descIntent = new Intent(context, DesktopUI.class);
		descIntent.putExtra(DesktopUI.requestCode, 1);

		// Request code 0 and the DesktopUI component match PushMsgAlarm's default target, so
		// FLAG_UPDATE_CURRENT writes this extra into that shared PendingIntent.
		PendingIntent intent1 = PendingIntent.getActivity(context, 0, descIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		// Title and text come from fixed string resources, so every lottery's reminder reads the
		// same.
		notification.setLatestEventInfo(context, context.getString(R.string.remind), context
				.getString(R.string.notify_con), intent1);

		notification.flags |= Notification.FLAG_AUTO_CANCEL;
		notification.defaults |= Notification.DEFAULT_SOUND;
		manager.notify(NOTICE_ID, notification);
	}
}
