/*
 * At boot, restores alarms that AlarmManager does not keep across a restart: the push-message poll
 * with its default timing, plus one daily draw-reminder alarm for each lottery enabled in the
 * Config.ACPSet preferences.
 */
package com.garreno.android.smsnotify;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.garreno.android.pushmsg.PushMsgAlarm;
import com.garreno.android.tool.Config;

public class BootReceiver extends BroadcastReceiver {
	public BootReceiver()
	{
	}
 	public void onReceive(final Context context, Intent intent) {
 		//开机启动广播
 		PushMsgAlarm pushMsgAlarm = new PushMsgAlarm(context);
 		// A new instance holds the default delay and period, so the first poll comes ten minutes
 		// after boot; the server's interval returns only after the next successful poll.
 		pushMsgAlarm.createAlarm();
 		KjNotify kjNotify = new KjNotify(context);
 		
 		// Each key defaults to false, so a missing setting schedules nothing for that lottery.
 		// Each true flag pairs a receiver class with the Config type that getStartTime uses to
 		// pick the time.
 		SharedPreferences settings = context.getSharedPreferences(Config.ACPSet, Context.MODE_PRIVATE);
 		boolean ssq = settings.getBoolean("SSQ_Set", false);
 		boolean dlt = settings.getBoolean("DLT_Set", false);
 		boolean fc3d = settings.getBoolean("FC3D_Set", false);
 		boolean pl3 = settings.getBoolean("PL3_Set", false);
 		boolean qxc = settings.getBoolean("QXC_Set", false);
 		boolean qlc = settings.getBoolean("QLC_Set", false);
 		boolean x155 = settings.getBoolean("X155_Set", false);
 		
 		if (ssq) {
			kjNotify.createAlarm(SsqReceiver.class, Config.SSQ);
		}
		if (dlt) {
			kjNotify.createAlarm(DltReceiver.class, Config.DLT);
		}
		if (fc3d) {
			kjNotify.createAlarm(FcReceiver.class, Config.FC3D);
		}
		if (pl3) {
			kjNotify.createAlarm(Pl3Receiver.class, Config.PL3);
		}
		if (qxc) {
			kjNotify.createAlarm(QxcReceiver.class, Config.QXC);
		}
		if (qlc) {
			kjNotify.createAlarm(QlcReceiver.class, Config.QLC);
		}
		if (x155) {
			kjNotify.createAlarm(X155Receiver.class, Config.X155);
		}
 		           
    }
}
