/*
 * Schedules and cancels reminder alarms for three game ids ("101", "201", "401") and keeps all
 * their state in one private SharedPreferences file. setAlarmSetting is the hub: it cancels a
 * type's alarms through cancelAlarmsOfType, then, by mode, schedules every upcoming draw day of
 * the bean's months 1 and 2, or only the days of a saved year-month, and finally stores the mode
 * under "ALARMSETTING" plus the id. scheduleAlarm stores each alarm's request code under a
 * "CALENDAR_ALARM" key, so later scans can rebuild the same PendingIntent and cancel it. When the
 * saved month no longer equals the bean's months[1], a dialog offers to renew through
 * SetMonthListener.
 */
package com.cysabex.widget.user.ui.usercenter.calendar.alarmhelp;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.domain.data.GameCalendarListBean;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** 
 * 开奖提醒 帮助类  
 * */
public final class AlarmScheduler 
{	
	/**
	 * Broadcast actions fired by the alarms; CalendarAlarmReceiver maps them back to the ids 101,
	 * 201 and 401, in this order.
	 */
	public static final String ALARM_SSQ = "com.cysabex.calendar.alarm.ssq";
	public static final String ALARM_DLT = "com.cysabex.calendar.alarm.dlt";	
	public static final String ALARM_SFC = "com.cysabex.calendar.alarm.sfc";
		
	/**
	 * Name of the preferences file that holds the saved date string, each type's mode and saved
	 * month, and each alarm's request code.
	 */
	private static final String SHP_ALAEMSHPFILETAG = "ALAEMSHPFILETAG";
	
	/**
	 * Last bean passed to scheduleAlarmsFor, or to mode 0 of setAlarmSetting.
	 */
	private GameCalendarListBean calendarBean;
	
	/**
	 * Package-private so SetMonthListener can use it for its toast; it also supplies the
	 * preferences, the alarm service and the dialog.
	 */
	Context context;

	public AlarmScheduler(Context context) 
	{
		this.context = context;
	}
	
