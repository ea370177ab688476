/*
 * Schedules one wake-up alarm that sends a broadcast to LocalPushReceiver at 17:00 a chosen number
 * of days from now. It also writes two values into the "acp_set" preferences: the trigger time
 * under "bootsettime" and a status under "bootset", which the receiver reads to choose its
 * message. Nothing is scheduled unless AcpConfig.S_localPushFlag is set.
 */
package com.cysabex.widget.localpush;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.velteren.common.config.AcpConfig;

import java.util.Calendar;

public final class AlarmScheduler
{
	private Context context;
	private AlarmScheduler(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Stores the alarm trigger time under "bootsettime"; commit writes synchronously before
	 * returning.
	 */
	private static void saveBootTime(Context ctx,long time)
	{
		SharedPreferences settings = ctx.getSharedPreferences("acp_set", Context.MODE_PRIVATE);
		SharedPreferences.Editor sp = settings.edit();
		sp.putLong("bootsettime", time);
		sp.commit();
	}
	
	
	/**
	 * 
	 * @Title: scheduleLocalPush 
	 * @Description: Saves the status and schedules the local push at 17:00 after the given number of days.
	 * @param context
	 * @param status
	 * @param afterDays
	 */
	public static void scheduleLocalPush(Context context,int status ,int afterDays)
	{
		if (AcpConfig.S_localPushFlag)
		{
			// Only hour and minute are replaced, so seconds and milliseconds are kept from now.
			// For example, a call at 10:30:15 with afterDays 2 fires two days later at 17:00:15.
			// With afterDays 0 after 17:00 the time is already past, and AlarmManager fires such
			// an alarm at once.
			Calendar calendar = Calendar.getInstance();
			calendar.setTimeInMillis(System.currentTimeMillis());
			calendar.set(Calendar.HOUR_OF_DAY, 17);	//推送小时
			calendar.set(Calendar.MINUTE, 0);		//推送分钟
			calendar.add(Calendar.DAY_OF_YEAR, afterDays);	
	    	    
			long bootSetTime = calendar.getTimeInMillis();
			
			saveBootTime(context,  bootSetTime);
	        
			SharedPreferences settings = context.getSharedPreferences("acp_set", Context.MODE_PRIVATE);
			SharedPreferences.Editor sp = settings.edit();
			// LocalPushReceiver switches on this status when the alarm fires.
			sp.putInt("bootset", status);
			sp.commit();
			AlarmScheduler aps = new AlarmScheduler(context);
	        // Cancel alarms
	        Intent cancelIntent = new Intent(aps.context, LocalPushReceiver.class);
	        // This PendingIntent matches the one built below (same receiver class, request code
	        // 0), so cancelling it drops any push alarm still pending before the new one is set.
	        PendingIntent cancelSender = PendingIntent.getBroadcast(aps.context,0, cancelIntent, 0);
	        AlarmManager cancelAlarmManager = (AlarmManager) aps.context.getSystemService(android.content.Context.ALARM_SERVICE);
	        cancelAlarmManager.cancel(cancelSender);
			Intent intent = new Intent(aps.context, LocalPushReceiver.class);
			saveBootTime(aps.context,  bootSetTime);
			PendingIntent sender = PendingIntent.getBroadcast(aps.context, 0,
			intent, 0);
			AlarmManager alarmManager = (AlarmManager) aps.context
					.getSystemService(android.content.Context.ALARM_SERVICE);
			alarmManager.set(AlarmManager.RTC_WAKEUP, bootSetTime, sender);
			
		}
	}
	

}
