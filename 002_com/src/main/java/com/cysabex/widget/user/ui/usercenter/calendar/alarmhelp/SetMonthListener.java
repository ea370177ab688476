/*
 * Click handler for the renewal dialog's accept button: it records the current year-month as the
 * type's subscribed month, reruns setAlarmSetting in mode 0 with the same bean, then shows a toast
 * and closes.
 */
package com.cysabex.widget.user.ui.usercenter.calendar.alarmhelp;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import com.cysabex.widget.user.domain.data.GameCalendarListBean;

final class SetMonthListener implements View.OnClickListener
{
    private final AlarmScheduler scheduler;
    private final GameCalendarListBean bean;
    private final String type;
    private final Dialog dialog;

    SetMonthListener(final AlarmScheduler alarmscheduler, final String type,final GameCalendarListBean bean, final Dialog dialog1)
	{
        this.scheduler = alarmscheduler;
        this.type = type;
        this.bean = bean;
        this.dialog = dialog1;
    }

    @Override
    public final void onClick(View view) 
    {
        //定制
    	scheduler.saveSetMonth(type);//保存当前定制的走势年月
        // Runs after saveSetMonth because mode 0 reads that saved month, and days are scheduled
        // only if it equals bean.months[1].
        scheduler.setAlarmSetting(type, 0,bean);
        Toast.makeText(scheduler.context, "设置成功", Toast.LENGTH_SHORT).show();
        dialog.dismiss();
    }
}