	/**
	 * 根据日期判断是否为历史期
	 * */
	private static boolean isDatePassed(int year, int month, int day)
	{
		// A day counts as passed from 16:00 local time on that day onward, so after 16:00 on a
		// draw day no alarm is set for it, even for types whose alarm hour is 17; the month is
		// decremented because Calendar months start at zero.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month -1);
		calendar.set(Calendar.DAY_OF_MONTH,day);				
		calendar.set(Calendar.HOUR_OF_DAY, 16);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		
		long thisTimeInMillis = calendar.getTimeInMillis();
		long nowTimeInMillis = System.currentTimeMillis();
						
		if(nowTimeInMillis >= thisTimeInMillis)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * 保存定时日期
	 * @param date 日期数据
	 * @return true需要修改下保存的数据，false数据无修改，未改变。
	 * */
	public final boolean saveAlarmDate(String date)
	{
		SharedPreferences shp = context.getSharedPreferences(SHP_ALAEMSHPFILETAG, Context.MODE_PRIVATE);
		// The first call finds the empty default, so any non-empty date is stored and returns
		// true; date must not be null, since equals is called on it.
		String srGuize = shp.getString("ALARMDATESTR", "");
		
		if(!date.equals(srGuize))
		{
			Editor editorNow = shp.edit();
			editorNow.putString("ALARMDATESTR", date);
			editorNow.commit();
			
			return true;//数据有修改需要更新定时
		}
		
		return false;//未修改不处理
	}
	
	/**
	 * 开始定时
	 * */
	public final void scheduleAllAlarms(GameCalendarListBean bean) 
	{
		// All three types are cancelled up front, then each type's stored mode is reapplied; a
		// type never set reads -1, falls to the default branch and is stored as -1.
		String[] types = {"101", "201" ,"401"};
			
		cancelAlarmsOfType("101");//双色
		cancelAlarmsOfType("201");//大乐透
		cancelAlarmsOfType("401");//胜负彩
		
		for(int i=0; i<types.length; i++)
		{
			String type = types[i];
			
			int state = getAlarmSetting(type);
			setAlarmSetting(type, state, bean);
		}		
	}
	
	/**
	 * 保存当前设定定时的走势年月 key
	 * */
	public final String saveSetMonth(String type)
	{
		Calendar cd = Calendar.getInstance();
		cd.setTimeInMillis(System.currentTimeMillis());

		int year = cd.get(Calendar.YEAR);
		int month = cd.get(Calendar.MONTH) + 1;

		SharedPreferences shp = context.getSharedPreferences(
				SHP_ALAEMSHPFILETAG, Context.MODE_PRIVATE);
		Editor editor = shp.edit();

		// The month is zero-padded, so March gives the four-digit year followed by "03";
		// setAlarmSetting later splits this key at index 4 and compares it with bean.months[1].
		String key = String.valueOf(year) + String.format("%02d", month);
		editor.putString("ALARMSETMONTH_DATE" + type, key);
		editor.commit();
		
		return key;
	}
	
	/**
	 * 获取当前设定定时的走势年月 key
	 * */
	public final String getSetMonth(String type)
	{
		SharedPreferences shp = context.getSharedPreferences(SHP_ALAEMSHPFILETAG,Context.MODE_PRIVATE);
		// Empty when nothing was saved, or after mode 0 removed the key because its month had run
		// out.
		return shp.getString("ALARMSETMONTH_DATE"+type, "");
	}
	
	/**
	 * 设定某彩种所有未开奖期的定时服务
	 */
	private void scheduleAlarmsFor(String type, GameCalendarListBean bean) 
	{				
		if (bean == null) 
		{
			return;
		}
		calendarBean=bean;

		// Only months[1] and months[2] are used, so months must hold at least three keys, each a
		// four-digit year followed by the month; index 0 is skipped.
		for (int i = 1; i <= 2; i++) 
		{
			String gameCalendarKey = bean.months[i];
			String year = gameCalendarKey.substring(0, 4);
			String month = gameCalendarKey.substring(4);
			int intYear = Integer.parseInt(year);
			int intMonth = Integer.parseInt(month);

			HashMap<String, int[]> map = bean.getMonthMap().get(
					gameCalendarKey);
			// A month missing from the map yields no days.
			int[] days = map == null ? new int[0] : map.get(type);

			for (int j = 0; j < days.length; j++) 
			{
				if (!isDatePassed(intYear, intMonth, days[j])) 
				{
					scheduleAlarm(intYear, intMonth, days[j], type);
				}	
			}
		}
	}
	
	/**
	 * 获取提醒打开关闭数据
	 * */
	public final int getAlarmSetting(String gameId)
	{
		SharedPreferences shp = context.getSharedPreferences(SHP_ALAEMSHPFILETAG,Context.MODE_PRIVATE);
		// -1 when nothing was stored; otherwise the last mode stored by setAlarmSetting.
		return shp.getInt("ALARMSETTING"+gameId, -1);
	}
	
	/**
	 * 保存提醒设置并重新设定定时
	 * @param gameId  游戏ID
	 * @param isSet  
	 *  0按已保存的定制月份设定一次性提醒
	 *  1开启提醒
	 * */
	public final void setAlarmSetting(String gameId, int isSet, GameCalendarListBean tempBean)
	{		
		// Every mode starts from this type's alarms cancelled, so repeated calls leave no
		// duplicate alarms.
		cancelAlarmsOfType(gameId);
				
		switch (isSet) 
		{
			case 0:
				// With a null bean or no saved month, mode 0 schedules nothing but is still stored
				// below.
				if(tempBean != null)
				{
					//设定一次
					this.calendarBean = tempBean;
					String gameCalendarKey = getSetMonth(gameId);

					if(StringTool.isNotNull(gameCalendarKey))
					{
						String year = gameCalendarKey.substring(0, 4);
						String month = gameCalendarKey.substring(4);
						int intYear = Integer.parseInt(year);
						int intMonth = Integer.parseInt(month);
						
						// Only a saved month equal to the bean's months[1] gets its remaining days
						// scheduled; any other saved month counts as finished and leads to the
						// renewal dialog.
						if(gameCalendarKey.equals(tempBean.months[1]))
						{
							HashMap<String, int[]> map = tempBean.getMonthMap().get(gameCalendarKey);
							int[] days = map == null ? new int[0] : map.get(gameId);
							
							for (int k = 0; k < days.length; k++) 
							{
								if (!isDatePassed(intYear, intMonth, days[k])) 
								{
									scheduleAlarm(intYear, intMonth, days[k], gameId);
								}	
							}						
						}
						else//已发送完毕
						{
							SharedPreferences shp = context.getSharedPreferences(SHP_ALAEMSHPFILETAG,Context.MODE_PRIVATE);
							Editor editorNow = shp.edit();
							editorNow.remove("ALARMSETMONTH_DATE" + gameId);
							editorNow.commit();
							
							// The recursive call with mode 2 cancels again, reaches the default
							// branch and stores 2, so reminders are off while the dialog asks
							// whether to renew.
							setAlarmSetting(gameId, 2, this.calendarBean);
			
							String lotName = ""; 
							if(gameId.equals("101"))
							{
								lotName = "双色球";
							}
							else if(gameId.equals("201"))
							{
								lotName = "大乐透";
							}
							else if(gameId.equals("401"))
							{
								lotName = "胜负彩";
							}
							
							Button cancleBtn, okBtn, closeBtn;
							TextView text;
							View dialogView = View.inflate(context, AppResources.LayoutRes.calendarAlarmDialog, null);
							final Dialog dialog = new Dialog(context, AppResources.StyleResources.alarmDialogTheme);
							dialog.setContentView(dialogView, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

							text = (TextView) dialogView.findViewById(AppResources.IdRes.alarmMessageText);						
							cancleBtn = (Button) dialogView.findViewById(AppResources.IdRes.alarmCancelButton);
							okBtn = (Button) dialogView.findViewById(AppResources.IdRes.alarmOkButton);
							closeBtn = (Button) dialogView.findViewById(AppResources.IdRes.alarmCloseButton);
							
							text.setText("您定制的"+ intYear +"年"+ intMonth +"月"+lotName+"彩期提醒已发送完毕，需要继续定制一个月么？");
							
							okBtn.setText("定制");
							cancleBtn.setText("取消");
							
							final String str_gameId = gameId;
							cancleBtn.setOnClickListener(new CancelListener(this, dialog));
							
							// Accepting saves the current month and reruns mode 0, which schedules
							// days only when that month equals tempBean.months[1].
							okBtn.setOnClickListener(new SetMonthListener(this, str_gameId, tempBean, dialog));
							
							closeBtn.setOnClickListener(new CloseListener(this, dialog));
							dialog.show();
							// Setting 2 was stored by the call above and is kept.
							return;
						}
					}
				}
				break;
			case 1://打开
				// Mode 1 schedules every upcoming draw day in the bean's months 1 and 2.
				scheduleAlarmsFor(gameId, tempBean);
				break;
			// Any other mode, such as 2 or -1, only leaves this type's alarms cancelled.
			default:
				break;
		}

		// Stored after scheduling so getAlarmSetting and scheduleAllAlarms see the mode; mode 0's
		// renewal path returns before reaching this.
		SharedPreferences shp = context.getSharedPreferences(SHP_ALAEMSHPFILETAG,Context.MODE_PRIVATE);
		Editor editorNow = shp.edit();
		editorNow.putInt("ALARMSETTING"+gameId, isSet);
		editorNow.commit();	
		
		return;
	}
	
	/**
	 * 设定定时服务
	 *  @param intYear 期中所有开奖期的年份
	 *  @param intMonth 期中所有开奖期的月份
	 *  @param intDay 期中某期的开奖日期的天数
	 *  @param type 彩种的id
	 */
	public final void scheduleAlarm(int intYear, int intMonth, int intDay, String type) 
	{		
		String action = getActionForType(type);
		int hour;
		// Type 401 fires at 16:00 and the others at 17:00, with minute and millisecond set to
		// zero.
		if(type.equals("401"))
		{
			hour = 16;
		}
		else
		{
			hour = 17;
		}
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.set(Calendar.YEAR, intYear);
		calendar.set(Calendar.MONTH, intMonth - 1);
		calendar.set(Calendar.DAY_OF_MONTH, intDay);
		calendar.set(Calendar.HOUR_OF_DAY, hour);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		
		//该期开奖时间
		long timeInMillis = calendar.getTimeInMillis();
		
		//根据月日生成会话id
		int alarmId = Integer.parseInt(intMonth + String.format("%02d", intDay));

		// The request code is the month followed by the two-digit day: month 3, day 7 gives 307,
		// and month 12, day 25 gives 1225. It has no year, and it is stored so cancelAlarmsOfType
		// can rebuild this PendingIntent.
		SharedPreferences shp = context.getSharedPreferences(SHP_ALAEMSHPFILETAG,Context.MODE_PRIVATE);
		Editor editor = shp.edit();

		String key = buildAlarmKey(intMonth, intDay, type);		
		editor.putInt(key, alarmId);
		editor.commit();
		
		//关于创建PendingIntent所用参数的解释
		//1.context：应用程序上下文
		//2.id：即alarmId，为每条定时存储一个会话id，该id用于之后的更新或取消
		//3.serviceIntent：待执行的Intent
		//4.flag：该PendingIntent执行的范围
		Intent serviceIntent = new Intent(action);
		// Alarms of different types on the same day share a request code but differ by action, so
		// they are separate PendingIntents; with flags 0 a matching one is reused, and set
		// replaces its earlier alarm.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 
				alarmId, serviceIntent, 0);

		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		
		//关于alarmManager.set中所用参数的解释
		//1.type：定时类型，RTC在设备睡眠时不唤醒设备
		//2.time：等待开启的时间
		//3.operation：待开启的PendingIntent
		alarmManager.set(AlarmManager.RTC, timeInMillis, pendingIntent);
	}
	
	/**
	 * 取消某期的定时服务
	 */
	public final void cancelAlarm(int year, int month, String type) 
	{
		// The key is rebuilt from the two ints as given, so a key written by scheduleAlarm matches
		// only when they are that alarm's month and day; an absent key gives request code -1, and
		// the key is removed either way.
		SharedPreferences shp = context.getSharedPreferences(SHP_ALAEMSHPFILETAG, Context.MODE_PRIVATE);
		Editor editor = shp.edit();
		
		String key = buildAlarmKey(year, month, type);	
		int alarmId = shp.getInt(key, -1);
		String action = getActionForType(type);
			
		//关于创建PendingIntent所用参数的解释
		//1.context：应用程序上下文
		//2.id：即alarmId，为每条定时存储一个会话id，该id用于之后的更新或取消
		//3.serviceIntent：待执行的Intent
		//4.flag：该PendingIntent执行的范围
		Intent serviceIntent = new Intent(action);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 
				alarmId, serviceIntent, 0);
		
		AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
		alarmManager.cancel(pendingIntent);

		editor.remove(key);
		editor.commit();
	}
	
