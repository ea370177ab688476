/*
 * Turns a fired reminder broadcast into the game id 101, 201 or 401 according to its action, then
 * opens AlarmDialog with that id in the GAMEID extra.
 */
package com.cysabex.widget.user.ui.usercenter.calendar.alarmhelp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cysabex.widget.user.ui.usercenter.calendar.AlarmDialog;

/**彩期历 提醒 接收广播 */
public class CalendarAlarmReceiver extends BroadcastReceiver 
{
	@Override
	public void onReceive(Context context, Intent intent) 
	{		
		String action = intent.getAction();

		// 未匹配的Action原样传递
		String gameID = action;		
		if (action.equals(AlarmScheduler.ALARM_SSQ)) 
		{
			gameID = "101"; 
		} 
		else if (action.equals(AlarmScheduler.ALARM_DLT)) 
		{
			gameID = "201"; 
		}
		else if (action.equals(AlarmScheduler.ALARM_SFC)) 
		{
			gameID = "401"; 
		}
		
		Intent calendarDialog = new Intent(context, AlarmDialog.class);
		calendarDialog.putExtra("GAMEID", gameID);
		// A receiver's context is not an activity, so NEW_TASK is needed to start one; SINGLE_TOP
		// reuses a dialog that is already on top.
		calendarDialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		context.startActivity(calendarDialog);
	}
}
