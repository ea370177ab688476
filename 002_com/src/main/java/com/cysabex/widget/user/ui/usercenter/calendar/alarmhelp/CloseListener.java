/*
 * Click handler for the renewal dialog's close button; it only dismisses the dialog, so reminders
 * stay off as setAlarmSetting left them.
 */
package com.cysabex.widget.user.ui.usercenter.calendar.alarmhelp;

import android.app.Dialog;
import android.view.View;

final class CloseListener implements View.OnClickListener {
    private final Dialog dialog;
    private final AlarmScheduler scheduler;

    CloseListener(AlarmScheduler alarmscheduler, Dialog dialog1) {
        scheduler = alarmscheduler;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