	/**
	 * For each of the three types, cancels the alarm whose key is built from these two ints and
	 * skips stored ids that are not positive; as with cancelAlarm, the ints match a scheduleAlarm
	 * key only as its month and day.
	 */
	public final void cancelAlarmsForMonth(int year, int month)
	{
		SharedPreferences shp = context.getSharedPreferences(SHP_ALAEMSHPFILETAG, Context.MODE_PRIVATE);
		Editor editor = shp.edit();
		
		String[] types = {"101", "201" ,"401"};

		for(int i=0; i<types.length; i++)
		{
			String type = types[i];
		
			String key = buildAlarmKey(year, month, type);
			int alarmId = shp.getInt(key, -1);
			
			if(alarmId > 0) //已设置定时
			{
				String action = getActionForType(type);
				
				Intent serviceIntent = new Intent(action);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, serviceIntent, 0);
				
				AlarmManager alarmManager = (AlarmManager)
						context.getSystemService(Context.ALARM_SERVICE);
				alarmManager.cancel(pendingIntent);
	
				editor.remove(key);
			}
		}
		editor.commit();
	}
	
	/**
	 * 取消某彩种的定时服务
	 */
	private void cancelAlarmsOfType(String type) 
	{		
		AlarmManager alarmManager = (AlarmManager)
				context.getSystemService(Context.ALARM_SERVICE);		
		SharedPreferences shp = context.getSharedPreferences(SHP_ALAEMSHPFILETAG, Context.MODE_PRIVATE);
		Editor editor = shp.edit();

		// Removals go to the editor and take effect only at commit, after the scan over the getAll
		// result.
		Map<String, ?> map = shp.getAll();
		Set<String> keys = map.keySet();
		
		Iterator<String> iter = keys.iterator();
		while(iter.hasNext())
		{
			String key = iter.next();
			// The prefix includes the type, so other types' alarm keys and the ALARMSETTING and
			// ALARMSETMONTH_DATE keys are left untouched.
			if (key.startsWith("CALENDAR_ALARM" + type)) 
			{
				int alarmId = shp.getInt(key, -1);
				String action = getActionForType(type);
				
				Intent intent = new Intent(action);
				PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, 0);
				alarmManager.cancel(pendingIntent);
				
				editor.remove(key);
			}
		}
		
		editor.commit();
	}
	
	//根据游戏id获取对应的反馈Action
	private static String getActionForType(String type) 
	{
		// Ids other than the three known ones leave the action empty.
		String action = "";
		if (type.equals("101")) 
		{
			action = ALARM_SSQ;
		} else if (type.equals("201")) 
		{
			action = ALARM_DLT;
		} else if (type.equals("401")) 
		{
			action = ALARM_SFC;
		}
		return action;
	}
	
	/**
	 * The key is the prefix, the type, the first int unpadded, then the second padded to two
	 * digits; type 401 with 3 and 7 gives CALENDAR_ALARM401307.
	 */
	private static String buildAlarmKey(int intYear, int intMonth, String type) 
	{
		// Callers pass month and day. The day is zero-padded, so January 12 and November 2 get
		// different keys.
		return "CALENDAR_ALARM" + type + intYear + String.format("%02d", intMonth);
	}
	
	/**
	 * Lists each type whose key for these two ints exists; a key equals at most one type's key, so
	 * no type repeats, and the order follows the iteration order of the getAll map.
	 */
	public final ArrayList<String> getTypesSetForMonth(int year, int month)
	{		
		ArrayList<String> types = new ArrayList<String>();
		
		SharedPreferences shp = context.getSharedPreferences(SHP_ALAEMSHPFILETAG, Context.MODE_PRIVATE);
		Map<String, ?> settingsMap = shp.getAll();
		Set<String> keys = settingsMap.keySet();
		
		Iterator<String> iter = keys.iterator();
		while(iter.hasNext())
		{
			String key = iter.next();
			if (key.startsWith("CALENDAR_ALARM")) 
			{
				if(key.equals(buildAlarmKey(year, month, "101")))
				{
					types.add("101");
				}
				if(key.equals(buildAlarmKey(year, month, "201")))
				{
					types.add("201");
				}
				if(key.equals(buildAlarmKey(year, month, "401")))
				{
					types.add("401");
				}
			}
		}
		
		return types;
	}
}
