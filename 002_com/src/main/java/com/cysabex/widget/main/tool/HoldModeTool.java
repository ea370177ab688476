/*
 * Schedules a repeating wake-up broadcast every 15 minutes (900000 ms) to a HoldModeReceiver
 * registered at runtime. The constructor registers the receiver and builds the PendingIntent,
 * createAlarm arms the alarm, and cancalAlarm stops both. The receiver must stay registered for
 * the broadcast to be handled.
 */
package com.cysabex.widget.main.tool;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.cysabex.widget.main.control.HoldModeReceiver;

public class HoldModeTool {
	private Context context;
	private PendingIntent sender;
	private final long intervalMillis = 900000L;
	
	private final Class<? extends BroadcastReceiver> receiverClass = HoldModeReceiver.class;
	private HoldModeReceiver receiver;
	
	public HoldModeTool(Context context){
		this.context = context;
		receiver = new HoldModeReceiver();
		// The receiver is bound to this action string rather than to a class, so the PendingIntent
		// below must use the same action.
		IntentFilter intentFilter = new IntentFilter("G_receiverClass");
		context.registerReceiver(receiver, intentFilter);
		Intent intent1 =new Intent("G_receiverClass");
		// Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this action, which
		// lets cancel match the one that was scheduled.
		sender = PendingIntent.getBroadcast(context, 0, intent1, PendingIntent.FLAG_UPDATE_CURRENT);
	}
	
	
	public void createAlarm(){
		long startTime = System.currentTimeMillis()+intervalMillis;
		AlarmManager amtest = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		// The first alarm fires one interval from now; RTC_WAKEUP wakes the device. From API 19
		// on, repeating alarms are inexact.
		amtest.setRepeating(AlarmManager.RTC_WAKEUP, startTime, intervalMillis, sender);
	}
	
	public void cancalAlarm() {
		AlarmManager am = (AlarmManager) context.getSystemService(context.ALARM_SERVICE);
		am.cancel(sender);
		if (context != null) {
			// unregisterReceiver throws if the receiver is not registered, so this should run once
			// per instance.
			context.unregisterReceiver(receiver);
		}
		
	}
	

}
