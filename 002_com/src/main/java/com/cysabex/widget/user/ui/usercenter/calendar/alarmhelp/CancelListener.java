/*
 * Click handler for the renewal dialog's cancel button; it only dismisses the dialog, so reminders
 * stay off as setAlarmSetting left them.
 */
package com.cysabex.widget.user.ui.usercenter.calendar.alarmhelp;

import android.app.Dialog;
import android.view.View;

final class CancelListener implements View.OnClickListener {
    private final AlarmScheduler scheduler;
    private final Dialog dialog;

    CancelListener(AlarmScheduler alarmscheduler, Dialog dialog1) {
        scheduler = alarmscheduler;
        dialog = dialog1;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
