/*
 * Handles the push alarm set by AlarmScheduler. It reads the stored status from "acp_set", picks a
 * random title and message from the string arrays for that status, and records a PUSH001 event. It
 * then schedules the next push two days later with the same status and posts a notification that
 * opens the app's launch activity. Because each delivery schedules the next one, the push repeats
 * every two days at 17:00 while the local-push flag stays on.
 */
package com.cysabex.widget.localpush;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.cysabex.widget.user.AppResources;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.MathTool;
import com.baidu.mobstat.StatService;

/**
 * 
 * @Title:  LocalPushReceiver.java 
 * @Package com.cysabex.widget.localpush 
 * @Description: 本地推送广播接收者，根据设置status与  PUSH001统计
 */
public class LocalPushReceiver extends BroadcastReceiver
{

	@Override
	public void onReceive(Context context, Intent intent)
	{

		if (AcpConfig.S_localPushFlag)
		{
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			String[] titleArrs = null;
			String[] pushArrs = null;
			SharedPreferences settings = context.getSharedPreferences(
					"acp_set", 0);
			// Reads the status saved by AlarmScheduler.scheduleLocalPush under "bootset".
			int status = settings.getInt("bootset", 0);
			
			int pos = 0;
			
			switch (status)
			{
				// 激活未登录
				case 1:
					titleArrs = context.getResources().getStringArray(
							AppResources.ArrayRes.push_inactive_titles);
					pushArrs = context.getResources().getStringArray(
							AppResources.ArrayRes.push_inactive_messages);
					// The same pos indexes both the title array and the message array, so each
					// message array has to line up entry for entry with its title array.
					pos = MathTool.getRandom(titleArrs.length);
					
					StatService.onEvent(context, "PUSH001", "激活未登录");
					// Rescheduling here keeps the two-day chain going and writes the same status
					// back under "bootset".
					AlarmScheduler.scheduleLocalPush(context, status, 2);
					
					break;
				// 超过30天未再次登录
				case 2:
					titleArrs = context.getResources().getStringArray(
							AppResources.ArrayRes.push_absent_titles);
					pushArrs = context.getResources().getStringArray(
							AppResources.ArrayRes.push_absent_messages);
					pos = MathTool.getRandom(titleArrs.length);
					
					StatService.onEvent(context, "PUSH001", "超过30天未再次登录");
					AlarmScheduler.scheduleLocalPush(context, status, 2);
					
					break;
			}
			
			//发送通知
			
			CharSequence tickerText = pushArrs[pos];
			Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(
					context.getPackageName());
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0, launchIntent,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
			Notification.Builder builder = new Notification.Builder(context);
			// Android 8.0 and later need a channel; creating "local_push" again on later
			// deliveries does not add a second channel.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
			{
				mNotificationManager.createNotificationChannel(new NotificationChannel("local_push",
						context.getApplicationInfo().loadLabel(context.getPackageManager()),
						NotificationManager.IMPORTANCE_DEFAULT));
				builder = new Notification.Builder(context, "local_push");
			}
			Notification notification = builder
					.setSmallIcon(AppResources.DrawableRes.notificationIcon)
					.setContentTitle(titleArrs[pos])
					.setContentText(tickerText)
					.setContentIntent(contentIntent)
					.setTicker(tickerText)
					.build();
			notification.defaults |= Notification.DEFAULT_SOUND;
			notification.defaults |= Notification.DEFAULT_VIBRATE;
			// Auto-cancel removes the notification once the user taps it.
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			
			
			// A fixed id makes each new push replace one still on screen instead of stacking
			// beside it.
			int id = 1222;
			mNotificationManager.notify(id, notification);
		}

	}
}
